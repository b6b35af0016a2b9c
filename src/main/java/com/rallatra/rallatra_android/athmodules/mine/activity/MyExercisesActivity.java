package com.rallatra.rallatra_android.athmodules.mine.activity;

import com.rallatra.rallatra_android.athbase.basescreen.PlainActivity;

/**
 * 我的练习: the user's practice papers.
 */
public class MyExercisesActivity extends PlainActivity {
}
