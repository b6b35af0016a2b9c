/*
 * Draws an animated progress ring: a fixed background arc and, on top of it, a second arc whose
 * sweep grows with the current progress. The constructor reads radius and stroke width from styled
 * attributes, then fixes the colors, a maximum of 100 and the arc geometry. setProgress clamps a
 * target and hands it to a ValueAnimator, whose frames write the progress field and request a
 * redraw, so onDraw always paints from that field. onMeasure sizes the view to fit the ring when
 * the parent does not fix an exact size.
 */
package com.rallatra.rallatra_android.other.modeltest.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athtools.utils.DimenUtil;

public class ReportCircleProgressBar extends View {
    // 内圈颜色
    private int insideColor;
    // 最大进度
    private int maxProgress;
    // 外圈颜色
    private int outsideColor;
    // 外圈半径
    private float outsideRadius;
    // 圆环宽度
    private float progressWidth;
    // 当前进度
    private float progress;
    // 起始角度
    private float startAngle;
    // 角度
    private float angle;
    // 进度
    private String progressText;
    private Paint paint;
    private int progressTextColor;
    private Rect rect;
    public ReportCircleProgressBar(Context context) {
        this(context, null);
    }

    public ReportCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ReportCircleProgressBar, defStyleAttr, 0);
        // Attributes are read by styleable index rather than by name; the radius defaults to 60dp
        // and the stroke width to 24dp when the layout omits them.
        outsideRadius = ta.getDimension(1, DimenUtil.dp2px(getContext(), 60.0F));
        progressWidth = ta.getDimension(2,
                DimenUtil.dp2px(getContext(), 24.0F));
        startAngle = ta.getDimension(3,
                DimenUtil.dp2px(getContext(), 24.0F));
        angle = ta.getDimension(0,
                DimenUtil.dp2px(getContext(), 24.0F));
        ta.recycle();
        // 初始化数据
        initData();

        paint = new Paint();
    }

    private void initData() {
        // 内圈颜色
        insideColor = ContextCompat.getColor(getContext(), R.color.circle_bg);
        // 外圈颜色
        outsideColor = ContextCompat.getColor(getContext(), R.color.circle_process);
        progressTextColor = ContextCompat.getColor(getContext(), R.color.text_color);
        // 最大进度100
        maxProgress = 100;

        startAngle = 135.0F;
        angle = 270.0F;
    }

    /**
     * Cancels any running animation first so only one animator writes progress at a time; each run
     * starts again from 0 rather than from the current value, waits 100ms, then rises linearly to
     * the target over one second.
     */
    private void startAnim(float mode) {

        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, mode);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float)animation.getAnimatedValue();

                // postInvalidate can be called from any thread; the redraw it schedules reads the
                // updated progress in onDraw.
                ReportCircleProgressBar.this.postInvalidate();
            }
        });
        animator.setStartDelay(100);
        //执行时常
        animator.setDuration(1000);
        //插值器
        animator.setInterpolator(new LinearInterpolator());
        //开始
        animator.start();
    }

    private ValueAnimator animator;

    private String getProgressText() {
        return ((int)progress + "天,目标3天，每天20分钟");
    }


    public int getInsideColor() {
        return insideColor;
    }

    synchronized public int getMaxProgress() {
        return maxProgress;
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    synchronized public float getProgress() {
        return progress;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    /**
     * 在画布上绘画（重点）
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取圆心的x坐标
        int center = getWidth() / 2;
        // 获取圆心的y坐标
        int centerY = getHeight() / 2;
        // 分别为内外圈画笔设置各自属性，主要包括颜色，笔触类型，宽度等
        // 外圈画笔
        paint.setColor(insideColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // The stroke is centred on the arc path, so half of progressWidth lies outside
        // outsideRadius; onMeasure adds the full width to the diameter for that reason.
        paint.setStrokeWidth(progressWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        // 绘制外圈同心圆圆环
        RectF rectF = new RectF(
                center - outsideRadius,
                centerY - outsideRadius,
                center + outsideRadius,
                centerY + outsideRadius);
        // The bounding square has a side of twice the radius and is centred in the view; with
        // angle 0 at three o'clock and angles growing clockwise, a start of 135 and a sweep of 270
        // leave a 90-degree gap at the bottom.
        canvas.drawArc(rectF,startAngle,angle,false,paint);


        // 内圈画笔
        Paint mPaint1 = new Paint();
        mPaint1.setColor(insideColor); // 设置圆环的颜色
        mPaint1.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint1.setStrokeWidth(progressWidth); // 设置圆环的宽度
        mPaint1.setAntiAlias(true); // 消除锯齿

        // Replaces the color just set, so the progress arc is painted in outsideColor over the
        // background arc.
        mPaint1.setColor(outsideColor); // 设置圆弧的颜色


        // 绘制当前进度的圆弧
        RectF oval = new RectF(
                center - outsideRadius,
                centerY - outsideRadius,
                center + outsideRadius,
                centerY + outsideRadius);
        // The sweep is the full angle scaled by the progress fraction, in floating point because
        // progress is a float: progress 50 of 100 with angle 270 gives an arc of 135 degrees from
        // the same start angle as the background.
        canvas.drawArc(oval, startAngle, angle * (progress / maxProgress), false, mPaint1);


    }
    /**
     * 判断设置的宽高是具体的dp值，还是 match_parent,wrap_content,决定是取自身宽高还是设置的宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);//获得外框的宽
        int height = MeasureSpec.getSize(heightMeasureSpec);//获得外框的高

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);//获得widthSpecMode
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);//获得heightSpecMode

        int widthResult;
        int heightResult;

        // Any mode other than EXACTLY, including AT_MOST from wrap_content, yields the ring's own
        // size: with the default 60dp radius and 24dp stroke that is 144dp in each direction.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthResult = (int) (outsideRadius * 2 + progressWidth);//宽度设为半径的两倍加圆环宽度
        } else widthResult = width;

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightResult = (int) (outsideRadius * 2 + progressWidth);//高度设为半径的两倍加圆环宽度
        } else heightResult = height;

        setMeasuredDimension(widthResult, heightResult);

    }


    /**
     * The color, radius and width setters only store values and do not request a redraw, so
     * changes show up on the next draw pass.
     */
    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    synchronized public void setMaxProgress(int maxProgress) {
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    /**
     * Negative values throw and values above maxProgress are clamped to it; the field itself is
     * written only by the animator frames, so getProgress returns intermediate values until the
     * animation ends.
     */
    synchronized public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        startAnim(progress);

    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

}
