package com.rallatra.rallatra_android.athmodules.home.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group question (材料题) of a paper JSON: an entry of question_list whose item_list is an
 * object of sub-questions keyed by their orders. Its orders is that of its first sub-question.
 */
public class QuestionListItemBeans implements Serializable {

    private String id;
    private int orders;
    private String type;
    private List<QuestionListBeans.TitleBean> title = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<QuestionListBeans.TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<QuestionListBeans.TitleBean> title) {
        this.title = title;
    }
}
