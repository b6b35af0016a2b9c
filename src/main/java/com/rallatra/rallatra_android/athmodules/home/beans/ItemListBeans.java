package com.rallatra.rallatra_android.athmodules.home.beans;

/**
 * A sub-question of a group: its orders, correct answer, type and pid (the group question's id).
 */
public class ItemListBeans {

    private String answer;
    private String orders;
    private String pid;
    private String type;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
