/*
 * Holds the parsed vip/getVipCourseList reply as a list of course id and name pairs. fastjson
 * fills the fields through setters named after the reply keys, so those names must keep the keys'
 * spelling.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of vip/getVipCourseList: the member courses on offer, one tab each in OpenMenberActivity.
 */
public class VipCourseListBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String course_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }
    }
}
