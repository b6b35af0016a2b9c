package com.rallatra.rallatra_android.other.modeltest.activity;

import android.widget.TextView;

import com.rallatra.rallatra_android.R;

/**
 * The report of a paper, timed exam or wrong-question round: the practice report
 * (ReportTestActivity, with its grid, analysis and wrong-question links) plus the paper's score and
 * submit time from the extras.
 */
public class ReportActivity extends ReportTestActivity {

    private TextView report_score, report_submit_time;

    @Override
    public int getViewId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        super.initView();
        report_score = findViewById(R.id.report_score);
        report_submit_time = findViewById(R.id.report_submit_time);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getStringExtra("score") != null) {
            report_score.setText(getString(R.string.report_score, getIntent().getStringExtra("score")));
        }
        if (getIntent().getStringExtra("submit_time") != null) {
            report_submit_time.setText(getString(R.string.report_submit_time, getIntent().getStringExtra("submit_time")));
        }
    }
}
