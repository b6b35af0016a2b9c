/*
 * Order screen: shows an OrderListFragment in fragment_container, and the back button closes the
 * activity.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.fragment.OrderListFragment;

public class OrderActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanxx);

        // 初始化返回按钮
        RelativeLayout myCourseBack = findViewById(R.id.my_course_back);
        myCourseBack.setOnClickListener(v -> finish());

        // 如果这是第一次创建活动，添加 Fragment
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment by itself, so
            // adding another here would stack a duplicate list.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new OrderListFragment())
                    .commit();
        }
    }
}
