/*
 * Shows a screen with one button; each tap calls request on a single WXWork tied to this activity,
 * created on the first tap and reused after that. onDestroy releases it if it was created.
 * initView must set btn_add before initListener attaches the click handler.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.view.WXWork;

public class VipFreeActivity extends BaseActivity {

    public Button btn_add;

    public WXWork mWXWork;

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created lazily on the first tap, so later taps reuse it and there is at most one
                // instance to release.
                if (mWXWork == null) {
                    mWXWork = new WXWork(VipFreeActivity.this);
                }
                mWXWork.request();
            }
        });
    }

    @Override
    public void initView() {
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_vip_free;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the button was never tapped, in which case there is nothing to release.
        if (mWXWork != null) {
            mWXWork.release();
        }
    }
}
