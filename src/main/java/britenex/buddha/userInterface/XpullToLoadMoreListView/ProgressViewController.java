/*
 * Base for canvas-drawn progress figures bound to a target View. Subclasses supply draw and
 * createAnimators and read their size from the target. setTargetView must come before
 * initAnimators, getWidth, getHeight and invalidateView, because each of these reads targetView.
 * changeStatus then starts, ends or cancels every animator in the list.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class ProgressViewController {

    public enum AnimStatus {
        START, END, CANCEL
    }

    private List<Animator> animators;
    private View targetView;

    public int getHeight() {
        return targetView.getHeight();
    }

    public View getTargetView() {
        return targetView;
    }

    public int getWidth() {
        return targetView.getWidth();
    }

    public void initAnimators() {
        animators = createAnimators();
    }

    public void invalidateView() {
        // postInvalidate may be called from any thread, so animator callbacks can trigger redraws
        // directly.
        targetView.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();

    public void changeStatus(AnimStatus status) {
        // Does nothing until initAnimators has built the list.
        if (animators == null) return;

        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            boolean isStarted = animator.isRunning();
            switch (status) {
                case START:
                    // START only starts animators that are not running; END and CANCEL only act on
                    // running ones.
                    if (isStarted) break;
                    animator.start();
                    break;
                case END:
                    if (!isStarted) break;
                    animator.end();
                    break;
                case CANCEL:
                    if (!isStarted) break;
                    animator.cancel();
                    break;
            }
        }
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

}
