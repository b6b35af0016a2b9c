/*
 * Plain holder that a JSON parser fills from the question/generatePractice reply: an int status
 * and a nested DataBean whose two strings carry the file URL and an ol_type value. Nothing here
 * checks the values, and either string stays null when the reply leaves it out.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

/**
 * Reply of question/generatePractice: data.json_file_url is the generated practice's JSON file.
 */
public class GenerateBeans {

    private int status;
    /**
     * Null until set, so a caller has to check it before reading json_file_url from a reply that
     * has no data object.
     */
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

        private String json_file_url;
        private String ol_type;

        public String getJson_file_url() {
            return json_file_url;
        }

        public void setJson_file_url(String json_file_url) {
            this.json_file_url = json_file_url;
        }

        public String getOl_type() {
            return ol_type;
        }

        public void setOl_type(String ol_type) {
            this.ol_type = ol_type;
        }
    }
}
