/*
 * Data holder for the login reply: an int status and a DataBean of six string account fields.
 * LoginBeans.DataBean extends this DataBean to add user_setting, so any field added, renamed or
 * removed here also changes that class.
 */
package com.rallatra.rallatra_android.other.login.beans;

/**
 * A login answer whose user has no exam settings: status and the account fields.
 */
public class LoginItembeans {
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

    public static class DataBean {
        private String id;
        /**
         * Kept as a plain string alongside the other fields; nothing in this class checks or
         * expires it.
         */
        private String token;
        private String nickname;
        private String mobile;
        private String headimgurl;
        private String wx_unionid;

        /**
         * Every account field, id included, is a String, so values are held exactly as received
         * without numeric conversion.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getWx_unionid() {
            return wx_unionid;
        }

        public void setWx_unionid(String wx_unionid) {
            this.wx_unionid = wx_unionid;
        }
    }
}
