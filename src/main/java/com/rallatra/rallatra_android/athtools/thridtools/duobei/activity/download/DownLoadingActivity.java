package com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;

/**
 * Downloads still in progress: a title and a back button. The "type" extra ("1") names the caller.
 */
public class DownLoadingActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_down_loading;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.down_loading_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
