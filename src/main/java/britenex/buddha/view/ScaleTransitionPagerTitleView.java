/*
 * A colour-transition pager title that also scales between mMinScale and full size as its tab is
 * selected or deselected. It turns bold when its tab enters and back to the default typeface when
 * its tab leaves.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView
  extends ColorTransitionPagerTitleView
{
  private float mMinScale = 0.75F;
  
  public ScaleTransitionPagerTitleView(Context context)
  {
    super(context);
  }
  
  public float getMinScale()
  {
    return this.mMinScale;
  }
  
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight)
  {
    super.onEnter(index, totalCount, enterPercent, leftToRight);

    // With mMinScale 0.75 and enterPercent 0.4, the scale is 0.75 + 0.25 × 0.4 = 0.85; at 1.0 it
    // is full size.
    setScaleX( this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
    setScaleY( this.mMinScale + (1.0F - this.mMinScale) * enterPercent);
    // The typeface changes on every enter call, whatever the percentage.
    setTypeface(Typeface.DEFAULT_BOLD);
  }
  
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight)
  {
    super.onLeave(index, totalCount, leavePercent, leftToRight);
    // With leavePercent 0.4, the scale is 1 − 0.25 × 0.4 = 0.9; a full leave ends at mMinScale.
    setScaleX( (this.mMinScale - 1.0F) * leavePercent + 1.0F);
    setScaleY( (this.mMinScale - 1.0F) * leavePercent + 1.0F);
    setTypeface(Typeface.DEFAULT);
  }
  
  public void setMinScale(float minScale)
  {
    this.mMinScale = minScale;
  }
}
