/*
 * Makes a ScrollView that does not take over mainly horizontal drags, so its children can handle
 * them. Each gesture adds up the distance moved along each axis since the finger went down.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CalendarScrollView extends ScrollView {
    private float xDistance;
    private float yDistance;
    private float xLast;
    private float yLast;
    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Travel is summed as absolute values over the whole gesture. For example, moves of (5, 2)
     * then (3, 4) give 8 across and 6 down, so the scroll view does not intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Each new touch clears the totals, so distances never carry over between
                // gestures.
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Returning false leaves the event with the child. Ties and mostly vertical motion
                // go to ScrollView's normal check.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

}
