/*
 * Measures this RelativeLayout as a square by handing the width spec to both axes in onMeasure;
 * all three constructors only forward to RelativeLayout.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 定义一个正方形的layout
 *
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * With an exact width spec of 300px, both sides measure 300px; an unbounded width spec leaves
     * the height unbounded too.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格，使布局保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
