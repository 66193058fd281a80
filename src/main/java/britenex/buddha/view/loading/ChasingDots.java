/*
 * Animatable drawable driven by an infinite, linear, 2 s animator that stores a 0 to 1 progress
 * and invalidates. draw rotates the canvas by progress × 360° around the center and draws two
 * dots, one near the top edge and one near the bottom edge. Nothing moves until start is called;
 * stop cancels the animator and leaves the last frame drawn.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画：两个圆点绕中心旋转，并交替放大缩小
 */
public class ChasingDots extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public ChasingDots() {
        paint.setColor(0xFFCCAD52);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The dot radius is a fifth of the shorter side. With 120 px bounds, the dots are 24 px
        // and their centers sit 24 px in from the top and bottom.
        float maxRadius = size / 5f;
        canvas.save();
        canvas.rotate(progress * 360f, cx, cy);
        for (int i = 0; i < 2; i++) {
            double phase = (progress + i * 0.5) * 2 * Math.PI;
            // The scale runs from 0.5 to 1 through |cos|: progress 0 gives full size and 0.25
            // gives half size. The 0.5 offset shifts the phase by π, which |cos| ignores, so both
            // dots share the same scale on every frame.
            float scale = (float) (0.5 + 0.5 * Math.abs(Math.cos(phase)));
            float dotY = i == 0 ? bounds.top + maxRadius : bounds.bottom - maxRadius;
            canvas.drawCircle(cx, dotY, maxRadius * scale, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        // The guard avoids restarting, which would jump an animation that is already running back
        // to progress 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return 120;
    }

    @Override
    public int getIntrinsicHeight() {
        return 120;
    }
}
