package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.view.View;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;

/**
 * One member course's page in OpenMenberActivity: shows the course its setParams bundle names
 * (course_id, type = tab index, title = course name).
 */
public class OpenMemberFragment extends BaseFragment {

    private TextView open_member_title;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_member;
    }

    @Override
    public void initView(View root) {
        open_member_title = root.findViewById(R.id.open_member_title);
    }

    @Override
    public void initData() {
        open_member_title.setText(getArguments().getString("title"));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
    }
}
