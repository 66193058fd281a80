/*
 * A RecyclerView whose touch interception is gated by a gesture listener's onDown result, falling
 * back to the normal behaviour when the listener is null.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class NormalRecyclerView extends RecyclerView {
    public MyGestureListener gestureListener;

    public NormalRecyclerView(Context context) {
        super(context);
        init();
    }

    public NormalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gestureListener = new MyGestureListener();
    }

    /**
     * SimpleOnGestureListener.onDown returns false and the subclass only forwards to it, so this
     * returns false and never intercepts, leaving events to child views; setting the public field
     * to null restores RecyclerView's own interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (gestureListener != null) {
            return gestureListener.onDown(e) ? super.onInterceptTouchEvent(e)
                    : false;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }
    }
}
