/*
 * Ring view that fills a gold arc clockwise from the top over a set duration. A linear
 * ValueAnimator drives it, storing its 0 to 1 value in progress and redrawing each frame.
 * setDuration restarts the countdown and onDestory stops it. The listener is called only when the
 * animation ends without being cancelled.
 */
package britenex.buddha.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环倒计时：在给定时长内画满一圈，结束时回调
 */
public class CountDownProgressBar extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /**
     * Fraction of the ring that is drawn, from 0 to 1. It keeps its last value after a stop.
     */
    private float progress;

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFCCAD52);
    }

    /**
     * 从头开始倒计时 millis 毫秒，走完回调 listener
     */
    public void setDuration(long millis, final OnFinishListener listener) {
        // Cancels any running countdown first, so two animators never write progress at once and
        // the old listener does not fire.
        onDestory();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag
            // is what keeps a stopped countdown from reporting that it finished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * 停止倒计时，不再回调
     */
    public void onDestory() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the ring's outer edge touches the view
        // edges instead of being clipped.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // An angle of -90 starts the arc at twelve o'clock; a progress of 0.25 sweeps 90 degrees,
        // to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
    }
}
