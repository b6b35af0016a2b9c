package com.rallatra.rallatra_android.athmodules.home.beans;

/**
 * A collected item as CollPointAdapter reads it.
 */
public class CollectionBeans {

    public static class DataBean {

        /**
         * The collected item as JSON text (CollectionItemBeans).
         */
        private String source_data;

        public String getSource_data() {
            return source_data;
        }

        public void setSource_data(String source_data) {
            this.source_data = source_data;
        }
    }
}
