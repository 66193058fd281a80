/*
 * GridView that always measures its height with a very large AT_MOST bound, so inside a scrolling
 * parent it grows tall enough to show all its rows instead of scrolling.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：在滚动布局里按全部内容的高度展开
 */
public class SQYGridView extends GridView {

    public SQYGridView(Context context) {
        super(context);
    }

    public SQYGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
