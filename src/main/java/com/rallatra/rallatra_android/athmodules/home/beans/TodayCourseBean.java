/*
 * Holds a three-part response envelope made of an int status, a message string and a DataBean
 * payload. DataBean carries two lists: one of nested TodayCourseListBean entries and one of
 * MyCourseSubBeans.DataBean entries from the courselive package. Each class here is a plain
 * mutable holder with only the default constructor, so every object field stays null and every int
 * stays 0 until its setter runs. None of these classes implements Serializable.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;

import java.util.List;

public class TodayCourseBean {

    /**
     * Null until setData runs, so callers that reach the lists through getData() must check it
     * first.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive int, so an unset status reads as 0, which cannot be told apart from an explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so it can be created with its implicit no-argument constructor alone, without an
     * enclosing TodayCourseBean instance.
     */
    public static class DataBean {
        /**
         * Null until set, and the setter stores the given list itself rather than a copy, so later
         * changes to that list show up here.
         */
        private List<TodayCourseListBean> today_course_list;
        /**
         * Entries use MyCourseSubBeans.DataBean from the courselive package, not the
         * LivingCourseListBean declared below, so code that reads this list works with that
         * external type.
         */
        private List<MyCourseSubBeans.DataBean> living_course_list;

        /**
         * Returns the stored reference, so adding to or removing from the returned list changes
         * this bean's contents.
         */
        public List<TodayCourseListBean> getToday_course_list() {
            return today_course_list;
        }

        public void setToday_course_list(List<TodayCourseListBean> today_course_list) {
            this.today_course_list = today_course_list;
        }

        public List<MyCourseSubBeans.DataBean> getLiving_course_list() {
            return living_course_list;
        }

        public void setLiving_course_list(List<MyCourseSubBeans.DataBean> living_course_list) {
            this.living_course_list = living_course_list;
        }

        /**
         * Has the same fields as TodayCourseListBean plus teachers_intro; the only type difference
         * is zhibo_url, which is a String here and an Object there.
         */
        public static class LivingCourseListBean {
            /**
             * Start and end times are kept as raw strings; nothing here parses them, so any format
             * check falls to the reader.
             */
            private String begin_time;
            private String col_second_title;
            private String course_name;
            private String end_time;
            /**
             * Both hold strings as received; any decoding of their contents happens outside these
             * classes.
             */
            private String ex_json;
            private String file_json;
            private String group_status;
            private String id;
            /**
             * Flags such as is_allow_hands_up, is_col_course, is_dianbo and is_share_video are
             * Strings, not booleans, so tests must compare exact string values, and unset ones are
             * null.
             */
            private String is_allow_hands_up;
            private String is_col_course;
            private String is_dianbo;
            private String is_share_video;
            private String pid;
            private String play_length;
            private String room_type;
            private String switch_flag;
            private String teachers_intro;
            /**
             * The only int field here, so it defaults to 0 when never set, while the String fields
             * default to null.
             */
            private int zhibo_status;
            private String zhibo_url;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getCol_second_title() {
                return col_second_title;
            }

            public void setCol_second_title(String col_second_title) {
                this.col_second_title = col_second_title;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_allow_hands_up() {
                return is_allow_hands_up;
            }

            public void setIs_allow_hands_up(String is_allow_hands_up) {
                this.is_allow_hands_up = is_allow_hands_up;
            }

            public String getIs_col_course() {
                return is_col_course;
            }

            public void setIs_col_course(String is_col_course) {
                this.is_col_course = is_col_course;
            }

            public String getIs_dianbo() {
                return is_dianbo;
            }

            public void setIs_dianbo(String is_dianbo) {
                this.is_dianbo = is_dianbo;
            }

            public String getIs_share_video() {
                return is_share_video;
            }

            public void setIs_share_video(String is_share_video) {
                this.is_share_video = is_share_video;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPlay_length() {
                return play_length;
            }

            public void setPlay_length(String play_length) {
                this.play_length = play_length;
            }

            public String getRoom_type() {
                return room_type;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            public String getSwitch_flag() {
                return switch_flag;
            }

            public void setSwitch_flag(String switch_flag) {
                this.switch_flag = switch_flag;
            }

            public String getTeachers_intro() {
                return teachers_intro;
            }

            public void setTeachers_intro(String teachers_intro) {
                this.teachers_intro = teachers_intro;
            }

            public int getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(int zhibo_status) {
                this.zhibo_status = zhibo_status;
            }

            public String getZhibo_url() {
                // Reads the field once into a local and maps null to an empty string, so callers
                // never get null here; for example, after setZhibo_url(null) this returns "" while
                // the field still holds null.
                String zhibo_url = this.zhibo_url;
                return zhibo_url == null ? "" : zhibo_url;
            }

            /**
             * Stores null as given; only the getter substitutes the empty string.
             */
            public void setZhibo_url(String zhibo_url) {
                this.zhibo_url = zhibo_url;
            }
        }

        /**
         * Entry type of today_course_list; it has no teachers_intro field, so that value has
         * nowhere to go in this type.
         */
        public static class TodayCourseListBean {

            /**
             * Every String field here starts as null and the setters accept null, so readers must
             * check before calling methods on them.
             */
            private String begin_time;
            private String col_second_title;
            private String course_name;
            private String end_time;
            private String ex_json;
            private String file_json;
            private String group_status;
            private String id;
            private String is_allow_hands_up;
            private String is_col_course;
            private String is_dianbo;
            private String is_share_video;
            private String pid;
            private String play_length;
            private String room_type;
            private String switch_flag;
            /**
             * Defaults to 0 when never set.
             */
            private int zhibo_status;
            /**
             * Typed Object, so it holds whatever value was set, string or not; callers must test
             * its type with instanceof before casting.
             */
            private Object zhibo_url;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getCol_second_title() {
                return col_second_title;
            }

            public void setCol_second_title(String col_second_title) {
                this.col_second_title = col_second_title;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEx_json() {
                return ex_json;
            }

            public void setEx_json(String ex_json) {
                this.ex_json = ex_json;
            }

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getGroup_status() {
                return group_status;
            }

            public void setGroup_status(String group_status) {
                this.group_status = group_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_allow_hands_up() {
                return is_allow_hands_up;
            }

            public void setIs_allow_hands_up(String is_allow_hands_up) {
                this.is_allow_hands_up = is_allow_hands_up;
            }

            public String getIs_col_course() {
                return is_col_course;
            }

            public void setIs_col_course(String is_col_course) {
                this.is_col_course = is_col_course;
            }

            public String getIs_dianbo() {
                return is_dianbo;
            }

            public void setIs_dianbo(String is_dianbo) {
                this.is_dianbo = is_dianbo;
            }

            public String getIs_share_video() {
                return is_share_video;
            }

            public void setIs_share_video(String is_share_video) {
                this.is_share_video = is_share_video;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPlay_length() {
                return play_length;
            }

            public void setPlay_length(String play_length) {
                this.play_length = play_length;
            }

            public String getRoom_type() {
                return room_type;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            public String getSwitch_flag() {
                return switch_flag;
            }

            public void setSwitch_flag(String switch_flag) {
                this.switch_flag = switch_flag;
            }

            public int getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(int zhibo_status) {
                this.zhibo_status = zhibo_status;
            }

            /**
             * Returns the stored value unchanged, including null; unlike
             * LivingCourseListBean.getZhibo_url, it makes no empty-string substitution.
             */
            public Object getZhibo_url() {
                return zhibo_url;
            }

            /**
             * Accepts any object, so every type check falls on the code that reads this value
             * back.
             */
            public void setZhibo_url(Object zhibo_url) {
                this.zhibo_url = zhibo_url;
            }

        }
    }
}
