/*
 * Shows one course. It reads pid and group from the intent, then makes two signed requests in
 * initData: one for services, shown in an ExpandableListView, and one for lessons, shown in a
 * ListView. Each reply appends to its own list and notifies its adapter only when status is 0;
 * errors leave that list empty. The header buttons open batch download with pid and group, or the
 * download list with pid only.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseMonthAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseServiceAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athmodules.mycourse.bean.CourseService;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.bokecc.activity.DownloadListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A course of 我的直播课 (extras pid, group): its services (course/getCourseServices through
 * CourseServiceAdapter; 课程资料 opens HandoutActivity with its files), its lessons
 * (course/getMyCourseSubList) and the entries to 批量下载 (BatchDownActivity) and 下载列表
 * (DownloadListActivity).
 */
public class MyCourseSubActivity extends BaseActivity implements View.OnClickListener {

    private String pid;
    private String group;
    private ExpandableListView course_sub_services;
    private ListView course_sub_lessons;
    /**
     * Shared with CourseServiceAdapter and grown in place, so group positions in the view index
     * this list directly.
     */
    private final ArrayList<CourseService.DataBean.ListBean> services = new ArrayList<>();
    /**
     * Shared with CourseMonthAdapter the same way; lessons are appended in reply order.
     */
    private final List<MyCourseSubBeans.DataBean> lessons = new ArrayList<>();
    private CourseServiceAdapter serviceAdapter;
    private CourseMonthAdapter lessonAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_my_course_sub;
    }

    @Override
    public void initView() {
        course_sub_services = findViewById(R.id.course_sub_services);
        course_sub_lessons = findViewById(R.id.course_sub_lessons);
    }

    @Override
    public void initData() {
        // Either one is null if the starter left it out; both are passed unchanged into the
        // requests and the buttons' intents.
        pid = getIntent().getStringExtra("pid");
        group = getIntent().getStringExtra("group");
        serviceAdapter = new CourseServiceAdapter(this, services);
        course_sub_services.setAdapter(serviceAdapter);
        lessonAdapter = new CourseMonthAdapter(lessons, this);
        course_sub_lessons.setAdapter(lessonAdapter);
        SPUtils spUtils = new SPUtils(this);
        // One map serves both signs: first with course_id, then with course_id swapped for pid.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", pid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        // getCourseServices takes the token before the user id, whereas getMyCourseSub below takes
        // the user id first.
        Obtain.getCourseServices(spUtils.getUserToken(), spUtils.getUserID(), sign, pid, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                CourseService courseService = JSON.parseObject(result, CourseService.class);
                if (courseService.getStatus() == 0) {
                    services.addAll(courseService.getData().getList());
                    serviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
        // Removing course_id before adding pid leaves just user_id, token and pid in the map for
        // the lessons sign.
        map.remove("course_id");
        map.put("pid", pid);
        sign = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, map);
        // Along with pid, the lessons request carries group and the stored exam type.
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(), pid, sign, group, spUtils.getExamType(), "0", "0",
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        MyCourseSubBeans myCourseSubBeans = JSON.parseObject(result, MyCourseSubBeans.class);
                        if (myCourseSubBeans.getStatus() == 0) {
                            lessons.addAll(myCourseSubBeans.getData());
                            lessonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.course_sub_back).setOnClickListener(this);
        findViewById(R.id.course_sub_batch).setOnClickListener(this);
        findViewById(R.id.course_sub_downloads).setOnClickListener(this);
        // the rows have no children: a tap opens the course materials' handouts, the others stay
        course_sub_services.setOnGroupClickListener((parent, view, position, id) -> {
            CourseService.DataBean.ListBean service = services.get(position);
            // Only services of type "2" react. A null red_dot_file_ids is sent as an empty string,
            // so HandoutActivity always gets a string.
            if ("2".equals(service.getType())) {
                String unread = service.getRed_dot_file_ids();
                startActivity(new Intent(this, HandoutActivity.class).putExtra("file_json", service.getFile_json())
                        .putExtra("red_dot_file_ids", unread == null ? "" : unread));
            }
            // Returning true consumes the click, so the group never tries to expand.
            return true;
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_sub_back:
                finish();
                break;
            case R.id.course_sub_batch:
                // Batch download gets both pid and group, while the download list gets only pid.
                startActivity(new Intent(this, BatchDownActivity.class).putExtra("pid", pid).putExtra("group", group));
                break;
            case R.id.course_sub_downloads:
                startActivity(new Intent(this, DownloadListActivity.class).putExtra("pid", pid));
                break;
        }
    }
}
