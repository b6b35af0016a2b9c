package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的直播课: the user's live courses.
 */
public class MyCourseActivity extends PlainActivity {
}
