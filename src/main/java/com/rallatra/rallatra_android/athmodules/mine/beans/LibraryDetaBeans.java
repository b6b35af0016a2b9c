package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of qal/getTodayUpdate: one page of Q&A items that TodayFragment shows through
 * AnswerTYRecyclerAdapter.
 */
public class LibraryDetaBeans {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        /**
         * Address of the spoken answer; empty or null when the item has none.
         */
        private String analysis_url;
        /**
         * Epoch seconds as text, like every server timestamp (TimerUtils).
         */
        private String create_time;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnalysis_url() {
            return analysis_url;
        }

        public void setAnalysis_url(String analysis_url) {
            this.analysis_url = analysis_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
