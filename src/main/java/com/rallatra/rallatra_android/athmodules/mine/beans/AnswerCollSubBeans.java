package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of qal/getFavQALList: one page of the Q&A items saved in a favourites list, which
 * AnswerCollecSubActivity shows through CollRecyclerAdapter.
 */
public class AnswerCollSubBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved item, with the fields of AnCollSubBeans.
     */
    public static class DataBean extends AnCollSubBeans {
    }
}
