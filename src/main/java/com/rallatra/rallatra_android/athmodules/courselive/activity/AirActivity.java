package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 扫一扫: the scanned text (url) that is not a web address.
 */
public class AirActivity extends PlainActivity {
}
