package com.rallatra.rallatra_android.ad;

import android.app.Activity;

import com.rallatra.rallatra_android.ad.bean.AdDetatilsBeans;
import com.rallatra.rallatra_android.ad.bean.AdShowCycleBean;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's ads, a plain stand-in: no ad service is configured here, so getAdData names no screen's
 * ad key and a screen's loadAds shows none.
 */
public class AdUtils {

    private static final AdUtils instance = new AdUtils();
    private final Map<String, String> adData = new HashMap<>();

    public static AdUtils getInstance() {
        return instance;
    }

    /**
     * Screen (simple class name) to its ad key; empty.
     */
    public Map<String, String> getAdData() {
        return adData;
    }

    /**
     * The day cycle of the ad at index of beans; none is kept.
     */
    public TreeMap<String, AdShowCycleBean> getAdDayCycle(Activity activity, AdDetatilsBeans beans, int index, String adKey) {
        return new TreeMap<>();
    }

    /**
     * Shows the ad when its day cycle allows; no ad is shown.
     */
    public void showAdDayCycle(Activity activity, TreeMap<String, AdShowCycleBean> cycle, String adKey, AdDetatilsBeans.DataBean.AdListBean ad) {
    }
}
