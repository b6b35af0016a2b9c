/*
 * Hosts three ranking pages in a pager and switches between them with three text tabs and a back
 * button. BaseActivity calls the hooks, and initView must run before initListener and initData
 * because both use the views it finds. initData copies paper_id, paper_ids and type from the
 * launch intent into one Bundle that all three fragments receive. It then fills the pager in the
 * order class rank (0), class inside (1), full member (2) and opens on page 1. onClick maps each
 * tab to its page index and highlights that tab.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.fragment.ClassInsideFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.ClassRankFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.FullMemberFragment;
import com.rallatra.rallatra_android.athmodules.mine.view.ViewPagerSlide;
import com.rallatra.rallatra_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 总排行榜Activity
 */

public class LeaderboardActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerSlide leader_board_viewpager; //viewpager

    private OptionAdapter optionAdapter; //viewpager 适配器

    private TextView leader_board_full; //全体成员Tv

    private TextView leader_board_class;//班级排名Tv

    private TextView leader_board_classinside; //班级内排名

    /**
     * Its order fixes the page indices that initData and onClick rely on.
     */
    private List<Fragment> fragmentList;

    private RelativeLayout feed_back; //返回

    private ClassRankFragment classRankFragment;
    private ClassInsideFragment classInsideFragment;
    private FullMemberFragment fullMemberFragment;


    /**
     * Colors the status bar before supplying the layout; any failure there is only printed, and
     * the layout id is still returned.
     */
    @Override
    public int getViewId() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.data_center_theme));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_leaderboard;
    }

    @Override
    public void initListener() {
        leader_board_full.setOnClickListener(this);
        leader_board_class.setOnClickListener(this);
        leader_board_classinside.setOnClickListener(this);
        feed_back.setOnClickListener(this);

    }

    @Override
    public void initView() {
        leader_board_viewpager = findViewById(R.id.leader_board_viewpager);
        leader_board_full = findViewById(R.id.leader_board_full);
        leader_board_class = findViewById(R.id.leader_board_class);
        leader_board_classinside = findViewById(R.id.leader_board_classinside);
        feed_back = findViewById(R.id.feed_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String paper_id = intent.getStringExtra("paper_id");
        String paper_ids = intent.getStringExtra("paper_ids");
        String type = intent.getStringExtra("type");


        // The same Bundle instance goes to every fragment, so all three read the same values; any
        // extra missing from the intent is null here.
        Bundle bundle = new Bundle();
        bundle.putString("paper_id",paper_id);
        bundle.putString("paper_ids",paper_ids);
        bundle.putString("type",type);

        fragmentList = new ArrayList<>();
        classRankFragment = new ClassRankFragment();
        classRankFragment.setParams(bundle);

        classInsideFragment = new ClassInsideFragment();
        classInsideFragment.setParams(bundle);

        fullMemberFragment = new FullMemberFragment();
        fullMemberFragment.setParams(bundle);

        fragmentList.add(classRankFragment);
        fragmentList.add(classInsideFragment);
        fragmentList.add(fullMemberFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        optionAdapter = new OptionAdapter(fragmentManager,fragmentList);
        leader_board_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();

        // setSlide(false) is applied to the pager, which starts on page 1, the class-inside
        // ranking, so page changes here come from the tab clicks in onClick.
        leader_board_viewpager.setSlide(false);
        leader_board_viewpager.setCurrentItem(1);

    }

    /**
     * Left empty; all setup happens in initData.
     */
    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Each tab selects its page and paints its own text bg_white and the other two
        // data_center_text; the indices are class 0, class inside 1 and full members 2, matching
        // fragmentList. The back button only finishes the activity.
        switch (v.getId()) {
            case R.id.leader_board_full:
                leader_board_viewpager.setCurrentItem(2);
                leader_board_full.setTextColor(getResources().getColor(R.color.bg_white));
                leader_board_class.setTextColor(getResources().getColor(R.color.data_center_text));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.data_center_text));
                break;
            case R.id.leader_board_class:
                leader_board_viewpager.setCurrentItem(0);
                leader_board_full.setTextColor(getResources().getColor(R.color.data_center_text));
                leader_board_class.setTextColor(getResources().getColor(R.color.bg_white));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.data_center_text));
                break;
            case R.id.leader_board_classinside:
                leader_board_viewpager.setCurrentItem(1);
                leader_board_full.setTextColor(getResources().getColor(R.color.data_center_text));
                leader_board_class.setTextColor(getResources().getColor(R.color.data_center_text));
                leader_board_classinside.setTextColor(getResources().getColor(R.color.bg_white));
                break;
            case R.id.feed_back:
                finish();
                break;
        }

    }
}
