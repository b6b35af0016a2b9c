/*
 * Carries a course list reply: an int status and the lesson rows in data. The batch download list
 * shows course_name and begin_time, formatted by TimerUtils.getDateTime. EnterTheDBY opens
 * zhibo_url as the player room, titles it with course_name, and looks up the replay start time
 * under zhibo_url.
 */
package com.rallatra.rallatra_android.athmodules.courselive.beans;

import java.util.List;

/**
 * A course of the user's course list; its rows are DataBean.
 */
public class MyCourseSubBeans {

    /**
     * An int field, so it reads 0 until a value is set.
     */
    private int status;
    /**
     * Null until set. BatchDownAdapter calls size() on the list it is given, so it must be passed
     * a non-null list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every value is kept as a String, including times and flags, so callers compare or parse them
     * themselves.
     */
    public static class DataBean {

        /**
         * Shown as the row name in the batch download list and passed to the player as its title.
         */
        private String course_name;
        /**
         * Formatted by TimerUtils.getDateTime for the batch download row; it stays the raw string
         * here.
         */
        private String begin_time;
        private String end_time;
        private String parent_course_name;
        private String teachers_intro;
        private String id;
        /**
         * Also the key of the stored replay start time in SPUtils, so two rows with the same
         * zhibo_url share one resume point.
         */
        private String zhibo_url;
        private String is_share_video;
        private String room_type;
        private String course_id;
        private String pid;
        private String cc_live_id;
        private String cc_live_status;
        private String cc_lubo_record_id;
        private String cc_lubo_record_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public String getIs_share_video() {
            return is_share_video;
        }

        public void setIs_share_video(String is_share_video) {
            this.is_share_video = is_share_video;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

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

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setCc_live_id(String cc_live_id) {
            this.cc_live_id = cc_live_id;
        }

        public void setCc_live_status(String cc_live_status) {
            this.cc_live_status = cc_live_status;
        }

        public void setCc_lubo_record_id(String cc_lubo_record_id) {
            this.cc_lubo_record_id = cc_lubo_record_id;
        }

        public void setCc_lubo_record_status(String cc_lubo_record_status) {
            this.cc_lubo_record_status = cc_lubo_record_status;
        }
    }
}
