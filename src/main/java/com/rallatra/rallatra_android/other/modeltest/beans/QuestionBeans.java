/*
 * Data holder for a paper reply in which question_list is a JSON array of questions. Each question
 * has a list of title parts, an orders string and an untyped item_list. AnalyzeActivity reads
 * question_list as a JSON object instead, so these two models describe different shapes.
 */
package com.rallatra.rallatra_android.other.modeltest.beans;

import java.util.List;

/**
 * An older model of a paper: question_list as a list of questions with title, orders and
 * item_list.
 */
public class QuestionBeans {

    private List<QuestionListBean> question_list;

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    public static class QuestionListBean {

        /**
         * The title is a list of TitleBean parts, each holding one content string, rather than a
         * single string.
         */
        private List<TitleBean> title;
        private String orders;
        /**
         * The elements are untyped Objects, so a reader has to check or cast them before use.
         */
        private List<Object> item_list;

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public List<Object> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<Object> item_list) {
            this.item_list = item_list;
        }

        public static class TitleBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
