package com.rallatra.rallatra_android.athmodules.home.beans;

import java.util.List;

/**
 * A collected item as CollPointAdapter reads it: as the reply of qal/getFavQALRoot (CollectionActivity)
 * the rows are the user's Q&A favourites lists; as the reply of fav/getErrorQuestionsSubRoot
 * (MyWrongActivity) the wrong questions of one list.
 */
public class CollectionBeans {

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
