package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen: rows to feedback, about, the permissions screen and account cancellation, and
 * logout, which clears the stored session and posts the sticky Dropout event.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {

    private View my_set_back, set_feedback, set_about_us, set_quanxian, set_cancellation, set_exit;

    @Override
    public int getViewId() {
        return R.layout.activity_my_set;
    }

    @Override
    public void initView() {
        my_set_back = findViewById(R.id.my_set_back);
        set_feedback = findViewById(R.id.set_feedback);
        set_about_us = findViewById(R.id.set_about_us);
        set_quanxian = findViewById(R.id.set_quanxian);
        set_cancellation = findViewById(R.id.set_cancellation);
        set_exit = findViewById(R.id.set_exit);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        my_set_back.setOnClickListener(this);
        set_feedback.setOnClickListener(this);
        set_about_us.setOnClickListener(this);
        set_quanxian.setOnClickListener(this);
        set_cancellation.setOnClickListener(this);
        set_exit.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_set_back:
                finish();
                break;
            case R.id.set_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.set_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.set_quanxian:
                startActivity(new Intent(this, Mysetquanxian.class));
                break;
            case R.id.set_cancellation:
                startActivity(new Intent(this, CancellationActivity.class));
                break;
            case R.id.set_exit:
                new SPUtils(this).clearData();
                EventBus.getDefault().postSticky(new Dropout());
                finish();
                break;
        }
    }
}
