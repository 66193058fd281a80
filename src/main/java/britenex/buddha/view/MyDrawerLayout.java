/*
 * A DrawerLayout that measures at exactly the size its parent offers. It turns AT_MOST and
 * UNSPECIFIED specs into EXACTLY ones, because DrawerLayout's own measure rejects non-exact specs.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A wrap_content parent offering AT_MOST 1080 by 1920 yields EXACTLY 1080 by 1920. An
        // UNSPECIFIED spec of size 0 yields EXACTLY 0.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                widthSize, MeasureSpec.EXACTLY);
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                heightSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
    }
}
