/*
 * Acts as the English study home screen. It finds its progress and count views and routes taps to
 * other screens. onClick sends the plan-update text to EngMakePlanActivity and the study text to
 * EngExamActivity. The three shortcut rows open EngStudyListActivity, EngWordStarListActivity and
 * EngStudyCalActivity, and the back icon finishes the screen. Launches do not finish this
 * activity, so returning from those screens comes back here.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;

//英语-主页
public class EngHomeActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivBack;
    private ImageView ivImg;
    private ProgressBar progessBar;
    private TextView tvWordCount;
    private TextView tvRestDay;
    private TextView tvUpdatePlan;
    private TextView tvNewNowcount;
    private TextView tvNewTolcount;
    private TextView tvStudy;
    private TextView tvBefNowcount;
    private TextView tvBefTolcount;
    private TextView tvRestudy;
    private LinearLayout llCkck;
    private LinearLayout llDcsc;
    private LinearLayout llXxrl;

    @Override
    public int getViewId() {
        return R.layout.activity_eng_home;
    }

    @Override
    public void initView() {
        setStatusBar();
        ivBack = findViewById(R.id.iv_back);
        ivImg = findViewById(R.id.iv_img);
        progessBar = findViewById(R.id.progess_bar);
        tvWordCount = findViewById(R.id.tv_word_count);
        tvRestDay = findViewById(R.id.tv_rest_day);
        tvUpdatePlan = findViewById(R.id.tv_update_plan);
        tvNewNowcount = findViewById(R.id.tv_new_nowcount);
        tvNewTolcount = findViewById(R.id.tv_new_tolcount);
        tvStudy = findViewById(R.id.tv_study);
        tvBefNowcount = findViewById(R.id.tv_bef_nowcount);
        tvBefTolcount = findViewById(R.id.tv_bef_tolcount);
        tvRestudy = findViewById(R.id.tv_restudy);
        llCkck = findViewById(R.id.ll_ckck);
        llDcsc = findViewById(R.id.ll_dcsc);
        llXxrl = findViewById(R.id.ll_xxrl);
    }

    @Override
    public void initListener() {
        // Seven views get this activity as their listener, and onClick has one case for each of
        // them.
        ivBack.setOnClickListener(this);
        tvRestDay.setOnClickListener(this);
        tvStudy.setOnClickListener(this);
        tvUpdatePlan.setOnClickListener(this);
        llCkck.setOnClickListener(this);
        llDcsc.setOnClickListener(this);
        llXxrl.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Branches on the tapped view's id. Each case either starts another screen or, for the
        // back icon, finishes this one.
        switch (view.getId()) {
            case R.id.tv_update_plan:
                startActivity(new Intent(this, EngMakePlanActivity.class));
                break;
            case R.id.tv_rest_day:
                break;
            case R.id.tv_study:
                // Starts the exam with a plain Intent carrying no extras; EngExamActivity builds
                // its own question list in loadData.
                startActivity(new Intent(EngHomeActivity.this, EngExamActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_ckck:
                startActivity(new Intent(this, EngStudyListActivity.class));
                break;
            case R.id.ll_dcsc:
                startActivity(new Intent(this, EngWordStarListActivity.class));
                break;
            case R.id.ll_xxrl:
                startActivity(new Intent(this, EngStudyCalActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
