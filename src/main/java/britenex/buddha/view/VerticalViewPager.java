/*
 * A ViewPager driven by vertical swipes: each event is copied and its X and Y are swapped, with
 * scaling between width and height, before the pager's horizontal logic sees it. Interception
 * passes the swapped copy straight through. onTouchEvent records the swapped down point. On each
 * move it forwards the event only when the horizontal difference from that point (a vertical one
 * on screen) exceeds mTouchSlop and the summed horizontal distance exceeds the summed vertical
 * one; other moves return false.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 通过交换触摸坐标实现竖直滑动的ViewPager
 */

public class VerticalViewPager extends ViewPager {

    int move_x,move_y;

    /**
     * Never assigned here, so it stays 0 and any nonzero difference passes the slop test.
     */
    private int mTouchSlop;

    private float xDistance;

    private float yDistance;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080x1920 view, a touch at (0, 1920) becomes (1920/1920*1080, 0/1080*1920) = (1080,
        // 0).
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // obtain works on a copy, so the caller's event keeps its own coordinates.
        return super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(event)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent swappedEvent = swapTouchEvent(MotionEvent.obtain(event));

        int move_x_abs,move_y_abs;

        switch (swappedEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;

                move_x = (int) swappedEvent.getX();
                move_y = (int)swappedEvent.getY();

                Log.e("motion_event","down   x==y  "+move_x+" ==== "+move_y);
                super.onTouchEvent(swappedEvent);
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:

                Log.e("motion_event","move   x==y  "+move_x+" ==== "+move_y);

                move_y_abs = (int)swappedEvent.getY();
                move_x_abs = (int)swappedEvent.getX();

                // Differences are measured from the down point, not from the previous move, so
                // offsets of 5 then 10 add 15 to the running sum.
                final float xDiff = Math.abs(move_x_abs -  move_x);
                final float yDiff = Math.abs(move_y_abs -  move_y);

                xDistance += xDiff;
                yDistance += yDiff;

                boolean isXValide = xDiff > mTouchSlop && xDistance > yDistance;
                if(isXValide){
                    return super.onTouchEvent(swappedEvent);
                }
                return false;

            case MotionEvent.ACTION_UP:
                Log.e("motion_event","up   x==y  "+move_x+" ==== "+move_y);
                break;
        }

        return super.onTouchEvent(swappedEvent);
    }
}
