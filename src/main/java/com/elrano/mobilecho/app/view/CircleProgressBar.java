/*
 * Custom view that draws a circular progress ring: a full background circle, an arc over it whose
 * length follows progress, and a small filled square at the center. The constructor reads sizes,
 * colors and the range from XML attributes into the fields, then builds three paints from them.
 * onDraw recomputes the ring bounds from the current size and padding on every frame. setProgress
 * stores a new value and requests a redraw.
 */
package com.elrano.mobilecho.app.view;

import com.elrano.mobilecho.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final Paint centerPaint;
    public final RectF arcBounds;
    /**
     * Android measures arc angles from three o'clock and counts clockwise, which is why -90 is
     * used here.
     */
    public final int startAngle = -90; // 从顶部开始

    public float strokeWidth = 6f;
    public float centerDotSize = 5f; // 中心圆点大小
    public float progress = 0f;
    public int progressColor = Color.BLUE;
    public int backgroundColor = Color.TRANSPARENT;
    public int minProgress = 0;
    public int maxProgress = 100;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 读取自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0,
                0
        );
        try {
            // Each index is a position in R.styleable.CircleProgressBar, so it
            // must match that array's order. A missing attribute keeps the field default.
            strokeWidth = a.getDimension(R.styleable.CircleProgressBar_cpb4StrokeWidth, strokeWidth);
            centerDotSize = a.getDimension(R.styleable.CircleProgressBar_cpb5CenterDotSize, centerDotSize);
            progress = a.getFloat(R.styleable.CircleProgressBar_cpb3Progress, progress);
            progressColor = a.getColor(R.styleable.CircleProgressBar_cpb7ProgressColor, progressColor);
            backgroundColor = a.getColor(R.styleable.CircleProgressBar_cpb6BackgroundColor, backgroundColor);
            minProgress = a.getInt(R.styleable.CircleProgressBar_cpb2MinProgress, minProgress);
            maxProgress = a.getInt(R.styleable.CircleProgressBar_cpb1MaxProgress, maxProgress);
        } finally {
            // recycle releases the TypedArray for reuse; placing it in finally releases it even if
            // reading an attribute throws.
            a.recycle();
        }

        // 背景圆画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // The paints take the color and width at this moment, so assigning progressColor or
        // backgroundColor later does not recolor anything that is drawn.
        backgroundPaint.setStrokeWidth(strokeWidth);

        // 进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // 中心点画笔
        centerPaint = new Paint();
        centerPaint.setColor(progressColor); // 与进度条同色

        // Allocated once and refilled in onDraw, so no rectangle is created per frame.
        arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        // Integer division rounds an odd size down; for example, a width of 101 gives a center of
        // 50.
        final int center_x = width / 2;
        final int center_y = height / 2;

        // 绘制中心正方形
        float halfSize = centerDotSize / 2;
        // With the default centerDotSize of 5, the square extends 2.5 units on each side of the
        // center point.
        canvas.drawRect(
                center_x - halfSize,
                center_y - halfSize,
                center_x + halfSize,
                center_y + halfSize,
                centerPaint
        );

        // 设置绘制区域
        arcBounds.set(
                getPaddingLeft() + strokeWidth / 2,
                getPaddingTop() + strokeWidth / 2,
                width - strokeWidth / 2 - getPaddingRight(),
                height - strokeWidth / 2 - getPaddingBottom()
        );

        // 绘制背景圆
        canvas.drawOval(arcBounds, backgroundPaint);

        // 绘制进度
        final float sweepAngle = 360f * progress / maxProgress;
        // The bounds are inset by half the stroke width because a stroke is centered on its path,
        // so the full line width stays inside the padding. The sweep is 360 * progress /
        // maxProgress; for example, 25 of 100 gives a 90-degree arc ending at three o'clock. A
        // maxProgress of 0 makes the sweep infinite or NaN.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
    }

    // 公共设置方法
    public void setProgress(float progress) {
        // The value is not clamped to the min–max range. invalidate schedules onDraw so the new
        // arc appears.
        this.progress = progress;
        invalidate();
    }
}
