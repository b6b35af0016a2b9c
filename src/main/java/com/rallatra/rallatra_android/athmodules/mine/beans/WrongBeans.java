package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * The user's wrong questions; its rows are DataBean.
 */
public class WrongBeans {

    public static class DataBean {
    }
}
