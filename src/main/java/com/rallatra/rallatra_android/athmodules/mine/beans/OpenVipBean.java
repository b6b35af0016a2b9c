package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * One of the user's unexpired member courses, a row of OpenMemberListActivity.
 */
public class OpenVipBean {

    private String course_name;
    private String course_id;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }
}
