package com.rallatra.rallatra_android.athmodules.home.beans;

import java.util.List;

/**
 * A collected item as CollPointAdapter reads it; as the reply of fav/getErrorQuestionsSubRoot
 * (MyWrongActivity) the rows are the wrong questions of one list.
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
         * The collected item as JSON text (CollectionItemBeans).
         */
        private String source_data;

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
