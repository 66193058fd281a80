// Stands in for the Android support library class android.support.v4.view.ViewPager: a ViewGroup that
// shows its adapter's pages side by side, one page at a time, and moves between them by
// setCurrentItem or a horizontal swipe, telling its page-change listeners.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    static class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mPageMargin;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private PageTransformer mPageTransformer;
    private final Scroller mScroller;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mInLayout;
    private boolean mPopulatePending;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mIsBeingDragged;
    private VelocityTracker mVelocityTracker;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledPagingTouchSlop();
        mMinFlingVelocity = (int) (400 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(true);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        // Like the real pager, pages are only rebuilt when the limit changes.
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    /**
     * The reverseDrawingOrder flag is ignored here, unlike the support ViewPager, which uses it to
     * draw its pages in reverse order.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        transformPages();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mOnPageChangeListener != null) {
            all.add(mOnPageChangeListener);
        }
        return all;
    }

    private int pageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + mPageMargin;
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = mCurItem != item;
        // When the item is unchanged and not forced, the support ViewPager returns without
        // scrolling. This stub still scrolls to the item, and that is what makes a drag that does
        // not change page snap back.
        if (!changed && !always && !mItems.isEmpty()) {
            scrollToItem(item, smoothScroll);
            return;
        }
        mCurItem = item;
        populate();
        scrollToItem(item, smoothScroll);
        if (changed) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(item);
            }
        }
    }

    private void scrollToItem(int item, boolean smooth) {
        int pw = pageWidth();
        if (pw <= 0) {
            return;
        }
        int dest = item * pw;
        if (smooth && getWindowToken() != null && dest != getScrollX()) {
            mScroller.abortAnimation();
            setScrollState(SCROLL_STATE_SETTLING);
            // Settling always takes 250 ms here, whereas the support ViewPager works the duration
            // out from the distance and the fling velocity.
            mScroller.startScroll(getScrollX(), 0, dest - getScrollX(), 0, 250);
            removeCallbacks(mSettle);
            postOnAnimation(mSettle);
        } else {
            mScroller.abortAnimation();
            scrollTo(dest, 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    /** Steps a smooth scroll once a frame until the scroller is done. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mScroller.isFinished()) {
                return;
            }
            mScroller.computeScrollOffset();
            scrollTo(mScroller.getCurrX(), 0);
            if (mScroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int pw = pageWidth();
        if (pw <= 0) {
            return;
        }
        int position = l / pw;
        int offsetPixels = l - position * pw;
        for (OnPageChangeListener li : listeners()) {
            li.onPageScrolled(position, offsetPixels / (float) pw, offsetPixels);
        }
        transformPages();
    }

    private void transformPages() {
        int pw = pageWidth();
        if (mPageTransformer == null || pw <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mPageTransformer.transformPage(child, (child.getLeft() - getPaddingLeft() - getScrollX()) / (float) pw);
        }
    }

    void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        boolean started = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (!started) {
                mAdapter.startUpdate(this);
                started = true;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else {
                ii.position = newPos;
            }
        }
        if (started) {
            mAdapter.finishUpdate(this);
        }
        int count = mAdapter.getCount();
        if (mCurItem >= count) {
            mCurItem = Math.max(0, count - 1);
        }
        populate();
        requestLayout();
    }

    void populate() {
        if (mAdapter == null) {
            return;
        }
        if (getWindowToken() == null && getMeasuredWidth() == 0) {
            // Like the real pager, pages are made at the first measure, once the pager is attached.
            mPopulatePending = true;
            return;
        }
        mPopulatePending = false;
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        Object primary = null;
        for (int pos = start; pos <= end; pos++) {
            ItemInfo found = null;
            for (ItemInfo ii : mItems) {
                if (ii.position == pos) {
                    found = ii;
                    break;
                }
            }
            if (found == null) {
                found = new ItemInfo();
                found.position = pos;
                found.object = mAdapter.instantiateItem(this, pos);
                mItems.add(found);
            }
            if (pos == mCurItem) {
                primary = found.object;
            }
        }
        if (count > 0) {
            mAdapter.setPrimaryItem(this, mCurItem, primary);
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (mInLayout) {
            addViewInLayout(child, index, params);
            measurePage(child);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPopulatePending) {
            requestLayout();
        }
    }

    private void measurePage(View child) {
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        mInLayout = true;
        try {
            if (mPopulatePending || (mAdapter != null && mItems.isEmpty() && mAdapter.getCount() > 0)) {
                mPopulatePending = false;
                populate();
            }
        } finally {
            mInLayout = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measurePage(child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pw = pageWidth();
        int cw = pw - mPageMargin;
        int ch = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            if (ii == null || child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + ii.position * pw;
            child.layout(left, getPaddingTop(), left + cw, getPaddingTop() + ch);
        }
        if (mScroller.isFinished() && !mIsBeingDragged && pw > 0 && getScrollX() != mCurItem * pw) {
            scrollTo(mCurItem * pw, 0);
        }
        transformPages();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The support ViewPager intercepts only when the horizontal travel is more than
                // twice the vertical (dx * 0.5 > dy). Here any dx larger than dy will do, so more
                // diagonal moves start a page drag.
                if (!mIsBeingDragged && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDrag(MotionEvent ev) {
        mIsBeingDragged = true;
        mLastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal slop is checked here, and only the first pointer is
                // followed. The support ViewPager tracks the active pointer through
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev);
                }
                if (mIsBeingDragged) {
                    int max = Math.max(0, (mAdapter.getCount() - 1) * pageWidth());
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    // Drags stop hard at the first and last pages, where the support ViewPager
                    // shows an edge effect.
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                    mLastX = ev.getX();
                }
                break;
            // ACTION_CANCEL is handled like ACTION_UP and can move to a neighbour page, unlike the
            // support ViewPager, which on cancel settles back on the current item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float moved = ev.getX() - mDownX;
                    int pw = pageWidth();
                    int target = mCurItem;
                    // A fling faster than mMinFlingVelocity, or a drag past a third of the page,
                    // moves one page. The support ViewPager also needs a minimum fling distance,
                    // and otherwise rounds the scroll offset with a 0.4 or 0.6 cut.
                    if (vx < -mMinFlingVelocity || moved < -pw / 3f) {
                        target = mCurItem + 1;
                    } else if (vx > mMinFlingVelocity || moved > pw / 3f) {
                        target = mCurItem - 1;
                    }
                    mIsBeingDragged = false;
                    setCurrentItemInternal(target, true, false);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }
}
