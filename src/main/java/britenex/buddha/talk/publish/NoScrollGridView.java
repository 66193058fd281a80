/*
 * A GridView that lays out at the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package britenex.buddha.talk.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用于发布时选择更多 所里采取的控件
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // AT_MOST with a very large size lets the grid take all the height its rows need; shifting
      // by two keeps the value inside the bits MeasureSpec reserves for the size, since the top
      // two bits hold the mode.
      super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

}
