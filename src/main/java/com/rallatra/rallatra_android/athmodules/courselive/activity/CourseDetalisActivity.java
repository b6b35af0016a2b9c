package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 课程详情: the course (id) a push names.
 */
public class CourseDetalisActivity extends PlainActivity {
}
