/*
 * Keeps the four top-level tabs in one container and switches between them by hiding and showing,
 * so a fragment stays alive once it has been created. The launch extra (through initData) and tab
 * clicks both go to show, which tracks the visible fragment in current and marks the matching tab
 * as selected. examMap is a static province table, filled once when the class loads.
 */
package com.rallatra.rallatra_android.athmodules;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.Fragment_My;
import com.rallatra.rallatra_android.athmodules.home.fragment.HistoryExamFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.LibraryFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.TodayFragment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The launcher: bottom tabs over the app's top-level fragments. The Intent extra "fragment"
 * names the tab to show ("fragment_library", "fragment_history", "fragment_today", "fragment_my");
 * without it the first tab shows.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Province id → name, for screens whose own dictionary request fails.
     */
    public static Map<String, String> examMap = new LinkedHashMap<>();

    static {
        // The pairs go into a LinkedHashMap in this order, so iterating examMap gives the
        // provinces in table order, from 110000 first to 650000 last.
        String[][] provinces = {{"110000", "北京"}, {"120000", "天津"}, {"130000", "河北"}, {"140000", "山西"},
                {"150000", "内蒙古"}, {"210000", "辽宁"}, {"220000", "吉林"}, {"230000", "黑龙江"}, {"310000", "上海"},
                {"320000", "江苏"}, {"330000", "浙江"}, {"340000", "安徽"}, {"350000", "福建"}, {"360000", "江西"},
                {"370000", "山东"}, {"410000", "河南"}, {"420000", "湖北"}, {"430000", "湖南"}, {"440000", "广东"},
                {"450000", "广西"}, {"460000", "海南"}, {"500000", "重庆"}, {"510000", "四川"}, {"520000", "贵州"},
                {"530000", "云南"}, {"540000", "西藏"}, {"610000", "陕西"}, {"620000", "甘肃"}, {"630000", "青海"},
                {"640000", "宁夏"}, {"650000", "新疆"}};
        for (String[] province : provinces) {
            examMap.put(province[0], province[1]);
        }
    }

    private TextView home_tab_library;
    private TextView home_tab_history;
    private TextView home_tab_today;
    private TextView home_tab_my;
    /**
     * The fragment shown last. It is null until the first show, which is how show tells a fresh
     * start from a tab switch.
     */
    private Fragment current;

    @Override
    public int getViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        home_tab_library = findViewById(R.id.home_tab_library);
        home_tab_history = findViewById(R.id.home_tab_history);
        home_tab_today = findViewById(R.id.home_tab_today);
        home_tab_my = findViewById(R.id.home_tab_my);
    }

    @Override
    public void initData() {
        // A missing extra gives null, and show maps null to the library tab.
        show(getIntent().getStringExtra("fragment"));
    }

    @Override
    public void initListener() {
        home_tab_library.setOnClickListener(this);
        home_tab_history.setOnClickListener(this);
        home_tab_today.setOnClickListener(this);
        home_tab_my.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab_library:
                show("fragment_library");
                break;
            case R.id.home_tab_history:
                show("fragment_history");
                break;
            case R.id.home_tab_today:
                show("fragment_today");
                break;
            case R.id.home_tab_my:
                show("fragment_my");
                break;
        }
    }

    /**
     * Shows the tab of that name, creating its fragment the first time; an unknown name shows
     * the first tab.
     */
    private void show(String name) {
        // Any name other than the three listed, null included, falls back to fragment_library; for
        // example, "fragment_exam" shows the library tab.
        String tag = Arrays.asList("fragment_history", "fragment_today", "fragment_my").contains(name) ? name : "fragment_library";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Once a fragment has been shown, only that previous one needs hiding.
        if (current != null) {
            transaction.hide(current);
        } else {
            // With no current fragment, the manager may still hold fragments under these tags, for
            // example after the activity is recreated. Hiding every one except the target keeps
            // them from overlapping it.
            for (String other : Arrays.asList("fragment_library", "fragment_history", "fragment_today", "fragment_my")) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(other);
                if (restored != null && restored != fragment) {
                    transaction.hide(restored);
                }
            }
        }
        // First visit to this tab: the fragment is built and added under its tag, so later calls
        // find it with findFragmentByTag instead of creating another.
        if (fragment == null) {
            fragment = tag.equals("fragment_my") ? new Fragment_My() : tag.equals("fragment_today") ? new TodayFragment()
                    : tag.equals("fragment_history") ? new HistoryExamFragment() : new LibraryFragment();
            transaction.add(R.id.home_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the hide and show before returning, so current and the tab states
        // match the screen at once.
        transaction.commitNow();
        current = fragment;
        // Each tab counts as selected only when the shown fragment is of its class.
        home_tab_library.setSelected(fragment instanceof LibraryFragment);
        home_tab_history.setSelected(fragment instanceof HistoryExamFragment);
        home_tab_today.setSelected(fragment instanceof TodayFragment);
        home_tab_my.setSelected(fragment instanceof Fragment_My);
    }
}
