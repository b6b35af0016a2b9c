package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for XTabLayout (com.androidkun:XTabLayout, not served) over material's TabLayout: up to
 * setxTabDisplayNum tabs share the width evenly; more than that scroll.
 */
public class XTabLayout extends TabLayout {

    private int displayNum;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int num) {
        displayNum = num;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        setTabMode(getTabCount() > displayNum ? MODE_SCROLLABLE : MODE_FIXED);
    }
}
