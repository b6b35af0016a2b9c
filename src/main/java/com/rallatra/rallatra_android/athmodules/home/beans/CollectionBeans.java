package com.rallatra.rallatra_android.athmodules.home.beans;

import java.util.List;

/**
 * Reply of qal/getFavQALRoot: one page of the user's Q&A favourites lists, which CollectionActivity
 * shows through CollPointAdapter.
 */
public class CollectionBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list's id, which AnswerCollecSubActivity is handed as "list_id".
         */
        private String list_id;

        /**
         * The collected item as JSON text (CollectionItemBeans).
         */
        private String source_data;

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
