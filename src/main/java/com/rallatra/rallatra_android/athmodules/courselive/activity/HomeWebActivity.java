package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 扫一扫: the web address (url) a QR code carries.
 */
public class HomeWebActivity extends PlainActivity {
}
