package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of qal/getQaolRootList: the Q&A library roots (one per bought Q&A course) that
 * LibraryFragment lists through LibraryAdapter.
 */
public class LibraryRootBeans {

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

        /**
         * The root's qaol_id, the one qal/getQaolSubList takes.
         */
        private String id;
        private String title;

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
    }
}
