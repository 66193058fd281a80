/*
 * Draws a looping loading figure. Two pie arcs rotate in opposite directions to open and close a
 * mouth facing right, while a dot slides from the right edge to the centre and fades.
 * createAnimators starts four infinite 650 ms animators. Each one writes a field that draw reads
 * and then calls invalidateView.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class Pacman extends ProgressViewController {
    /**
     * Eye alpha, animated from 255 down to 122; the mouth is always drawn at 255.
     */
    private int alpha;
    private float circleX;

    /**
     * upAngle swings 0 to 45 to 0 and downAngle swings 0 to -45 to 0, in step.
     */
    private float upAngle;
    private float downAngle;

    private void drawEye(Canvas canvas, Paint paint) {
        // Integer division: a width of 110 gives a radius of 10; widths below 11 give 0.
        float r = getWidth() / 11;
        paint.setAlpha(alpha);
        canvas.drawCircle(circleX, getHeight() / 2, r, paint);
    }

    private void drawPacman(Canvas canvas, Paint paint) {
        // Despite the names, these are half the width and half the height taken separately, so a
        // non-square view draws an oval.
        int halfMinWidth = getWidth() / 2;
        int halfMinHeight = getHeight() / 2;

        canvas.save();
        canvas.translate(halfMinWidth, halfMinHeight);
        canvas.rotate(upAngle);
        paint.setAlpha(255);
        // The arc box is the half size divided by 1.7; a width of 100 gives a horizontal bound of
        // about ±29.4.
        RectF upR = new RectF(-halfMinWidth / 1.7f, -halfMinHeight / 1.7f, halfMinWidth / 1.7f, halfMinHeight / 1.7f);
        // The upper arc covers 0° to 270° and the lower covers 90° to 360°, so at rest together
        // they fill the circle. At ±45° both cover 45° to 315°, leaving a 90° gap around 0°, which
        // is the open mouth.
        canvas.drawArc(upR, 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(halfMinWidth, halfMinHeight);
        canvas.rotate(downAngle);
        paint.setAlpha(255);
        RectF downR = new RectF(-halfMinWidth / 1.7f, -halfMinHeight / 1.7f, halfMinWidth / 1.7f, halfMinHeight / 1.7f);
        canvas.drawArc(downR, 90, 270, true, paint);
        canvas.restore();
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Width is read once here, so the target view must already be laid out or every position
        // collapses to 0.
        int r = getWidth() / 11;

        // The dot moves from the right edge, inset by its radius, to the horizontal centre, then
        // restarts.
        ValueAnimator xAnim = ValueAnimator.ofFloat(getWidth() - r, getWidth() / 2);
        xAnim.setDuration(650);
        xAnim.setInterpolator(new LinearInterpolator());
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleX = (float) animation.getAnimatedValue();
                invalidateView();
            }
        });
        // Each animator starts as soon as it is created, so initAnimators also begins playback.
        xAnim.start();

        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
        alphaAnim.setDuration(650);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidateView();
            }
        });
        alphaAnim.start();

        ValueAnimator upAnimator = ValueAnimator.ofFloat(0, 45, 0);
        upAnimator.setDuration(650);
        upAnimator.setRepeatCount(ValueAnimator.INFINITE);
        upAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upAngle = (float) animation.getAnimatedValue();
                invalidateView();
            }
        });
        upAnimator.start();

        ValueAnimator downAnimator = ValueAnimator.ofFloat(0, -45, 0);
        downAnimator.setDuration(650);
        downAnimator.setRepeatCount(ValueAnimator.INFINITE);
        downAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                downAngle = (float) animation.getAnimatedValue();
                invalidateView();
            }
        });
        downAnimator.start();

        animators.add(xAnim);
        animators.add(alphaAnim);
        animators.add(upAnimator);
        animators.add(downAnimator);

        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The mouth is drawn first so the dot paints over it.
        drawPacman(canvas, paint);
        drawEye(canvas, paint);
    }
}
