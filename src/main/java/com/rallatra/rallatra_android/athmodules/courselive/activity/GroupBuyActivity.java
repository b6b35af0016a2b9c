package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 拼团详情: the group buy (group_id) of a course (course_id) the user takes part in.
 */
public class GroupBuyActivity extends PlainActivity {
}
