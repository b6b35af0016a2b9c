package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (not served by a registry): shows the bitmap,
 * rotates it by the given degrees, and crops it to the crop window, a rectangle that starts 10% inside
 * the image's edges; dragging moves the window's nearest edge. No zoom.
 */
public class CropImageView extends ImageView {

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public enum CropShape { RECTANGLE, OVAL }

    private final Paint paint = new Paint();
    private Bitmap bitmap;
    /** The crop window in bitmap pixels: left, top, right, bottom. */
    private final float[] window = new float[4];
    private int edge;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFFFFFF);
    }

    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setMultiTouchEnabled(boolean enabled) {
    }

    public void setCropShape(CropShape shape) {
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        if (bm != null) {
            window[0] = bm.getWidth() * 0.1f;
            window[1] = bm.getHeight() * 0.1f;
            window[2] = bm.getWidth() * 0.9f;
            window[3] = bm.getHeight() * 0.9f;
        }
    }

    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    /** The part of the bitmap inside the crop window, or null with no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, (int) window[0], (int) window[1],
                Math.max(1, (int) (window[2] - window[0])), Math.max(1, (int) (window[3] - window[1])));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF rect = new RectF(window[0], window[1], window[2], window[3]);
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] distance = {Math.abs(point[0] - window[0]), Math.abs(point[1] - window[1]),
                    Math.abs(point[0] - window[2]), Math.abs(point[1] - window[3])};
            edge = 0;
            for (int i = 1; i < 4; i++) {
                edge = distance[i] < distance[edge] ? i : edge;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int axis = edge % 2;
            float max = axis == 0 ? bitmap.getWidth() : bitmap.getHeight();
            float value = Math.max(0, Math.min(max, point[axis]));
            // The window keeps at least one pixel between opposite edges.
            window[edge] = edge < 2 ? Math.min(value, window[edge + 2] - 1) : Math.max(value, window[edge - 2] + 1);
            invalidate();
        }
        return true;
    }
}
