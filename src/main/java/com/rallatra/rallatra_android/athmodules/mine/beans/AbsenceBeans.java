package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * A mock exam as DataListAdapter reads it.
 */
public class AbsenceBeans {

    public static class DataBean {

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
