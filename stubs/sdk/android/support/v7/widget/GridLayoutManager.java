// Stands in for the Android support library class android.support.v7.widget.GridLayoutManager: lays a
// RecyclerView's items out in rows (or columns) of spanCount cells, an item taking as many cells as
// its SpanSizeLookup says.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }

    }

    private int mSpanCount;
    /**
     * With no setSpanSizeLookup here, every item takes one cell; the library lets callers replace
     * the lookup.
     */
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spans() {
        return mSpanCount;
    }

    @Override
    int spanOf(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }
}
