/*
 * Shows the daily study calendar screen; unlike the other screens it extends AppCompatActivity
 * directly and only sets its layout.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatra.rallatra_android.R;

/**
 * 设置每天学习的日历
 */
public class EngStudyCalActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_study_cal);

    }
}
