package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;

/**
 * Converts dp to pixels with the display density of the given context. The name matches
 * android.graphics.PixelFormat, so callers import this class explicitly.
 */
public class PixelFormat {

    /**
     * Returns dip converted to pixels, rounded to the nearest whole pixel.
     */
    public static int formatDipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
