/*
 * Holds one course comment as plain text fields. They are filled through the bean setters and read
 * through the getters, and nothing here parses or checks a value.
 */
package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * A course's comments; each is a DataBean (comment_score "0" to "10", update_time a timestamp).
 */
public class CommentBeans {

    /**
     * Static nested, so it can be created without a CommentBeans instance, as a bean mapper needs.
     */
    public static class DataBean {

        private String content;
        private String user_nickname;
        /**
         * Kept as the raw string; turning it into a readable date is left to the code that shows
         * it.
         */
        private String update_time;
        private String reply_content;
        /**
         * A string, not a number, so any numeric use needs parsing first.
         */
        private String comment_score;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }
    }
}
