package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * The user's wrong questions; its rows are DataBean. As the reply of fav/getErrorQuestionsRoot
 * (MyWrongActivity) each row is one of the user's wrong-question lists.
 */
public class WrongBeans {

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

        private String list_id;

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }
    }
}
