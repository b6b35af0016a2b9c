/*
 * Describes one page of exam notices parsed from JSON: a status, then data.article_list, where
 * each ArticleListBean is a single notice or a group. Of the nested types, only ArticleListBean is
 * Serializable. summary_json stays raw text and is turned into ExamNoteBean items separately.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of article/getArticleList: one page of exam notices. A notice travels to
 * ArticeDetatilActivity as an Intent extra, so ArticleListBean is Serializable.
 */
public class ExamNoticeBean {

    /**
     * The one numeric field of the reply; every other field here is text.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The notices of this page, in reply order.
         */
        private List<ArticleListBean> article_list;

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public void setArticle_list(List<ArticleListBean> article_list) {
            this.article_list = article_list;
        }

        /**
         * A notice, or a group of notices when group_status is not "1". summary_json is the
         * text of a JSON array of ExamNoteBean.
         */
        public static class ArticleListBean implements Serializable {

            private String id;
            private String title;
            private String tag_name;
            /**
             * Only "1" marks a single notice, and any other value marks a group, so tests should
             * compare against "1".
             */
            private String group_status;
            /**
             * Kept as a String, so it is serialized as the text itself and has to be parsed again
             * wherever the summary fields are needed.
             */
            private String summary_json;
            /**
             * These three fields are kept as text, just as they come in the reply.
             */
            private String exam_type;
            private String area_id;
            private String exam_year;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public String getSummary_json() {
                return summary_json;
            }

            public void setSummary_json(String summary_json) {
                this.summary_json = summary_json;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getExam_year() {
                return exam_year;
            }

            public void setExam_year(String exam_year) {
                this.exam_year = exam_year;
            }
        }
    }
}
