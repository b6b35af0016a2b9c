package com.rallatra.rallatra_android.athmodules.home.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 扫码登录: the QR login request (result: the token, type "1" scan or "2" push, login_client).
 */
public class ScanActivity extends PlainActivity {
}
