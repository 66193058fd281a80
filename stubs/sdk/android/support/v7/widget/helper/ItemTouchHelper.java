// Stands in for the Android support library class android.support.v7.widget.helper.ItemTouchHelper:
// drag-to-reorder of a RecyclerView's items after a long press (the dragged item follows the finger
// and the callback is asked to move it over the item under it). Swiping is not handled.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public abstract static class Callback {

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * 8);
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags) | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                RecyclerView.ViewHolder target) {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /**
         * Does nothing here; the library's default scrolls the list, or asks the layout manager to
         * prepare for the drop, so the moved item stays in view.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private RecyclerView.ViewHolder mSelected;
    private int mDragFlags;
    private float mLastX;
    private float mLastY;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetector.onTouchEvent(e);
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetector.onTouchEvent(e);
            if (mSelected == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    drag(e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    RecyclerView.ViewHolder done = mSelected;
                    mSelected = null;
                    mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
                    // The item is cleared at once on lift or cancel; the library first animates it
                    // back into its slot and calls clearView when that animation ends.
                    mCallback.clearView(mRecyclerView, done);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (mCallback.isLongPressDragEnabled()) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder vh = child == null ? null : mRecyclerView.getChildViewHolder(child);
                    if (vh != null) {
                        mLastX = e.getX();
                        mLastY = e.getY();
                        select(vh);
                    }
                }
            }
        });
        recyclerView.addOnItemTouchListener(mTouchListener);
    }

    private void select(RecyclerView.ViewHolder vh) {
        int flags = mCallback.getMovementFlags(mRecyclerView, vh);
        mDragFlags = (flags >> (ACTION_STATE_DRAG * 8)) & 0xff;
        if (mDragFlags == 0) {
            return;
        }
        mSelected = vh;
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        mCallback.onSelectedChanged(vh, ACTION_STATE_DRAG);
    }

    private void drag(MotionEvent e) {
        View v = mSelected.itemView;
        float dx = e.getX() - mLastX;
        float dy = e.getY() - mLastY;
        mLastX = e.getX();
        mLastY = e.getY();
        // Any horizontal flag frees both left and right, and any vertical flag frees both up and
        // down; the library clamps each axis, so with DOWN alone the item can only move down.
        if ((mDragFlags & (LEFT | RIGHT | START | END)) != 0) {
            v.setTranslationX(v.getTranslationX() + dx);
        }
        if ((mDragFlags & (UP | DOWN)) != 0) {
            v.setTranslationY(v.getTranslationY() + dy);
        }
        float cx = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f - mRecyclerView.getScrollX();
        float cy = v.getTop() + v.getTranslationY() + v.getHeight() / 2f - mRecyclerView.getScrollY();
        // Swaps with the first other child under the dragged item's centre; the library waits for
        // a move threshold, picks among overlapping children by distance, and scrolls the list
        // when the drag nears its edge.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View other = mRecyclerView.getChildAt(i);
            if (other == v) {
                continue;
            }
            float ol = other.getLeft() - mRecyclerView.getScrollX();
            float ot = other.getTop() - mRecyclerView.getScrollY();
            if (cx >= ol && cx < ol + other.getWidth() && cy >= ot && cy < ot + other.getHeight()) {
                RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(other);
                if (target == null || !mCallback.canDropOver(mRecyclerView, mSelected, target)) {
                    return;
                }
                int from = mSelected.getAdapterPosition();
                int to = target.getAdapterPosition();
                int oldLeft = v.getLeft();
                int oldTop = v.getTop();
                if (mCallback.onMove(mRecyclerView, mSelected, target)) {
                    mCallback.onMoved(mRecyclerView, mSelected, from, target, to, other.getLeft(), other.getTop());
                    // The item now sits in the target's cell: keep it under the finger.
                    v.setTranslationX(v.getTranslationX() + oldLeft - other.getLeft());
                    v.setTranslationY(v.getTranslationY() + oldTop - other.getTop());
                }
                return;
            }
        }
    }
}
