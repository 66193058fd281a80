// Stands in for the Android support library class android.support.v7.widget.RecyclerView: a ViewGroup
// that binds a view holder for every item its adapter gives, lays the items out in its layout
// manager's orientation and span count (with the item decorations' offsets), scrolls them, and
// refreshes when the adapter notifies a change.
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, this class binds a holder and attaches a child view for every adapter item
 * whenever data changes, recycles nothing that is off screen and runs no item animations. It
 * scrolls the whole ViewGroup through View.scrollTo instead of offsetting its children, so
 * getScrollX and getScrollY hold the scroll position, where the library keeps both at zero.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouchListener;
    private OnScrollListener mScrollListener;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private final State mState = new State();
    private final Recycler mRecycler = new Recycler();
    private boolean mDataChanged = true;
    private boolean mNotifyScrolled;
    private int mContentWidth;
    private int mContentHeight;
    private int mPendingScrollPosition = NO_POSITION;
    private int mPendingScrollOffset;
    private final OverScroller mScroller;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            markChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            markChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount && positionStart >= 0 && positionStart <= mHolders.size(); i++) {
                mHolders.add(positionStart, null);
            }
            markChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount && positionStart < mHolders.size(); i++) {
                ViewHolder gone = mHolders.remove(positionStart);
                if (gone != null) {
                    recycle(gone);
                }
            }
            markChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition < mHolders.size() && toPosition < mHolders.size()) {
                mHolders.add(toPosition, mHolders.remove(fromPosition));
            }
            markChanged();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    // ---- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder h : mHolders) {
            if (h != null) {
                recycle(h);
            }
        }
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        markChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The library throws IllegalArgumentException when the layout manager is already attached to
     * another RecyclerView; this stub just takes it over.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        markChanged();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Ignored in this stub, where any adapter change re-measures and rebinds everything; the
     * library uses the flag to skip re-measuring on content changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        markChanged();
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        mDecorations.add(index < 0 ? mDecorations.size() : index, decor);
        markChanged();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.remove(listener);
        if (mActiveItemTouchListener == listener) {
            mActiveItemTouchListener = null;
        }
    }

    void markChanged() {
        mDataChanged = true;
        mNotifyScrolled = true;
        requestLayout();
        invalidate();
    }

    // ---- holders

    private void recycle(ViewHolder h) {
        if (h.itemView.getParent() == this) {
            removeViewInLayout(h.itemView);
        }
        if (mAdapter != null) {
            mAdapter.onViewRecycled(h);
        }
        h.mOwner = null;
        h.mPosition = NO_POSITION;
    }

    /**
     * Rebinding every item on each change stands in for the library's partial updates; holders are
     * reused only by matching view type, first at the same index and then from surplus positions
     * at or beyond the new count.
     */
    private void syncHolders() {
        mDataChanged = false;
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = null;
            if (i < old.size() && old.get(i) != null && old.get(i).mItemViewType == type) {
                h = old.set(i, null);
            } else {
                for (int j = 0; j < old.size(); j++) {
                    if (old.get(j) != null && old.get(j).mItemViewType == type && j >= count) {
                        h = old.set(j, null);
                        break;
                    }
                }
            }
            if (h == null) {
                h = mAdapter.createViewHolder(this, type);
            }
            h.mOldPosition = h.mPosition;
            h.mPosition = i;
            h.mOwner = this;
            mHolders.add(h);
        }
        for (ViewHolder h : old) {
            if (h != null) {
                recycle(h);
            }
        }
        boolean ordered = getChildCount() == mHolders.size();
        for (int i = 0; ordered && i < mHolders.size(); i++) {
            ordered = getChildAt(i) == mHolders.get(i).itemView;
        }
        if (!ordered) {
            removeAllViewsInLayout();
            for (ViewHolder h : mHolders) {
                if (h.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                }
                ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
                LayoutParams rlp;
                if (lp == null) {
                    rlp = generateDefaultLayoutParams();
                } else if (!(lp instanceof LayoutParams)) {
                    rlp = (LayoutParams) generateLayoutParams(lp);
                } else {
                    rlp = (LayoutParams) lp;
                }
                rlp.mViewHolder = h;
                addViewInLayout(h.itemView, -1, rlp, true);
                mAdapter.onViewAttachedToWindow(h);
            }
        }
        for (ViewHolder h : mHolders) {
            ((LayoutParams) h.itemView.getLayoutParams()).mViewHolder = h;
            mAdapter.bindViewHolder(h, h.mPosition);
        }
    }

    /**
     * The library throws IllegalArgumentException for a view whose parent is another view; this
     * stub looks for a holder and returns null when it finds none.
     */
    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).mViewHolder != null) {
            return ((LayoutParams) lp).mViewHolder;
        }
        for (ViewHolder h : mHolders) {
            if (h.itemView == child) {
                return h;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getLayoutPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    /**
     * Same as the adapter position in this stub; the library tells them apart while adapter
     * updates are still pending.
     */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX() - getScrollX();
            float top = child.getTop() + child.getTranslationY() - getScrollY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    ViewHolder holderAt(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    int holderCount() {
        return mHolders.size();
    }

    // ---- measure and layout

    private boolean vertical() {
        return mLayout == null || mLayout.orientation() == VERTICAL;
    }

    private void itemOffsets(Rect out, View child) {
        out.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : mDecorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, mState);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
    }

    private static int childSpec(int parentMode, int avail, int dim, boolean scrollAxis) {
        avail = Math.max(0, avail);
        if (dim >= 0) {
            return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        }
        if (parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (dim == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(avail, scrollAxis ? parentMode : MeasureSpec.EXACTLY);
        }
        return scrollAxis ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mDataChanged) {
            syncHolders();
        }
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        boolean vertical = vertical();
        int spans = mLayout == null ? 1 : Math.max(1, mLayout.spans());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = MeasureSpec.getSize(crossSpec) - crossPad;
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainAvail = MeasureSpec.getSize(mainSpec) - mainPad;
        Rect deco = new Rect();
        int col = 0;
        int rowStart = 0;
        int rowExtent = 0;
        int crossUsed = 0;
        for (ViewHolder h : mHolders) {
            View child = h.itemView;
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mViewHolder = h;
            int span = Math.min(spans, Math.max(1, mLayout == null ? 1 : mLayout.spanOf(h.mPosition)));
            if (col + span > spans) {
                rowStart += rowExtent;
                rowExtent = 0;
                col = 0;
            }
            itemOffsets(deco, child);
            lp.mDecorInsets.set(deco);
            int cell = crossAvail * span / spans;
            int cellStart = crossAvail * col / spans;
            int cw;
            int ch;
            if (vertical) {
                int ws = childSpec(crossMode, cell - deco.left - deco.right - lp.leftMargin - lp.rightMargin, lp.width, false);
                int hs = childSpec(mainMode, mainAvail - deco.top - deco.bottom - lp.topMargin - lp.bottomMargin, lp.height, true);
                child.measure(ws, hs);
                cw = child.getMeasuredWidth();
                ch = child.getMeasuredHeight();
                int left = getPaddingLeft() + cellStart + deco.left + lp.leftMargin;
                int top = getPaddingTop() + rowStart + deco.top + lp.topMargin;
                lp.mBounds.set(left, top, left + cw, top + ch);
                rowExtent = Math.max(rowExtent, ch + deco.top + deco.bottom + lp.topMargin + lp.bottomMargin);
                crossUsed = Math.max(crossUsed, cellStart + cw + deco.left + deco.right + lp.leftMargin + lp.rightMargin);
            } else {
                int ws = childSpec(mainMode, mainAvail - deco.left - deco.right - lp.leftMargin - lp.rightMargin, lp.width, true);
                int hs = childSpec(crossMode, cell - deco.top - deco.bottom - lp.topMargin - lp.bottomMargin, lp.height, false);
                child.measure(ws, hs);
                cw = child.getMeasuredWidth();
                ch = child.getMeasuredHeight();
                int left = getPaddingLeft() + rowStart + deco.left + lp.leftMargin;
                int top = getPaddingTop() + cellStart + deco.top + lp.topMargin;
                lp.mBounds.set(left, top, left + cw, top + ch);
                rowExtent = Math.max(rowExtent, cw + deco.left + deco.right + lp.leftMargin + lp.rightMargin);
                crossUsed = Math.max(crossUsed, cellStart + ch + deco.top + deco.bottom + lp.topMargin + lp.bottomMargin);
            }
            col += span;
        }
        int mainContent = rowStart + rowExtent + mainPad;
        int crossContent = (spans > 1 && crossMode != MeasureSpec.UNSPECIFIED ? crossAvail : crossUsed) + crossPad;
        int mainSize = resolve(mainContent, mainSpec);
        int crossSize = resolve(crossContent, crossSpec);
        if (mHolders.isEmpty() && MeasureSpec.getMode(mainSpec) != MeasureSpec.EXACTLY) {
            mainSize = Math.min(mainSize, mainPad);
        }
        if (vertical) {
            mContentWidth = crossSize;
            mContentHeight = mainContent;
            setMeasuredDimension(crossSize, mainSize);
        } else {
            mContentWidth = mainContent;
            mContentHeight = crossSize;
            setMeasuredDimension(mainSize, crossSize);
        }
    }

    private static int resolve(int content, int spec) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(content, size);
            default:
                return content;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        for (ViewHolder h : mHolders) {
            Rect bounds = ((LayoutParams) h.itemView.getLayoutParams()).mBounds;
            h.itemView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        if (mPendingScrollPosition != NO_POSITION && !mHolders.isEmpty()) {
            int pos = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            scrollToItem(pos, mPendingScrollOffset, false);
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
        if (mNotifyScrolled) {
            mNotifyScrolled = false;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- decorations

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDrawOver(c, this, mState);
        }
    }

    // ---- scrolling

    private int maxScrollX() {
        return Math.max(0, mContentWidth - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, mContentHeight - getHeight());
    }

    /**
     * The library ignores absolute scrollTo calls and only logs a warning; this stub uses the call
     * to clamp and apply every scroll, including drags and flings.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchOnScrolled(l - oldl, t - oldt);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int state) {
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        onScrollStateChanged(state);
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(mContentWidth, getWidth());
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    private boolean canScrollV() {
        return mLayout != null && mLayout.canScrollVertically();
    }

    private boolean canScrollH() {
        return mLayout != null && mLayout.canScrollHorizontally();
    }

    /**
     * This always lines the item's start up with the padded start of the viewport, whereas the
     * library's LinearLayoutManager scrolls only as far as needed to make the item visible.
     */
    public void scrollToPosition(int position) {
        scrollToItem(position, 0, false);
    }

    public void smoothScrollToPosition(int position) {
        scrollToItem(position, 0, true);
    }

    void scrollToItem(int position, int offset, boolean smooth) {
        if (position < 0) {
            return;
        }
        if (mDataChanged || position >= mHolders.size() || getWidth() == 0) {
            mPendingScrollPosition = position;
            mPendingScrollOffset = offset;
            requestLayout();
            return;
        }
        View v = mHolders.get(position).itemView;
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        int x = vertical() ? getScrollX()
                : v.getLeft() - lp.mDecorInsets.left - lp.leftMargin - getPaddingLeft() - offset;
        int y = vertical() ? v.getTop() - lp.mDecorInsets.top - lp.topMargin - getPaddingTop() - offset
                : getScrollY();
        if (smooth) {
            smoothScrollBy(x - getScrollX(), y - getScrollY());
        } else {
            stopScroll();
            scrollTo(x, y);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        mScroller.forceFinished(true);
        // The duration is fixed at 250 ms here; the library works out a duration from the
        // distance.
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, 250);
        setScrollState(SCROLL_STATE_SETTLING);
        removeCallbacks(mSettle);
        postOnAnimation(mSettle);
    }

    public void stopScroll() {
        mScroller.forceFinished(true);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public boolean fling(int velocityX, int velocityY) {
        velocityX = canScrollH() ? velocityX : 0;
        velocityY = canScrollV() ? velocityY : 0;
        if (Math.abs(velocityX) < mMinFling && Math.abs(velocityY) < mMinFling) {
            return false;
        }
        mScroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, maxScrollX(), 0, maxScrollY());
        setScrollState(SCROLL_STATE_SETTLING);
        removeCallbacks(mSettle);
        postOnAnimation(mSettle);
        return true;
    }

    /** Steps a smooth scroll or fling once a frame until the scroller is done. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postOnAnimation(this);
            } else if (mScrollState == SCROLL_STATE_SETTLING) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(mItemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                mActiveItemTouchListener = l;
                return true;
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = !mScroller.isFinished();
                if (mDragging) {
                    mScroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - mDownX);
                float dy = Math.abs(e.getY() - mDownY);
                if (!mDragging && ((canScrollV() && dy > mTouchSlop && dy > dx)
                        || (canScrollH() && dx > mTouchSlop && dx > dy))) {
                    mDragging = true;
                    mLastX = e.getX();
                    mLastY = e.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mActiveItemTouchListener != null) {
            mActiveItemTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveItemTouchListener = null;
            }
            return true;
        }
        if (!canScrollV() && !canScrollH()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = Math.abs(e.getX() - mDownX);
                    float dy = Math.abs(e.getY() - mDownY);
                    if ((canScrollV() && dy > mTouchSlop) || (canScrollH() && dx > mTouchSlop)) {
                        mDragging = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mDragging) {
                    int sx = canScrollH() ? (int) (mLastX - e.getX()) : 0;
                    int sy = canScrollV() ? (int) (mLastY - e.getY()) : 0;
                    scrollBy(sx, sy);
                }
                mLastX = e.getX();
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    if (!fling((int) -mVelocityTracker.getXVelocity(), (int) -mVelocityTracker.getYVelocity())) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    // ---- nested classes

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        final Rect mBounds = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }

    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mOldPosition = NO_POSITION;
        int mItemViewType = -1;
        long mItemId = NO_ID;
        boolean mRecyclable = true;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        private List<AdapterDataObserver> snapshot() {
            synchronized (mObservers) {
                return new ArrayList<>(mObservers);
            }
        }

        void notifyChanged() {
            for (AdapterDataObserver o : snapshot()) {
                o.onChanged();
            }
        }

        void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : snapshot()) {
                o.onItemRangeChanged(start, count, payload);
            }
        }

        void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : snapshot()) {
                o.onItemRangeInserted(start, count);
            }
        }

        void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : snapshot()) {
                o.onItemRangeRemoved(start, count);
            }
        }

        void notifyItemMoved(int from, int to) {
            for (AdapterDataObserver o : snapshot()) {
                o.onItemRangeMoved(from, to, 1);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (mHasStableIds) {
                holder.mItemId = getItemId(position);
            }
            // Payloads are dropped: every bind gets an empty list, so a notifyItemChanged payload
            // never reaches onBindViewHolder as it does in the library.
            onBindViewHolder(holder, position, Collections.<Object>emptyList());
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public final boolean hasObservers() {
            return mObservable.hasObservers();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            mObservable.notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

    }

    /**
     * Empty in this stub; the library's Recycler holds scrap and pooled views.
     */
    public final class Recycler {
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        private boolean mAutoMeasure = true;

        public abstract LayoutParams generateDefaultLayoutParams();

        int orientation() {
            return VERTICAL;
        }

        int spans() {
            return 1;
        }

        int spanOf(int position) {
            return 1;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        /**
         * The flag is stored but never read in this stub; in the library it changes how the
         * RecyclerView measures itself.
         */
        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        /**
         * Marks the data changed, so the next layout rebinds every item, whereas in the library
         * this only requests a new layout pass.
         */
        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.markChanged();
            }
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view);
        }

        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.holderAt(position);
            return h == null ? null : h.itemView;
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToItem(position, 0, false);
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.scrollToItem(position, 0, true);
        }

    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, parent.getChildLayoutPosition(view), parent);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        /**
         * Never called by this stub, which does not forward requestDisallowInterceptTouchEvent to
         * item touch listeners as the library does.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemAnimator {
        /**
         * Always false in this stub, since no item animations run; in the library it reports
         * whether any are in progress.
         */
        public boolean isRunning() {
            return false;
        }

    }
}
