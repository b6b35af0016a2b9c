package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 观看记录: the lessons the user watched.
 */
public class WatchSActivity extends PlainActivity {
}
