package com.rallatra.rallatra_android.ad.bean;

/**
 * When an ad was last shown, for its day cycle (AdUtils.getAdDayCycle).
 */
public class AdShowCycleBean {
}
