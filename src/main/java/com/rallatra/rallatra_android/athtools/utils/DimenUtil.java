package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp values to pixels for drawing code that works in float pixels.
 */
public class DimenUtil {

    /**
     * Returns dpValue in pixels for the context's display, unrounded.
     */
    public static float dp2px(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
