package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 拼团支付: paying to join a group buy; Alipay closes it (mygrouppay) once the order is paid.
 */
public class MyGroupPayBActivity extends PlainActivity {

    public static MyGroupPayBActivity mygrouppay;

    @Override
    public void initData() {
        super.initData();
        mygrouppay = this;
    }
}
