package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 会员介绍: the member course offer for the course_id it is handed.
 */
public class MemberIntroduceActivity extends PlainActivity {
}
