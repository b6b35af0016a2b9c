package com.rallatra.rallatra_android.athmodules.home.beans;

/**
 * The collected item held in CollectionBeans.DataBean.source_data; CollPointAdapter shows its title.
 */
public class CollectionItemBeans {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
