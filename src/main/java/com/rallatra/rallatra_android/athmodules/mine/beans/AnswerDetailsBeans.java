/*
 * Wraps a response made of a message, an int status and a list of DataBean items. DataBean repeats
 * the eighteen item fields of AnCollSubBeans and adds is_praise, is_fav and fav_id, whose getters
 * map null to "". The outer and inner types are filled through setters and read through getters,
 * with no logic beyond that null mapping. Reaching an item value goes through getData(), an index
 * into the list and a DataBean getter, and each of those levels can be null.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

public class AnswerDetailsBeans {

    private String message;
    /**
     * status is a primitive int, so when it is never set it reads as 0, and a caller cannot tell
     * an unset status from an explicit 0.
     */
    private int status;
    /**
     * data stays null until setData runs, so getData().size() would throw NullPointerException,
     * while an empty list passed to setData gives size 0.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // The list reference is stored as given, so later changes made through the caller's
        // reference also show through getData().
        this.data = data;
    }

    /**
     * DataBean extends nothing and shares no type with AnCollSubBeans, so an instance of one
     * cannot be passed where the other is expected, even though eighteen field names match.
     */
    public static class DataBean {

        private String id;
        private String item_type;
        private String content;
        private String content_url;
        private String view_count;
        private String coment_count;
        private String praise_count;
        private String update_time;
        private String hot_weight;
        private String static_time;
        private String analysis;
        private String analysis_url;
        private String title;
        private String fav_count;
        private String question_type;
        private String content_preview;
        private String qaol_id;
        private String manual_weight;
        /**
         * These three fields are the only ones in DataBean whose getters replace null; the other
         * eighteen return null when unset.
         */
        private String is_praise;
        private String is_fav;
        private String fav_id;

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public void setComent_count(String coment_count) {
            this.coment_count = coment_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setHot_weight(String hot_weight) {
            this.hot_weight = hot_weight;
        }

        public void setStatic_time(String static_time) {
            this.static_time = static_time;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setAnalysis_url(String analysis_url) {
            this.analysis_url = analysis_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFav_count(String fav_count) {
            this.fav_count = fav_count;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public void setContent_preview(String content_preview) {
            this.content_preview = content_preview;
        }

        public void setQaol_id(String qaol_id) {
            this.qaol_id = qaol_id;
        }

        public void setManual_weight(String manual_weight) {
            this.manual_weight = manual_weight;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public String getId() {
            return id;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getContent() {
            return content;
        }

        public String getContent_url() {
            return content_url;
        }

        public String getView_count() {
            return view_count;
        }

        public String getComent_count() {
            return coment_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getHot_weight() {
            return hot_weight;
        }

        public String getStatic_time() {
            return static_time;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getAnalysis_url() {
            return analysis_url;
        }

        public String getTitle() {
            return title;
        }

        public String getFav_count() {
            return fav_count;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getContent_preview() {
            return content_preview;
        }

        public String getQaol_id() {
            return qaol_id;
        }

        public String getManual_weight() {
            return manual_weight;
        }

        public String getIs_praise() {
            // Worked case: with is_praise never set, this returns "", so getIs_praise().isEmpty()
            // is true and getIs_praise().equals(other) runs without a NullPointerException.
            return is_praise == null ? "" : is_praise;
        }

        public String getIs_fav() {
            return is_fav == null ? "" : is_fav;
        }

        public String getFav_id() {
            // The same mapping applies to fav_id, so an empty result covers both null and an
            // explicitly set empty string, and this getter cannot tell the two apart.
            return fav_id == null ? "" : fav_id;
        }
    }
}
