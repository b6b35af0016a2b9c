package com.rallatra.rallatra_android.athmodules.home.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的售后: the after-sales page at url.
 */
public class H5UrlActivity extends PlainActivity {
}
