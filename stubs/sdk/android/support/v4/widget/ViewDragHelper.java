// Stands in for the Android support library class android.support.v4.widget.ViewDragHelper: lets a
// ViewGroup drag one of its children with the finger (positions clamped by the Callback) and settle a
// child at a given place with a scroller animation.
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class ViewDragHelper {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }

    private final ViewGroup mParent;
    private final Callback mCallback;
    private final OverScroller mScroller;
    private int mTouchSlop;
    private final float mMaxVelocity;
    private int mDragState = STATE_IDLE;
    private View mCapturedView;
    private int mActivePointerId = -1;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private float mLastY;
    private VelocityTracker mVelocityTracker;

    private ViewDragHelper(ViewGroup parent, Callback callback) {
        mParent = parent;
        mCallback = callback;
        ViewConfiguration vc = ViewConfiguration.get(parent.getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mMaxVelocity = vc.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(parent.getContext());
    }

    public static ViewDragHelper create(ViewGroup forParent, Callback cb) {
        return new ViewDragHelper(forParent, cb);
    }

    public static ViewDragHelper create(ViewGroup forParent, float sensitivity, Callback cb) {
        ViewDragHelper helper = create(forParent, cb);
        helper.mTouchSlop = (int) (helper.mTouchSlop * (1 / sensitivity));
        return helper;
    }

    private void setDragState(int state) {
        mParent.removeCallbacks(mSetIdle);
        if (mDragState != state) {
            mDragState = state;
            mCallback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                mCapturedView = null;
            }
        }
    }

    private final Runnable mSetIdle = new Runnable() {
        @Override
        public void run() {
            setDragState(STATE_IDLE);
        }
    };

    /**
     * No onViewCaptured callback is made on capture, since this stub's Callback has none; the
     * support ViewDragHelper calls it at this point.
     */
    private void captureChildView(View childView, int activePointerId) {
        mCapturedView = childView;
        mActivePointerId = activePointerId;
        setDragState(STATE_DRAGGING);
    }

    private boolean tryCapture(View child, int pointerId) {
        if (child == mCapturedView && mActivePointerId == pointerId) {
            return true;
        }
        if (child != null && mCallback.tryCaptureView(child, pointerId)) {
            captureChildView(child, pointerId);
            return true;
        }
        return false;
    }

    private View findTopChildUnder(int x, int y) {
        for (int i = mParent.getChildCount() - 1; i >= 0; i--) {
            View child = mParent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private boolean pastSlop(View child, float dx, float dy) {
        boolean h = mCallback.getViewHorizontalDragRange(child) > 0;
        boolean v = mCallback.getViewVerticalDragRange(child) > 0;
        if (h && v) {
            return dx * dx + dy * dy > mTouchSlop * mTouchSlop;
        }
        return h ? Math.abs(dx) > mTouchSlop : v && Math.abs(dy) > mTouchSlop;
    }

    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        mCapturedView = child;
        mActivePointerId = -1;
        return settle(finalLeft, finalTop);
    }

    private boolean settle(int finalLeft, int finalTop) {
        int startLeft = mCapturedView.getLeft();
        int startTop = mCapturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            mScroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        // Settling always takes 256 ms here, whereas the support ViewDragHelper derives the
        // duration from the distance and the velocity.
        mScroller.startScroll(startLeft, startTop, dx, dy, 256);
        setDragState(STATE_SETTLING);
        return true;
    }

    public boolean continueSettling(boolean deferCallbacks) {
        if (mDragState == STATE_SETTLING) {
            boolean keepGoing = mScroller.computeScrollOffset();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            int dx = x - mCapturedView.getLeft();
            int dy = y - mCapturedView.getTop();
            if (dx != 0) {
                mCapturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                mCapturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                mCallback.onViewPositionChanged(mCapturedView, x, y, dx, dy);
            }
            if (keepGoing && x == mScroller.getFinalX() && y == mScroller.getFinalY()) {
                mScroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                if (deferCallbacks) {
                    mParent.post(mSetIdle);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        return mDragState == STATE_SETTLING;
    }

    private void dragBy(float dx, float dy) {
        int left = mCapturedView.getLeft();
        int top = mCapturedView.getTop();
        int idx = (int) dx;
        int idy = (int) dy;
        // Both clamp callbacks run on every move, even for a zero delta, where the support class
        // asks each axis only when its delta is non-zero. With the default clamps returning 0, a
        // purely horizontal drag here also moves the child to top 0.
        int clampedX = mCallback.clampViewPositionHorizontal(mCapturedView, left + idx, idx);
        int clampedY = mCallback.clampViewPositionVertical(mCapturedView, top + idy, idy);
        mCapturedView.offsetLeftAndRight(clampedX - left);
        mCapturedView.offsetTopAndBottom(clampedY - top);
        if (clampedX != left || clampedY != top) {
            mCallback.onViewPositionChanged(mCapturedView, clampedX, clampedY, clampedX - left, clampedY - top);
        }
    }

    private void release() {
        float xv = 0;
        float yv = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
            xv = mVelocityTracker.getXVelocity();
            yv = mVelocityTracker.getYVelocity();
        }
        mCallback.onViewReleased(mCapturedView, xv, yv);
        if (mDragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = ev.getX();
                mInitialY = mLastY = ev.getY();
                View under = findTopChildUnder((int) mInitialX, (int) mInitialY);
                if (under == mCapturedView && mDragState == STATE_SETTLING) {
                    tryCapture(under, ev.getPointerId(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitialX;
                float dy = ev.getY() - mInitialY;
                View child = findTopChildUnder((int) mInitialX, (int) mInitialY);
                if (mDragState != STATE_DRAGGING && child != null && pastSlop(child, dx, dy)) {
                    tryCapture(child, ev.getPointerId(0));
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                break;
            default:
                break;
        }
        return mDragState == STATE_DRAGGING;
    }

    /**
     * Only the first pointer is followed, while the support class tracks every pointer through
     * ACTION_POINTER_DOWN and ACTION_POINTER_UP.
     */
    public void processTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = ev.getX();
                mInitialY = mLastY = ev.getY();
                tryCapture(findTopChildUnder((int) mInitialX, (int) mInitialY), ev.getPointerId(0));
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragState == STATE_DRAGGING) {
                    dragBy(ev.getX() - mLastX, ev.getY() - mLastY);
                } else {
                    View child = findTopChildUnder((int) mInitialX, (int) mInitialY);
                    if (child != null && pastSlop(child, ev.getX() - mInitialX, ev.getY() - mInitialY)) {
                        tryCapture(child, ev.getPointerId(0));
                    }
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL releases with the tracked velocity here, while the support class
            // reports a release with zero velocity on cancel.
            case MotionEvent.ACTION_CANCEL:
                if (mDragState == STATE_DRAGGING) {
                    release();
                }
                mActivePointerId = -1;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
    }
}
