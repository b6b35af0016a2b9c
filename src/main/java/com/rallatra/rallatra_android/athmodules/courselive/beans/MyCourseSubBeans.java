package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * A course of the user's course list; its rows are DataBean.
 */
public class MyCourseSubBeans {

    public static class DataBean {
    }
}
