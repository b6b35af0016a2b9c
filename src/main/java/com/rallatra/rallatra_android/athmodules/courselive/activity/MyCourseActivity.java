/*
 * Lists the user's course names from a signed getMyCourse request made in initData. courses keeps
 * the parsed JSON items and names keeps their course_name at the same indexes, so a tapped row
 * position picks the matching JSON object for the extras.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的直播课: the user's courses (course/getMyCourseRootList: data[] of id, course_name,
 * group_status); a course opens MyCourseSubActivity with its id (pid) and group_status (group).
 */
public class MyCourseActivity extends BaseActivity {

    private ListView my_course_list;
    /**
     * Replaced by the reply's data array, so row i of the list is item i here.
     */
    private JSONArray courses = new JSONArray();
    /**
     * The adapter's backing list, filled in reply order and shown after notifyDataSetChanged.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        my_course_list = findViewById(R.id.my_course_list);
    }

    @Override
    public void initData() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        my_course_list.setAdapter(adapter);
        SPUtils spUtils = new SPUtils(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The sign is computed from the user_id and token entries named here. The TreeMap keeps
        // its keys in sorted order.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getMyCourse(spUtils.getUserID(), spUtils.getUserToken(), sign, spUtils.getExamType(), "0", "0", "0", "0",
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        JSONObject reply = JSON.parseObject(result);
                        // Only status 0 fills the list; any other status, or a request error,
                        // leaves it empty.
                        if (reply.getIntValue("status") == 0) {
                            courses = reply.getJSONArray("data");
                            for (int i = 0; i < courses.size(); i++) {
                                names.add(courses.getJSONObject(i).getString("course_name"));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.my_course_back).setOnClickListener(v -> finish());
        my_course_list.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject course = courses.getJSONObject(position);
            // pid carries the course id and group carries its group_status, which
            // MyCourseSubActivity passes on in its lesson request.
            startActivity(new Intent(this, MyCourseSubActivity.class).putExtra("pid", course.getString("id"))
                    .putExtra("group", course.getString("group_status")));
        });
    }

    @Override
    public void loadData() {
    }
}
