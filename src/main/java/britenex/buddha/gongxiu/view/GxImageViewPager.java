package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the practice photo viewer. A zoomed image can hand the pager a pointer it no longer
 * tracks; that touch is dropped instead of ending the screen.
 */
public class GxImageViewPager extends ViewPager {

    public GxImageViewPager(Context context) {
        super(context);
    }

    public GxImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewPager throws IllegalArgumentException for a pointer index it no longer has.
        // Returning false leaves the event to the child.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This is the same case while dragging. False marks the event as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
