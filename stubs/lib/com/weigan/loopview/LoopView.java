/*
 * Selection stops at the first and last item, unlike the library's wheel, which wraps around by
 * default until setNotLoop is called; a released drag also stops at once, with no fling after it.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoopView wheel (com.weigan:loopview is not served): draws five rows of its
 * items around the selected one. A drag moves the selection by whole rows, and its end reports the
 * selected index to the listener; setCurrentPosition moves it without a report.
 */
public class LoopView extends View {
    private static final int VISIBLE = 5;
    private static final int IDLE = 0;
    private static final int DRAGGING = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private int moved;
    private float downY;
    private OnItemSelectedListener listener;
    private OnItemScrollListener scrollListener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnItemScrollListener(OnItemScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private int rowHeight() {
        return Math.max(1, getHeight() / VISIBLE);
    }

    /** The index under the centre line, with the rows dragged so far. */
    private int current() {
        return Math.max(0, Math.min(items.size() - 1, selected + moved));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int dragged = (int) (downY - event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (scrollListener != null) {
                    scrollListener.onItemScrollStateChanged(this, selected, IDLE, DRAGGING, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved = Math.round((float) dragged / rowHeight());
                if (scrollListener != null) {
                    scrollListener.onItemScrolling(this, current(), DRAGGING, dragged);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moved = Math.round((float) dragged / rowHeight());
                selected = current();
                moved = 0;
                if (scrollListener != null) {
                    scrollListener.onItemScrollStateChanged(this, selected, DRAGGING, IDLE, dragged);
                }
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(selected);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        for (int i = -VISIBLE / 2; i <= VISIBLE / 2; i++) {
            int index = current() + i;
            if (index >= 0 && index < items.size()) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                float y = getHeight() / 2f + i * row - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
            }
        }
    }
}
