package com.rallatra.rallatra_android.athbase.basescreen;

import android.app.Activity;
import android.os.Bundle;

import com.rallatra.rallatra_android.appmain.APP;

/**
 * Base of the study-room screens, which are full screen and landscape. getViewId() sets the
 * window up and returns the layout; onCreate then sets it and runs initView, initData,
 * initListener and loadData. The hooks may be run again when a screen swaps its layout.
 */
public abstract class BaseFengActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APP.activity = this;
        APP.context = this;
        setContentView(getViewId());
        initView();
        initData();
        initListener();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        APP.activity = this;
        APP.context = this;
    }

    public abstract int getViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void loadData();
}
