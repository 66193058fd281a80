/*
 * ViewPager whose paging can be turned off: with scrollable false, both onInterceptTouchEvent and
 * onTouchEvent return false, so it neither takes touches from its pages nor swipes itself.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GongXiuViewPager extends ViewPager {
    private boolean scrollable = true;

    public GongXiuViewPager(Context context) {
        super(context);
    }
    public GongXiuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean isScrollable() {
        return scrollable;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Takes effect from the next touch event; paging is on by default.
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
