package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的权益: the user's entitlements.
 */
public class DatabaseActivity extends PlainActivity {
}
