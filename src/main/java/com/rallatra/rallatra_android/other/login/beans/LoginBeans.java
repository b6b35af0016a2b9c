/*
 * Data holder for a login reply whose data also carries user_setting. Its DataBean extends
 * LoginItembeans.DataBean, so it has all six account fields plus a UserSettingBean.
 * UserSettingBean holds four strings: exam level, exam type, subject and province.
 */
package com.rallatra.rallatra_android.other.login.beans;

/**
 * A login answer: status, the account fields and the user's exam settings (user_setting).
 */
public class LoginBeans {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inheriting keeps the account getters the same in both reply shapes, so code that takes a
     * LoginItembeans.DataBean also accepts this one.
     */
    public static class DataBean extends LoginItembeans.DataBean {
        private UserSettingBean user_setting;

        public UserSettingBean getUser_setting() {
            return user_setting;
        }

        public void setUser_setting(UserSettingBean user_setting) {
            this.user_setting = user_setting;
        }
    }

    public static class UserSettingBean {
        /**
         * All four settings are kept as the raw strings received, with no parsing or validation.
         */
        private String exam_level;
        private String exam_type;
        private String subject;
        private String province;

        public String getExam_level() {
            return exam_level;
        }

        public void setExam_level(String exam_level) {
            this.exam_level = exam_level;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
