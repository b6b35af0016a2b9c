package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 拼团支付: paying to start a group buy; Alipay closes it (groupbuy) once the order is paid.
 */
public class GroupPayActivity extends PlainActivity {

    public static GroupPayActivity groupbuy;

    @Override
    public void initData() {
        super.initData();
        groupbuy = this;
    }
}
