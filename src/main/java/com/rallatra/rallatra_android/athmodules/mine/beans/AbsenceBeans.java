/*
 * Holds the parsed reply for missed mocks. data wraps mock_list, and each MockListBean carries a
 * title and a start time, with getters and setters for the JSON parser.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

/**
 * Reply of the mocks the user missed (data_mock/getAbsentMocks): data.mock_list, each a mock exam as
 * DataListAdapter reads it.
 */
public class AbsenceBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One entry per missed mock, in the order the reply lists them.
         */
        private List<MockListBean> mock_list;

        public List<MockListBean> getMock_list() {
            return mock_list;
        }

        public void setMock_list(List<MockListBean> mock_list) {
            this.mock_list = mock_list;
        }

        public static class MockListBean {

            private String title;
            /**
             * Epoch seconds as text (TimerUtils.getMondate).
             */
            private String start_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }
}
