package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 支付: paying for a course; Alipay closes it (instance) once the order is paid.
 */
public class PayMentActivity extends PlainActivity {

    public static PayMentActivity instance;

    @Override
    public void initData() {
        super.initData();
        instance = this;
    }
}
