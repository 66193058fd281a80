/*
 * Caps a RecyclerView's height. The XML constructors read a maximum from a styleable attribute,
 * and onMeasure swaps the parent's height spec for an AT_MOST spec of that size, so the list grows
 * with its content up to the cap and scrolls beyond it.
 */
package britenex.buddha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import britenex.buddha.R;

/**
 * Description: 指定RecyclerView的最大高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Maximum height in pixels. It stays 0, which means no cap, when the view is built from code
     * or the attribute is absent.
     */
    private int mHeightMax;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the styleable. A match_parent or wrap_content value
        // comes back negative, so it also leaves no cap.
        mHeightMax = a.getLayoutDimension(0, mHeightMax);
        a.recycle();
    }

    // 设置RecyclerView最大高度，超过此高度会产生滚动
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a 300px cap and a parent offering EXACTLY 1000, the spec becomes AT_MOST 300, so a
        // list needing 120px measures 120 and one needing 800 stops at 300.
        super.onMeasure(widthSpec, mHeightMax > 0
                ? MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST)
                : heightSpec);
    }
}
