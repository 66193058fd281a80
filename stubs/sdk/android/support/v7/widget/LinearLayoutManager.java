// Stands in for the Android support library class android.support.v7.widget.LinearLayoutManager: lays
// a RecyclerView's items out in one row or column and answers which of them are in view.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Visible items are found by checking each bound holder's view against the RecyclerView's own
 * scroll position and size, since every item has a laid-out view in this stub.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    boolean mReverseLayout;
    boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    /**
     * Ignored in this stub; in the library this switches the scrollbar thumb between visible-pixel
     * and item-count measures.
     */
    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToItem(position, offset, false);
        }
    }

    /** Whether the item at position shows in the recycler's viewport (wholly when complete). */
    private boolean inView(int position, boolean complete) {
        View v = findViewByPosition(position);
        RecyclerView rv = mRecyclerView;
        if (v == null || rv == null) {
            return false;
        }
        int start = mOrientation == VERTICAL ? rv.getScrollY() : rv.getScrollX();
        int end = start + (mOrientation == VERTICAL ? rv.getHeight() : rv.getWidth());
        int vs = mOrientation == VERTICAL ? v.getTop() : v.getLeft();
        int ve = mOrientation == VERTICAL ? v.getBottom() : v.getRight();
        return complete ? vs >= start && ve <= end : ve > start && vs < end;
    }

    private int find(boolean first, boolean complete) {
        int count = mRecyclerView == null ? 0 : mRecyclerView.holderCount();
        for (int k = 0; k < count; k++) {
            int i = first ? k : count - 1 - k;
            if (inView(i, complete)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() {
        return find(true, false);
    }

    public int findLastVisibleItemPosition() {
        return find(false, false);
    }

}
