/*
 * Holds the picture sources of one question, laid out like the text of QuestionListBeans: a title
 * list and ten option lists, item_a through item_j, each made of SrcBean segments. Every list
 * starts as an empty ArrayList, so an option the JSON leaves out reads back as empty, not null. A
 * setter handed null, however, replaces that default with null.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a single question: the src of each title and option segment.
 */
public class QuestionImgBeans {

    /**
     * The lists are created up front so callers can loop over them or check their size without a
     * null check; for a four-option question, item_e to item_j simply stay empty.
     */
    private List<SrcBean> title = new ArrayList<>();
    private List<SrcBean> item_a = new ArrayList<>();
    private List<SrcBean> item_b = new ArrayList<>();
    private List<SrcBean> item_c = new ArrayList<>();
    private List<SrcBean> item_d = new ArrayList<>();
    private List<SrcBean> item_e = new ArrayList<>();
    private List<SrcBean> item_f = new ArrayList<>();
    private List<SrcBean> item_g = new ArrayList<>();
    private List<SrcBean> item_h = new ArrayList<>();
    private List<SrcBean> item_i = new ArrayList<>();
    /**
     * Ten option slots set the upper bound: an eleventh option would have no field to land in.
     */
    private List<SrcBean> item_j = new ArrayList<>();

    public List<SrcBean> getTitle() {
        return title;
    }

    public void setTitle(List<SrcBean> title) {
        this.title = title;
    }

    public List<SrcBean> getItem_a() {
        return item_a;
    }

    public void setItem_a(List<SrcBean> item_a) {
        this.item_a = item_a;
    }

    public List<SrcBean> getItem_b() {
        return item_b;
    }

    public void setItem_b(List<SrcBean> item_b) {
        this.item_b = item_b;
    }

    public List<SrcBean> getItem_c() {
        return item_c;
    }

    public void setItem_c(List<SrcBean> item_c) {
        this.item_c = item_c;
    }

    public List<SrcBean> getItem_d() {
        return item_d;
    }

    public void setItem_d(List<SrcBean> item_d) {
        this.item_d = item_d;
    }

    public List<SrcBean> getItem_e() {
        return item_e;
    }

    public void setItem_e(List<SrcBean> item_e) {
        this.item_e = item_e;
    }

    public List<SrcBean> getItem_f() {
        return item_f;
    }

    public void setItem_f(List<SrcBean> item_f) {
        this.item_f = item_f;
    }

    public List<SrcBean> getItem_g() {
        return item_g;
    }

    public void setItem_g(List<SrcBean> item_g) {
        this.item_g = item_g;
    }

    public List<SrcBean> getItem_h() {
        return item_h;
    }

    public void setItem_h(List<SrcBean> item_h) {
        this.item_h = item_h;
    }

    public List<SrcBean> getItem_i() {
        return item_i;
    }

    public void setItem_i(List<SrcBean> item_i) {
        this.item_i = item_i;
    }

    public List<SrcBean> getItem_j() {
        return item_j;
    }

    public void setItem_j(List<SrcBean> item_j) {
        this.item_j = item_j;
    }

    /**
     * A segment's picture URL (may be empty).
     */
    public static class SrcBean implements Serializable {

        /**
         * Kept exactly as given; nothing here trims or validates the URL, so callers decide how to
         * treat an empty src.
         */
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
