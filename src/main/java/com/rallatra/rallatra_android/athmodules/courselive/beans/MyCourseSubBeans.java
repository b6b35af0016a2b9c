package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * A course of the user's course list; its rows are DataBean.
 */
public class MyCourseSubBeans {

    public static class DataBean {

        private String course_name;
        private String begin_time;
        private String end_time;
        private String parent_course_name;
        private String teachers_intro;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getParent_course_name() {
            return parent_course_name;
        }

        public void setParent_course_name(String parent_course_name) {
            this.parent_course_name = parent_course_name;
        }

        public String getTeachers_intro() {
            return teachers_intro;
        }

        public void setTeachers_intro(String teachers_intro) {
            this.teachers_intro = teachers_intro;
        }
    }
}
