/*
 * Blocks user paging when slide is false. onInterceptTouchEvent then returns false so children
 * keep their touches, and onTouchEvent returns false so the pager never drags. setCurrentItem
 * needs no touch, so it still works.
 */
package com.rallatra.rallatra_android.athmodules.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off with setSlide(false); setCurrentItem still changes
 * the page.
 */
public class ViewPagerSlide extends ViewPager {

    private boolean slide = true;

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
