/*
 * ScrollView for use inside another scrolling container; during each move it decides whether its
 * ancestors may take the gesture, through requestDisallowInterceptTouchEvent, which passes up the
 * parent chain.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView
{

    public InnerScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public InnerScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InnerScrollView(Context context)
    {
        super(context);
    }

    /**
     * X position at touch-down; each move is compared against it, not against the previous move.
     */
    int lastX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的x坐标
                lastX = (int) ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                View v = (View) getParent();
                while (!(v instanceof ScrollView) && !(v instanceof ListView))
                {
                    v = (View) v.getParent();
                    if (v == null)
                    {
                        break;
                    }
                }
                // Ancestors may intercept once the finger has gone more than 50 px sideways (down
                // at 100, now at 160) or this view is scrolled to its bottom. Otherwise they are
                // blocked, so this view scrolls.
                if (Math.abs(x - lastX) > 50)
                {
                    requestDisallowInterceptTouchEvent(false);
                } else if (getScrollY() + getHeight() >= computeVerticalScrollRange())
                {
                    requestDisallowInterceptTouchEvent(false);
                } else
                {
                    requestDisallowInterceptTouchEvent(true);
                }
        }
        return super.onTouchEvent(ev);

    }

}
