package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的优惠券: the user's coupons of the type it is handed.
 */
public class CouponActivity extends PlainActivity {
}
