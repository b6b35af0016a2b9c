/*
 * Holds one question as a JSON parser fills it: string id, orders, type and answer; a title, ten
 * option lists (item_a to item_j) and an analysis, each a list of TitleBean segments; and two
 * rich-analysis strings. The lists start as empty ArrayLists, so absent keys read back as empty
 * rather than null. The four scalar strings and the rich-analysis pair stay null when missing.
 * Both this class and TitleBean are Serializable, so a whole question can travel through Java
 * serialization, for example inside a Bundle.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A single question of a paper or practice JSON (an entry of question_list whose item_list is
 * not an object, or a sub-question of a group). Option lists that the JSON leaves out stay empty.
 */
public class QuestionListBeans implements Serializable {

    private String id;
    /**
     * orders is kept as text here, whereas QuestionListItemBeans holds it as an int; parse this
     * one before comparing the two.
     */
    private String orders;
    private String type;
    /**
     * The correct answer is raw text from the JSON; nothing here checks it against the option
     * lists.
     */
    private String answer;
    /**
     * Each list is a run of segments, so a title or option made of several pieces keeps them in
     * the order the JSON array gave.
     */
    private List<TitleBean> title = new ArrayList<>();
    private List<TitleBean> item_a = new ArrayList<>();
    private List<TitleBean> item_b = new ArrayList<>();
    private List<TitleBean> item_c = new ArrayList<>();
    private List<TitleBean> item_d = new ArrayList<>();
    private List<TitleBean> item_e = new ArrayList<>();
    private List<TitleBean> item_f = new ArrayList<>();
    private List<TitleBean> item_g = new ArrayList<>();
    private List<TitleBean> item_h = new ArrayList<>();
    private List<TitleBean> item_i = new ArrayList<>();
    /**
     * Ten slots cap the options at item_j; a question fills only as many as it needs, and the rest
     * stay empty.
     */
    private List<TitleBean> item_j = new ArrayList<>();
    private List<TitleBean> analysis = new ArrayList<>();
    /**
     * rich_analysis and rich_analysis_file have no default, so they are null whenever the JSON
     * omits them, unlike analysis above.
     */
    private String rich_analysis;
    private String rich_analysis_file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    public List<TitleBean> getItem_a() {
        return item_a;
    }

    public void setItem_a(List<TitleBean> item_a) {
        this.item_a = item_a;
    }

    public List<TitleBean> getItem_b() {
        return item_b;
    }

    public void setItem_b(List<TitleBean> item_b) {
        this.item_b = item_b;
    }

    public List<TitleBean> getItem_c() {
        return item_c;
    }

    public void setItem_c(List<TitleBean> item_c) {
        this.item_c = item_c;
    }

    public List<TitleBean> getItem_d() {
        return item_d;
    }

    public void setItem_d(List<TitleBean> item_d) {
        this.item_d = item_d;
    }

    public List<TitleBean> getItem_e() {
        return item_e;
    }

    public void setItem_e(List<TitleBean> item_e) {
        this.item_e = item_e;
    }

    public List<TitleBean> getItem_f() {
        return item_f;
    }

    public void setItem_f(List<TitleBean> item_f) {
        this.item_f = item_f;
    }

    public List<TitleBean> getItem_g() {
        return item_g;
    }

    public void setItem_g(List<TitleBean> item_g) {
        this.item_g = item_g;
    }

    public List<TitleBean> getItem_h() {
        return item_h;
    }

    public void setItem_h(List<TitleBean> item_h) {
        this.item_h = item_h;
    }

    public List<TitleBean> getItem_i() {
        return item_i;
    }

    public void setItem_i(List<TitleBean> item_i) {
        this.item_i = item_i;
    }

    public List<TitleBean> getItem_j() {
        return item_j;
    }

    public void setItem_j(List<TitleBean> item_j) {
        this.item_j = item_j;
    }

    public List<TitleBean> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<TitleBean> analysis) {
        this.analysis = analysis;
    }

    public String getRich_analysis() {
        return rich_analysis;
    }

    public void setRich_analysis(String rich_analysis) {
        this.rich_analysis = rich_analysis;
    }

    public String getRich_analysis_file() {
        return rich_analysis_file;
    }

    public void setRich_analysis_file(String rich_analysis_file) {
        this.rich_analysis_file = rich_analysis_file;
    }

    /**
     * A segment of the title, an option or the analysis: its text (may hold HTML).
     */
    public static class TitleBean implements Serializable {

        /**
         * Null when a segment carries no content key, so code that renders it should allow for
         * that.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
