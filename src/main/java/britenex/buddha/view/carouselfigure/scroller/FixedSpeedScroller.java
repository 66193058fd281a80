/*
 * Scroller that fixes the length of every animation. Both startScroll overloads drop any duration
 * passed in and scroll over mDuration, which is 1500 ms unless setmDuration changes it.
 */
package britenex.buddha.view.carouselfigure.scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }


    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int time) {
        mDuration = time;
    }

    /**
     * The duration argument is ignored, so a caller asking for a short or long scroll still gets
     * mDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }


    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

}
