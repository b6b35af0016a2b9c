package com.rallatra.rallatra_android.athbase.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.rallatra.rallatra_android.R;

/**
 * Determinate ProgressBar drawn as a ring: a full background circle, an arc clockwise from 12
 * o'clock covering progress / max of it, and the percentage in the middle. Progress and max are
 * ProgressBar's own (android:progress, android:max, setProgress).
 */
public class CustomCircleProgressBar extends ProgressBar {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float ringWidth;
    private int defaultSize;
    private int ringColor;
    private int progressColor;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The horizontal style is the determinate one, so progress values are kept and shown.
     */
    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        ringWidth = getResources().getDimension(R.dimen.custom_circle_ring_width);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.custom_circle_size);
        ringColor = ContextCompat.getColor(context, R.color.custom_circle_ring);
        progressColor = ContextCompat.getColor(context, R.color.custom_circle_progress);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(ContextCompat.getColor(context, R.color.custom_circle_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * wrap_content gets the custom_circle_size square; exact or bounded sizes are respected.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    /**
     * Draws the ring in the largest square that fits inside the padding, centred.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = (Math.min(contentWidth, contentHeight) - ringWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        ringPaint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);

        int max = getMax();
        float fraction = max > 0 ? (float) getProgress() / max : 0f;
        ringPaint.setColor(progressColor);
        canvas.drawArc(arcBounds, -90, 360f * fraction, false, ringPaint);

        textPaint.setTextSize(radius / 2f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(Math.round(fraction * 100) + "%", centerX, baseline, textPaint);
    }
}
