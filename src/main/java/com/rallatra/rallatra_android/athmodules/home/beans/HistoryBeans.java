package com.rallatra.rallatra_android.athmodules.home.beans;

import java.util.List;

/**
 * Reply of question/getPaperList: one page of past papers (真题).
 */
public class HistoryBeans {

    private int status;
    private List<DataBean> data;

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
        this.data = data;
    }

    /**
     * A paper: its id, title and is_submit ("1" when the user has handed it in).
     */
    public static class DataBean {

        private String id;
        private String title;
        private String is_submit;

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

        public String getIs_submit() {
            return is_submit;
        }

        public void setIs_submit(String is_submit) {
            this.is_submit = is_submit;
        }
    }
}
