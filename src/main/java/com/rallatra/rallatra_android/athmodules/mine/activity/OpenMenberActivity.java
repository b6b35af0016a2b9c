/*
 * Builds a tabbed pager of membership pages, one OpenMemberFragment per VIP course. initData reads
 * an optional course_id and calls getVipCourse, which clears the shared lists and requests the VIP
 * course catalog for the stored province and exam type. On success it records each course's id and
 * name, then chains getMyVipList. getMyVipList requests the user's own VIP courses, puts those ids
 * first and appends the remaining catalog ids. It then creates the fragments and tab titles in
 * that order and selects the tab whose id equals course_id. A later result from
 * OpenMemberListActivity can select a different tab.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.VipCourseListBeans;
import com.rallatra.rallatra_android.athmodules.mine.fragment.OpenMemberFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.OpenResourMemberFragment;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMenberActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout open_member_back;
    private XTabLayout open_member_Tablayout;
    private ViewPager open_member_viewpager;
    private OpenMemberFragment openMemberFragment;
    private OpenResourMemberFragment openResourMemberFragment;
    /**
     * Log tag shared by both network callbacks.
     */
    private String TAG = "OpenMenberActivity";

    private SPUtils spUtils;
    private LiveFragmentPagerAdapter adapter;
    /**
     * Id of the course whose tab should be selected; set from the launching intent or from the
     * list screen's result, and compared by equals against tab ids.
     */
    public String course_id;
    private TextView open_member_list;
    private RelativeLayout null_data;
    /**
     * Set to the current activity in initData and never cleared here.
     */
    public static OpenMenberActivity instance;
    /**
     * Parallel to titlelist: entry i is the page and title of tab i, both built in myList order.
     */
    private List<Fragment> mFragmentTab = new ArrayList<>();
    private List<String> titlelist = new ArrayList<>();

    private TreeMap<String, String> idMap = new TreeMap<>();
    /**
     * Course id to display name; catalog names go in first and names from the user's own courses
     * overwrite them for the same id.
     */
    private Map<String, String> nameMap = new HashMap<>();
    private List<String> idList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private Map<String, List<String>> myMap = new TreeMap<>();

    public static List series_cidList = new ArrayList<>();
    /**
     * Course ids in tab order: the user's courses first, then catalog courses not matched by the
     * derived owned list.
     */
    public static List<String> myList = new ArrayList<>();
    /**
     * Catalog course ids in the order the catalog response lists them.
     */
    public static List<String> orList = new ArrayList<>();
    public static List<String> seriesCidList = new ArrayList<>();
    public VipCourseListBeans vipCourseList;

    @Override
    public int getViewId() {
        return R.layout.activity_open_menber;
    }

    @Override
    public void initView() {
        open_member_back = findViewById(R.id.open_member_back);
        open_member_Tablayout = findViewById(R.id.member_tab);
        open_member_viewpager = findViewById(R.id.open_member_viewpager);
        open_member_list = findViewById(R.id.open_member_list);
        null_data = findViewById(R.id.null_data);
    }

    @Override
    public void initData() {
        // Publishes this instance through the static field before the network calls start.
        instance = this;
        Intent intent = getIntent();
        try {
            // Leaves course_id null when the extra is absent, so no tab is preselected.
            if (intent.getStringExtra("course_id") != null) {
                course_id = intent.getStringExtra("course_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spUtils = new SPUtils(this);
        // Created here but not added to mFragmentTab; only OpenMemberFragment pages reach the
        // pager.
        openResourMemberFragment = new OpenResourMemberFragment();
        titlelist = new ArrayList<>();
        getVipCourse();
    }

    @Override
    public void initListener() {
        open_member_back.setOnClickListener(this);
        open_member_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpenMenberActivity.this, OpenMemberListActivity.class);
                // Request code 600 starts the list screen; onActivityResult does not check it and
                // acts on any non-null result.
                startActivityForResult(intent, 600);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled list screen returns no data, so the current tab stays selected.
        if (data != null) {
            course_id = data.getStringExtra("course_id");
            // Tab index equals the position in myList, because tabs are created in myList order.
            // For example, with myList [a, b, c] and a returned id b, tab 1 is selected.
            for (int i = 0; i < myList.size(); i++) {
                if (myList.get(i).equals(course_id)) {
                    open_member_Tablayout.getTabAt(i).select();
                }
            }
        }

    }

    public void getVipCourse() {
        // These lists are static and outlive the activity, so they must be emptied on every load;
        // otherwise reopening the screen would append duplicate ids and tabs.
        myList.clear();
        orList.clear();
        seriesCidList.clear();
        titlelist.clear();
        mFragmentTab.clear();
        nameMap.clear();
        TreeMap map = new TreeMap();
        map.put("province_id", spUtils.getProvince());
        map.put("exam_type", spUtils.getExamType());
        // The signature covers the same province and exam type values that are sent with the
        // request.
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, map);
        Obtain.getVipCourseList(spUtils.getProvince(), spUtils.getExamType(), sign, "0", new NewUrlCallback() {

            @Override
            public void success(String data) {
                try {
                    JSONObject rootObj = new JSONObject(data);
                    String status = rootObj.getString("status");
                    // The response is only mapped to VipCourseListBeans when status is "0"; any
                    // other status or a parse error stops the chain, and getMyVipList is never
                    // called.
                    if (status.equals("0")) {
                        vipCourseList = JSON.parseObject(data, VipCourseListBeans.class);
                        List<VipCourseListBeans.DataBean> list = vipCourseList.getData();
                        int n = vipCourseList.getData().size();
                        Log.i(TAG, "----大小---" + n);
                        for (int i = 0; i < n; i++) {
                            nameMap.put(list.get(i).getId(), list.get(i).getCourse_name());
                            orList.add(list.get(i).getId());
                        }
                        Log.i(TAG, "----大小---" + orList.toString());
                        // Called only after orList and nameMap are filled, because the merge below
                        // reads both.
                        getMyVipList();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void getMyVipList() {

        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The signature covers the user id and token that are sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getMyVipList(spUtils.getUserID(), spUtils.getUserToken(), sign, "2", new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject rootObj = new JSONObject(data);
                    String status = rootObj.getString("status");
                    if (status.equals("0")) {
                        // A data value of five characters or fewer is treated as "no owned
                        // courses", so the else branch lists every catalog course in catalog
                        // order.
                        if (rootObj.getString("data").length() > 5) {
                            JSONArray array = rootObj.getJSONArray("data");
                            List<String> myidList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String course_name = obj.getString("course_name");
                                // The id comes from the nested vip_user_info object, while the
                                // name comes from the outer entry.
                                String course_id = obj.getJSONObject("vip_user_info").getString("course_id");
                                myidList.add(course_id);
                                nameMap.put(course_id, course_name);
                                myList.add(course_id);
                                seriesCidList.add(course_id);
                            }
                            // Catalog ids found in the list that PhoneInfo.getNewList derives from
                            // the owned ids are skipped, so they are not added a second time after
                            // the owned entries.
                            List<String> newList = PhoneInfo.getNewList(myidList);
                            for (int i = 0; i < orList.size(); i++) {
                                if (!newList.contains(orList.get(i))) {
                                    myList.add(orList.get(i));
                                    seriesCidList.add(orList.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < orList.size(); i++) {
                                myList.add(orList.get(i));
                                seriesCidList.add(orList.get(i));
                            }
                        }
                        // Each page gets its course id, its tab position as the string "type", and
                        // its title. An id missing from nameMap becomes the text "null" through
                        // string concatenation.
                        for (int i = 0; i < myList.size(); i++) {
                            OpenMemberFragment fragment = new OpenMemberFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("course_id", myList.get(i));
                            bundle.putString("type", "" + i);
                            bundle.putString("title", "" + nameMap.get(myList.get(i)));
                            fragment.setParams(bundle);
                            titlelist.add("" + nameMap.get(myList.get(i)));
                            mFragmentTab.add(fragment);
                        }
                        Log.i(TAG, myList.toString() + "-------" + nameMap.toString());
                    } else {
                        // Status 29: the login has expired, so re-authenticate
                        if (status.equals("29")) {
                            finish();
                            new Identity(OpenMenberActivity.this).getIdentity();
                        }
                        // Any status other than "0" returns here, so the tabs, adapter and
                        // empty-state view are left unchanged.
                        return;
                    }
                    // A single course needs no tab strip, so it is hidden unless there are at
                    // least two titles.
                    if (titlelist.size() > 1) {
                        open_member_Tablayout.setVisibility(View.VISIBLE);
                    } else {
                        open_member_Tablayout.setVisibility(View.GONE);
                    }
                    try {
                        // Keeps every page alive, so switching tabs does not recreate fragments.
                        open_member_viewpager.setOffscreenPageLimit(myList.size());
                        LiveFragmentPagerAdapter adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), mFragmentTab, titlelist);
                        open_member_viewpager.setAdapter(adapter);
                        // Display count is set before setupWithViewPager so the strip sizes itself
                        // to all tabs.
                        open_member_Tablayout.setxTabDisplayNum(mFragmentTab.size());
                        open_member_Tablayout.setupWithViewPager(open_member_viewpager);
                    } catch (Exception e) {
                        Log.i(TAG, "=" + e.getMessage());
                    }
                    try {
                        // Runs after setupWithViewPager so the tabs exist; any exception during
                        // selection is caught and only printed.
                        for (int i = 0; i < myList.size(); i++) {
                            if (myList.get(i).equals(course_id)) {
                                open_member_Tablayout.getTabAt(i).select();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // seriesCidList is filled with the same ids in the same order as myList in
                        // this method, so the matching index is the same.
                        for (int i = 0; i < seriesCidList.size(); i++) {
                            if (seriesCidList.get(i).equals(course_id)) {
                                open_member_Tablayout.getTabAt(i).select();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows the empty placeholder when neither request produced any course.
                    if (myList.size() == 0) {
                        null_data.setVisibility(View.VISIBLE);
                    } else
                        null_data.setVisibility(View.GONE);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        // The back button simply closes the screen.
        if (view.getId() == R.id.open_member_back) {
            finish();
        }
    }

}
