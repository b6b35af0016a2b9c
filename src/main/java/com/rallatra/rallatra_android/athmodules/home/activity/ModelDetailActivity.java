package com.rallatra.rallatra_android.athmodules.home.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 文章: the article (id, motype) a push names.
 */
public class ModelDetailActivity extends PlainActivity {
}
