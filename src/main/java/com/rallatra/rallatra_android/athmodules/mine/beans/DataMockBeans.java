/*
 * Models the reply with the user's mock results as data, then mock_list, then one MockListBean per
 * paper. Every field, including score, rank and time, is kept as the string that came in, so any
 * number formatting happens where the field is shown.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of the user's mock results (data_mock/getUserMockList): data.mock_list holds one result a
 * mock paper, shown by DataMockAdapter. Scores are in hundredths.
 */
public class DataMockBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MockListBean> mock_list;

        public List<MockListBean> getMock_list() {
            return mock_list;
        }

        public void setMock_list(List<MockListBean> mock_list) {
            this.mock_list = mock_list;
        }

        public static class MockListBean {

            /**
             * paper_id identifies the paper, and mock_type is kept as text as received.
             */
            private String paper_id;
            private String mock_type;
            /**
             * Epoch seconds as text (TimerUtils.getDateTime).
             */
            private String paper_time;
            /**
             * The score text is in hundredths, so "8550" stands for 85.50; the conversion is left
             * to whoever reads the field.
             */
            private String user_score;
            /**
             * The rank is kept as text and is not parsed here.
             */
            private String user_rank;

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public String getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }
        }
    }
}
