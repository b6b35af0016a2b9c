package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 教材物流: the delivery of the user's textbooks.
 */
public class LogisticsActivity extends PlainActivity {
}
