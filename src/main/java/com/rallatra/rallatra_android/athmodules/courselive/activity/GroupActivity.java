package com.rallatra.rallatra_android.athmodules.courselive.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 押题: the prediction papers (id) of an exam type (exam_type) a push names.
 */
public class GroupActivity extends PlainActivity {
}
