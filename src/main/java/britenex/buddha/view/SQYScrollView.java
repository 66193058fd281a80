/*
 * A ScrollView that reports two kinds of event to one optional listener. Every scroll offset
 * change is passed on with touchReleased false. The end of a finger drag is passed on with
 * touchReleased true. A drag is tracked by a flag that ACTION_MOVE sets and ACTION_UP clears.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SQYScrollView
  extends ScrollView
{
  private ScrollViewChange mOnScrollChanged = null;
  /**
   * This flag is set only by ACTION_MOVE, so a tap without movement never fires the release
   * callback.
   */
  private boolean isScrolling = false;
  
  public SQYScrollView(Context context)
  {
    super(context);
  }
  
  public SQYScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public SQYScrollView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  public ScrollViewChange getOnScrollChanged()
  {
    return this.mOnScrollChanged;
  }
  
  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
  {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    if (this.mOnScrollChanged != null) {
      // Offset changes from a fling that continues after the finger lifts also arrive here, still
      // with touchReleased false.
      this.mOnScrollChanged.onScrollChangeListener(false, left, top, oldLeft, oldTop);
    }
  }
  
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_UP: 
          // a finger lifted after dragging ends the scroll gesture
          if (this.isScrolling) {
            if (this.mOnScrollChanged != null) {
              this.mOnScrollChanged.onScrollChangeListener(true, 0, 0, 0, 0);
            }
          }
          this.isScrolling = false;break;
      case MotionEvent.ACTION_MOVE: this.isScrolling = true;break;
    }
    // Each event still reaches ScrollView after the flag update, so normal dragging and flinging
    // keep working.
    return super.onTouchEvent(event);
  }
  
  public void setOnScrollChanged(ScrollViewChange scrollViewChange)
  {
    this.mOnScrollChanged = scrollViewChange;
  }
  
  public static abstract interface ScrollViewChange
  {
    /**
     * When touchReleased is true, all four offsets are 0 and are not positions.
     */
    public abstract void onScrollChangeListener(boolean touchReleased, int left, int top, int oldLeft, int oldTop);
  }
}
