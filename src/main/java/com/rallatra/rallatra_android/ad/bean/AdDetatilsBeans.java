/*
 * Holds one screen's ad reply, nested the way the JSON is: AdDetatilsBeans holds a DataBean, whose
 * ad_list holds AdListBean entries that carry only page_position.
 */
package com.rallatra.rallatra_android.ad.bean;

import java.util.List;

/**
 * The ads of one screen: data.ad_list, each with the place it is shown (page_position, "pop" a
 * pop-up).
 */
public class AdDetatilsBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setAd_list runs, so a reply without ad_list reads as null, not as an empty
         * list.
         */
        private List<AdListBean> ad_list;

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public static class AdListBean {

            private String page_position;

            public String getPage_position() {
                return page_position;
            }

            public void setPage_position(String page_position) {
                this.page_position = page_position;
            }
        }
    }
}
