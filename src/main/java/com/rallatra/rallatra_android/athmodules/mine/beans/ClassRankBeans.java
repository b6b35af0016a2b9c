/*
 * Wraps a ranking response: the outer bean holds status, message and a DataBean, which holds one
 * UserClassRankBean plus a list of RankListBean entries. UserClassRankBean and RankListBean
 * declare the same ten fields with the same types, yet they are unrelated classes, so values move
 * between them only by copying field by field. Every type here is a plain holder with paired
 * getters and setters and no computation.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

public class ClassRankBeans {

    private DataBean data;
    private String message;
    /**
     * status is an int and reads 0 when never set.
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

    public static class DataBean {

        /**
         * user_class_rank is a single object kept apart from rank_list; nothing here checks that
         * it also appears in the list or that its id matches an entry.
         */
        private UserClassRankBean user_class_rank;
        /**
         * rank_list is null until setRank_list runs; the stored list is the caller's own
         * reference, and its order is whatever the caller supplied, since nothing here sorts by
         * class_rank.
         */
        private List<RankListBean> rank_list;

        public UserClassRankBean getUser_class_rank() {
            return user_class_rank;
        }

        public void setUser_class_rank(UserClassRankBean user_class_rank) {
            this.user_class_rank = user_class_rank;
        }

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        /**
         * UserClassRankBean and RankListBean share no supertype, so a List<RankListBean> cannot
         * hold a UserClassRankBean, and code handling both must be written twice or convert one
         * into the other.
         */
        public static class UserClassRankBean {

            private String class_id;
            /**
             * class_mean_score is a String while class_rank and delta_rank are ints; a score must
             * be parsed before arithmetic, for example Double.parseDouble("85.5") gives 85.5.
             */
            private String class_mean_score;
            private String class_name;
            /**
             * class_rank and delta_rank are primitives, so when unset they read 0, which cannot be
             * told apart from a real 0; the String fields read null when unset.
             */
            private int class_rank;
            private String course_id;
            /**
             * delta_rank is an int that may be negative; nothing here derives it from class_rank
             * or limits its sign or range.
             */
            private int delta_rank;
            private String id;
            private String mock_type;
            private String paper_id;
            private String paper_time;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_mean_score() {
                return class_mean_score;
            }

            public void setClass_mean_score(String class_mean_score) {
                this.class_mean_score = class_mean_score;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getClass_rank() {
                return class_rank;
            }

            public void setClass_rank(int class_rank) {
                this.class_rank = class_rank;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public int getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(int delta_rank) {
                this.delta_rank = delta_rank;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }
        }

        /**
         * RankListBean repeats UserClassRankBean field for field, and a change to one class does
         * not carry over to the other, so both are edited together to keep them alike.
         */
        public static class RankListBean {

            private String class_id;
            private String class_mean_score;
            private String class_name;
            /**
             * The same default applies per list entry: an entry whose class_rank or delta_rank was
             * never set reads as 0.
             */
            private int class_rank;
            private String course_id;
            private int delta_rank;
            private String id;
            private String mock_type;
            private String paper_id;
            private String paper_time;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_mean_score() {
                return class_mean_score;
            }

            public void setClass_mean_score(String class_mean_score) {
                this.class_mean_score = class_mean_score;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getClass_rank() {
                return class_rank;
            }

            public void setClass_rank(int class_rank) {
                this.class_rank = class_rank;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public int getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(int delta_rank) {
                this.delta_rank = delta_rank;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }
        }
    }
}
