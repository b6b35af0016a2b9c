/*
 * Wraps the user's group in two levels, data then mygroup. Reading sponsor_group_id takes
 * getData().getMygroup().getSponsor_group_id(), and each level is null until set, so check both
 * before the last call.
 */
package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * Reply of promote/getMyGroup: the group buy the user takes part in for a course.
 */
public class MyGroupBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MygroupBean mygroup;

        public MygroupBean getMygroup() {
            return mygroup;
        }

        public void setMygroup(MygroupBean mygroup) {
            this.mygroup = mygroup;
        }

        public static class MygroupBean {

            /**
             * The only value this reply carries.
             */
            private String sponsor_group_id;

            public String getSponsor_group_id() {
                return sponsor_group_id;
            }

            public void setSponsor_group_id(String sponsor_group_id) {
                this.sponsor_group_id = sponsor_group_id;
            }
        }
    }
}
