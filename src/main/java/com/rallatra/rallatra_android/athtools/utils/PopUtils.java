package com.rallatra.rallatra_android.athtools.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims an activity's window while a popup is shown over it.
 */
public class PopUtils {

    /**
     * Sets the window's alpha: 1 is fully opaque (no dimming), smaller values let what is behind
     * the window show through, so 0.5 dims it by half.
     */
    public static void bgAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
