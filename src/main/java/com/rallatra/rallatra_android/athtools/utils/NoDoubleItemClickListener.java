package com.rallatra.rallatra_android.athtools.utils;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止快速点击事件: an item click listener that passes a click on only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last click it passed on. Subclasses implement
 * NoDoubleItemClickListener(...) instead of onItemClick.
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            NoDoubleItemClickListener(parent, view, position, id);
        }
    }
}
