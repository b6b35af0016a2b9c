/*
 * Maps a ranking reply to getter/setter objects that fastjson fills by matching setter names to
 * the reply's snake_case keys, so renaming one drops that value. FullMemberFragment reads
 * rank_list as it stands. ClassRankFragment builds these same rows by hand from class rankings, so
 * one adapter lists both members and classes.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of the member rankings (data_mock/getMockUserRank, getMockUserClassRank): data.rank_list
 * holds one row a member, shown by FullMemberAdapter. Scores are in hundredths.
 */
public class FullMemberBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Rows keep the reply's order, and FullMemberFragment copies them unchanged, so this is
         * also the order on screen.
         */
        private List<RankListBean> rank_list;

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        public static class RankListBean {

            /**
             * In rows built from class rankings, this holds the class rank, the nickname holds the
             * class name and the score holds the class mean score.
             */
            private String user_rank;
            /**
             * Stays null in class ranking rows, because ClassRankFragment never sets it.
             */
            private String headimgurl;
            private String nickname;
            private String user_score;
            /**
             * Places gained since the last period; negative when the member fell.
             */
            private String delta_rank;

            public String getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public String getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(String delta_rank) {
                this.delta_rank = delta_rank;
            }
        }
    }
}
