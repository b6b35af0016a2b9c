package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;

/**
 * Copyright notice opened from the about screen: a title and a back button.
 */
public class CopyrightActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_copyright;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.copyright_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
