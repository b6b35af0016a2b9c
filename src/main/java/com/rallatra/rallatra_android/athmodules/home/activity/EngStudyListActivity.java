/*
 * Shows three word lists (learned, not yet learned, remembered) as swipeable pages under a tab
 * bar. initView builds the tabs, then creates the pager and its adapter, then links the two with
 * setupWithViewPager. Tapping a tab moves the pager through the static getViewPager accessor, and
 * the back icon closes the screen. Each page is an EngStudyListFragment created with the key "1",
 * "2" or "3".
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.fragment.EngStudyListFragment;

import java.util.ArrayList;
import java.util.List;

public class EngStudyListActivity extends BaseActivity {

    /**
     * Used both for the tabs and for the adapter's page titles; it must have as many entries as
     * there are fragments, or getPageTitle goes out of range.
     */
    public String[] tabTitles = new String[]{"已学单词", "未学单词", "我记住的"};
    private TabLayout tlTab;
    private ViewPager viewPager;
    private ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setStatusBar();
        ivBack = findViewById(R.id.iv_back);
        tlTab = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.view_pager);

        // Tabs are added before the pager is attached; setupWithViewPager later rebuilds the tab
        // set from the adapter's page titles.
        initTab();
        initViewPager();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static accessor used by the tab listener to reach the private pager.
     */
    public static ViewPager getViewPager(EngStudyListActivity engStudyListActivity) {
        return engStudyListActivity.viewPager;
    }

    /**
     * Serves pages from the given fragment list in order and takes their titles by the same
     * position from tabTitles.
     */
    public class ExamPagerAdapter extends FragmentStatePagerAdapter {


        private final List<EngStudyListFragment> list;

        /**
         * Uses the activity's support fragment manager, so the fragments belong to this activity.
         */
        public ExamPagerAdapter(@NonNull AppCompatActivity fragment, List<EngStudyListFragment> list) {
            super(fragment.getSupportFragmentManager());
            this.list = list;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


    }


    /**
     * Adds one tab per title and moves the pager to the position of any tab the user selects.
     */
    public void initTab() {

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tlTab.newTab().setText(tabTitles[i]);
            tlTab.addTab(tab);
        }


        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                           @Override
                                           public void onTabSelected(TabLayout.Tab tab) {

                                               getViewPager(EngStudyListActivity.this).setCurrentItem(tab.getPosition());

                                           }

                                           @Override
                                           public void onTabUnselected(TabLayout.Tab tab) {

                                           }

                                           @Override
                                           public void onTabReselected(TabLayout.Tab tab) {

                                           }
                                       }


        );
    }

    /**
     * Creates all three fragments up front, in the same order as tabTitles, each with an empty
     * second argument.
     */
    public void initViewPager() {

        List<EngStudyListFragment> list = new ArrayList<>();

        list.add(EngStudyListFragment.newInstance("1", ""));
        list.add(EngStudyListFragment.newInstance("2", ""));
        list.add(EngStudyListFragment.newInstance("3", ""));

        ExamPagerAdapter examPagerAdapter = new ExamPagerAdapter(this, list);
        viewPager.setAdapter(examPagerAdapter);

        // Once linked, swiping the pager also changes the selected tab.
        tlTab.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_eng_study_list;
    }
}
