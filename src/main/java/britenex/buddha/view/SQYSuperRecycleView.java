/*
 * A SuperRecyclerView whose measure pass replaces the parent's height constraint with a very large
 * upper bound, so it reports its full content height.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SQYSuperRecycleView
  extends SuperRecyclerView
{
  public SQYSuperRecycleView(Context context)
  {
    super(context);
  }
  
  public SQYSuperRecycleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public SQYSuperRecycleView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  // measure with an unbounded AT_MOST height so the list expands fully inside a scroll parent
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Integer.MIN_VALUE is the AT_MOST mode bit pattern. 536870911 is Integer.MAX_VALUE >> 2,
    // which fits the size bits. Any incoming height mode is discarded, including EXACTLY.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
  }
}
