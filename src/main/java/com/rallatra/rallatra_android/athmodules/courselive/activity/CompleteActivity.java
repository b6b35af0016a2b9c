package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;

/**
 * Shown when the last module of a course column is done: a back button and a title naming the
 * course and column it was started for (extras course_id, col_id).
 */
public class CompleteActivity extends BaseActivity {

    private RelativeLayout complete_back;
    private TextView complete_title;

    @Override
    public int getViewId() {
        return R.layout.activity_complete;
    }

    @Override
    public void initView() {
        complete_back = findViewById(R.id.complete_back);
        complete_title = findViewById(R.id.complete_title);
    }

    @Override
    public void initData() {
        complete_title.setText(getString(R.string.complete_title, getIntent().getStringExtra("course_id"), getIntent().getStringExtra("col_id")));
    }

    @Override
    public void initListener() {
        complete_back.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
