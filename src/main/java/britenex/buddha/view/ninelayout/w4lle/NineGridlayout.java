/*
 * Arranges an adapter's views in a grid of up to nine square cells. setAdapter rebuilds the
 * children and picks the column count. onMeasure derives the cell size from the width, and
 * onLayout places the cells row by row with a fixed gap. Taps are forwarded with their position to
 * an optional listener.
 */
package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格布局：最多 9 格；1 格占 2/3 宽，4 格排成 2 列，其余 3 列
 */
public class NineGridlayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private final int gap;
    private NineGridAdapter adapter;
    private OnItemClickListerner onItemClickListerner;
    private int columns = 3;
    private int cell;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dip2px(context, 4);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 4 dp at density 1.4 is 5.6, and adding 0.5 before
        // truncating gives 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.onItemClickListerner = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // The adapter must be non-null; a count above nine is cut to nine.
        int count = Math.min(9, adapter.getCount());
        // Math.max keeps columns at least 1 for an empty adapter, so the divisions by columns
        // never divide by zero.
        columns = count == 4 ? 2 : Math.min(3, Math.max(1, count));
        for (int i = 0; i < count; i++) {
            final int position = i;
            View child = adapter.getView(i, null);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after
                    // setAdapter.
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        // A single cell takes two thirds of the width: width 300 gives 200. Otherwise three cells
        // and two gaps fill the width, with two columns as well.
        cell = count == 1 ? width * 2 / 3 : (width - gap * 2) / 3;
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // The column is i % columns and the row is i / columns: with 3 columns, item 4 goes to
            // column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
