/*
 * Drawable whose content can arrive after it is handed out: draw paints the public bitmap field at
 * the top-left of the bounds at its own size, then an optional overlay drawable. While both are
 * null it paints nothing.
 */
package com.rallatra.rallatra_android.other.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {
    // 在位图之上额外绘制的图层
    private Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Rect bounds = getBounds();
            // Draws without scaling, so the bounds should match the bitmap size, as URLImageParser
            // sets them.
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, getPaint());
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public Bitmap bitmap;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
