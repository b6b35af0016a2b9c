package com.rallatra.rallatra_android.other.modeltest.activity;

import com.rallatra.rallatra_android.athtools.utils.CacheUtils;

/**
 * The analysis of the wrong questions only (wronglist, their orders), from the paper JSON that
 * the report cached as "mokao".
 */
public class ParsingActivity extends AnalyzeActivity {

    @Override
    public void initData() {
        show(CacheUtils.readJson(this, "mokao"), getIntent().getStringArrayListExtra("wronglist"));
    }
}
