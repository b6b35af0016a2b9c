package com.rallatra.rallatra_android.athmodules.mycourse.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a badge: a rounded rectangle in bgColor (filled, or only outlined when
 * stroke is true) with the text in textColor, padding px on each side inside it and margin px
 * of space after it.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final int padding;
    private final int margin;
    private final boolean stroke;

    public RoundBackgroundSpan(int bgColor, int textColor, int radius, int padding, int margin, boolean stroke) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
        this.margin = margin;
        this.stroke = stroke;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) + 2 * padding + margin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(bgColor);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + 2 * padding, bottom), radius, radius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
