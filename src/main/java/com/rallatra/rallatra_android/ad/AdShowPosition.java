package com.rallatra.rallatra_android.ad;

import android.app.Activity;

import com.rallatra.rallatra_android.ad.bean.AdDetatilsBeans;

/**
 * Asks the ads of an ad key, a plain stand-in: there is no ad service here, so every request ends
 * in the callback's error.
 */
public class AdShowPosition {

    private static final AdShowPosition instance = new AdShowPosition();

    public static AdShowPosition getInstance() {
        return instance;
    }

    public void getAdDetatil(String adKey, Activity activity, String paras, AdCallback callback) {
        callback.error(404, "no ad service");
    }

    public interface AdCallback {
        void error(int code, String msg);

        void success(AdDetatilsBeans beans);
    }
}
