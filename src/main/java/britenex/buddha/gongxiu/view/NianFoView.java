/*
 * Plays a one-shot rise-and-fade on a text view. Each startAnimator call replaces any running
 * animation with a fresh one, and its end listener hides the view and restores its position and
 * opacity, so the next call starts from rest.
 */
package britenex.buddha.gongxiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The Buddha's name that rises and fades once for each chant: startAnimator shows the text and
 * floats it up while it fades out; the view hides again when done.
 */
public class NianFoView extends TextView {
    private static final long DURATION = 1500;
    private AnimatorSet animator;

    public NianFoView(Context context) {
        super(context);
    }

    public NianFoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NianFoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimator() {
        cancelAnimator();
        setVisibility(View.VISIBLE);
        // The text rises twice its own height, so a view 40 px tall moves 80 px up. Before layout
        // the height is 0, so a fixed 120 px is used instead.
        float rise = getHeight() > 0 ? getHeight() * 2f : 120f;
        animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(this, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.INVISIBLE);
                setTranslationY(0f);
                setAlpha(1f);
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
