/*
 * Hosts OpenMemberFragment in member_introduce_content and passes course_id from the intent
 * through as the fragment's argument bundle; the title is the activity's label.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.fragment.OpenMemberFragment;

/**
 * 会员介绍: the member course page (OpenMemberFragment) of the course_id it is handed.
 */
public class MemberIntroduceActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_member_introduce;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.member_introduce_title)).setText(getTitle());
    }

    @Override
    public void initData() {
        OpenMemberFragment fragment = new OpenMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", getIntent().getStringExtra("course_id"));
        // The bundle is set as the fragment's arguments before the transaction attaches it, so the
        // fragment can read course_id once its view is created.
        fragment.setParams(bundle);
        // replace drops whatever the container held. commit is asynchronous, so the fragment
        // appears after initData returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_introduce_content, fragment).commit();
    }

    @Override
    public void initListener() {
        findViewById(R.id.member_introduce_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
