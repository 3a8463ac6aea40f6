/*
 * Draws a white smiling face, two eye dots and a 140° mouth arc. While animated, it turns the
 * mouth once round the face every 1.2 s: the animator from startAnim writes angle and invalidates
 * the view, and onDraw reads angle.
 */
package com.dalterio.sdkbase.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的笑脸动画：两只眼睛，嘴巴沿圆周转动
 */
public class LoadingSmile extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;

    public LoadingSmile(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Sizes follow the smaller side: a 100-px view gets a 10-px stroke and an arc box from 10
        // to 90.
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // Angles run clockwise from 3 o'clock, so at angle 0 the arc spans 20° to 160°, the lower
        // half of the face, which makes the smile.
        canvas.drawArc(oval, angle + 20, 140, false, paint);
        // With the round cap, each point becomes a dot as wide as the stroke.
        canvas.drawPoint(size * 0.35f, size * 0.38f, paint);
        canvas.drawPoint(size * 0.65f, size * 0.38f, paint);
    }

    public void startAnim() {
        // An animator left running would keep redrawing alongside the new one, so it is cancelled
        // first.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * angle keeps its last value, so the mouth stays where it stopped.
     */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
