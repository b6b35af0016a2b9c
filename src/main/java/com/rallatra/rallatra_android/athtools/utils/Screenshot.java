/*
 * Renders a ScrollView's first child, including its off-screen part, into a new white-backed
 * bitmap as tall as all its children combined.
 */
package com.rallatra.rallatra_android.athtools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

public class Screenshot {
    public static Bitmap getScrollScreenShot(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Sets each child's background to white permanently, so the view keeps that colour
            // after the capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.getChildAt(0).draw(canvas);
        return bitmap;
    }
}
