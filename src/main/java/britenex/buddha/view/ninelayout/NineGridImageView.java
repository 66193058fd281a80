/*
 * Lays out up to nine image views in a grid of square cells. setImagesData copies the data, sets
 * the column count and creates one view per item through the adapter, which also loads each image
 * and handles taps. onMeasure then sizes the cells from the width, and onLayout places them row by
 * row. The adapter must be set before the data, or the grid hides itself.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张。1 张占一半宽的正方形；4 张排成 2 列；其余 3 列
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    /**
     * Copy of at most MAX_SIZE items; the click listeners read it when a tap happens.
     */
    private List<T> data = new ArrayList<>();
    private int columns = 3;
    /**
     * Side of each square cell in pixels, computed in onMeasure and reused by onLayout.
     */
    private int cell;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        // Items beyond nine are dropped; the sublist is copied, so later changes to the caller's
        // list have no effect here.
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list.subList(0, Math.min(MAX_SIZE, list.size())));
        if (adapter == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Four items give a 2 by 2 grid; 1 to 3 items give that many columns, and 5 to 9 give
        // three.
        columns = data.size() == 4 ? 2 : Math.min(3, data.size());
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), imageView, index, data);
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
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
        // One child takes half the width. Otherwise a cell is a third of the width after two gaps,
        // the same size with two columns: width 300 and gap 8 give (300 - 16) / 3 = 94.
        cell = count == 1 ? width / 2 : (width - gap * 2) / 3;
        // Ceiling division: 5 items in 3 columns need 2 rows, so the height is 2 * 94 + 8 = 196
        // plus padding.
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
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
