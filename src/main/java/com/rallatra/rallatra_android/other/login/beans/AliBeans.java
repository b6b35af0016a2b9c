/*
 * Plain holder for the temporary upload-credential reply: an int status plus a DataBean with the
 * key id, key secret and security token. The fields carry the reply's key names, including the
 * capitalised ones in DataBean.
 */
package com.rallatra.rallatra_android.other.login.beans;

/**
 * The user/aliOssAuth answer: status and the temporary (STS) credentials for uploads to OSS.
 */
public class AliBeans {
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
        /**
         * The three strings form one temporary credential. They are only stored and returned here;
         * nothing checks them or tracks expiry.
         */
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }
    }
}
