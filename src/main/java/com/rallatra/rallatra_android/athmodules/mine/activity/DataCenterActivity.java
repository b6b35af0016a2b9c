package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 数据中心: the user's study data of the type it is handed.
 */
public class DataCenterActivity extends PlainActivity {
}
