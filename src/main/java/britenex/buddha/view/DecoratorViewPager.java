/*
 * Lets a ViewPager page only on mostly horizontal drags, so vertical gestures are not consumed as
 * page swipes. Each press resets two running totals and records the press point; on every move the
 * horizontal and vertical offsets from that point are added to the totals. The pager only sees the
 * move when the current horizontal offset is above mTouchSlop and the horizontal total leads the
 * vertical total.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class DecoratorViewPager extends ViewPager {
    private float xDistance;
    private float yDistance;
    private int mTouchSlop;
    int move_x;
    int move_y;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            // Clears both totals and stores the press point as the reference for every later move;
            // returning true keeps this gesture's following events coming here.
            case MotionEvent.ACTION_DOWN://按下
                xDistance = 0;
                yDistance = 0;
                move_x = (int) ev.getX();
                move_y = (int) ev.getY();
                Log.e("motion_event","down   x==y  "+move_x+" ==== "+move_y);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE://移动
                Log.e("motion_event","move   x==y  "+move_x+" ==== "+move_y);
                // mCurX takes the Y coordinate and mCurY the X coordinate, so mCurY - move_x is
                // the horizontal offset and mCurX - move_y the vertical one.
                int  mCurX = (int) ev.getY();
                int  mCurY = (int) ev.getX();
                // Each move adds its whole offset from the press point, not the step since the
                // last move: press at (100,200), moves at (130,205) then (160,210) give xDistance
                // 30+60=90 and yDistance 5+10=15.
                xDistance += Math.abs(mCurY - move_x);
                yDistance += Math.abs(mCurX - move_y);
                //判断滑动意图，更倾向于横向滑动
                if (Math.abs(mCurY - move_x) > mTouchSlop && xDistance > yDistance) {
                    return super.onTouchEvent(ev);
                }
                // Moves that fail the test return false and never reach the pager, so it does not
                // page on them.
                return false;
            case MotionEvent.ACTION_UP://抬起
                Log.e("motion_event","up   x==y  "+move_x+" ==== "+move_y);
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }

    }
}
