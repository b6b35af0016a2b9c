/*
 * Plain holder of two strings with getters and setters. orders stays a string, so callers must
 * parse it when they need a number.
 */
package com.rallatra.rallatra_android.other.modeltest.beans;

/**
 * A sub-question's answer in a submit reply's answers_list.
 */
public class ReportBeans {

    private String answer;
    private String orders;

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
}
