package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的错题: the questions the user answered wrong.
 */
public class MyWrongActivity extends PlainActivity {
}
