/*
 * A seek bar whose touch dragging can be switched off with setIsSlide(false), while progress set
 * from code still works. setIsThumb(false) replaces its thumb with the player thumb drawable.
 */
package britenex.buddha.gc;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import britenex.buddha.R;

public class GCSeekBar extends AppCompatSeekBar {
    private Context context;
    private boolean slideEnabled = true;

    public GCSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        this.context = context;
    }

    public GCSeekBar(Context context) {
        super(context);
        this.context = context;

    }

    public GCSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slideEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning false leaves the touch unconsumed, so dragging does not move the thumb.
        return false;
    }

    public void setIsSlide(boolean isSlide) {
        this.slideEnabled = isSlide;
    }

    public void setIsThumb(boolean isThumb) {
        // Passing true leaves the current thumb unchanged.
        if (!isThumb) {
            setThumb(ContextCompat.getDrawable(context, R.drawable.player_progress_seekbar_thumb));
        }
    }
}
