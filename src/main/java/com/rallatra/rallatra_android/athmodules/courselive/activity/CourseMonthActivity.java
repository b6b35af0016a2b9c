package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 课程预约: the course calendar.
 */
public class CourseMonthActivity extends PlainActivity {
}
