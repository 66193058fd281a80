/*
 * A NestedScrollView that, once enabled through setCanPullDown, takes over a touch stream as soon
 * as the finger has moved more than 8 pixels vertically from its down point. onInterceptTouchEvent
 * records the down position and compares each move against it. When the flag is off, or the move
 * is within the threshold, interception falls back to NestedScrollView's own logic.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 允许上拉时，竖直滑动距离超过阈值即拦截触摸事件的NestedScrollView，
 * 由自身处理上下滑动。
 */
public class SuperNestScrollView extends NestedScrollView {
    /**
     * Raw screen Y of the last ACTION_DOWN, so this view's own offset does not affect the
     * distance.
     */
    private int downY;
    /**
     * A fixed pixel count, not scaled by screen density.
     */
    private int mTouchSlop = 8;
    private boolean isCanPullUp = false;

    public SuperNestScrollView(Context context) {
        super(context);
    }

    public SuperNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return 是否可以上拉
     */
    public boolean canPullUp() {
        return isCanPullUp;
    }

    /**
     * 该方法用于检测是否 在有子View能消费事件的情况下的移动距离已经足够拦截 事件了。
     *
     * @param ev 事件
     * @return 拦不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isCanPullUp) {
                    int moveY = (int) ev.getRawY();
                    // E.g. down at 500, move to 491: |9| > 8, so the gesture is intercepted;
                    // movement up and down both count.
                    if (Math.abs(downY - moveY) > mTouchSlop) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否能够上拉
     *
     * @param isCanPullDown 是否能够上拉
     */
    public void setCanPullDown(boolean isCanPullDown) {
        // Despite the name, this sets the flag read by canPullUp and by the intercept check.
        this.isCanPullUp = isCanPullDown;
    }
}
