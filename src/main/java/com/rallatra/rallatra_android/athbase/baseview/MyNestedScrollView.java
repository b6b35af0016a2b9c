package com.rallatra.rallatra_android.athbase.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Vertical NestedScrollView for the question text of a question page. It behaves as
 * NestedScrollView; the question fragments resize it through its layout params and watch its
 * touches.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
