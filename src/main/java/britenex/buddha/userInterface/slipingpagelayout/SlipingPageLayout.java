/*
 * Horizontal swipe row: the first child is the content and the second is a menu placed past the
 * right edge, and dragging either one shifts the other by the same amount so the menu slides in
 * from the right. A ViewDragHelper does the dragging, clamping and settling, with computeScroll
 * advancing its animations, while a GestureDetector keeps parent views from taking horizontal
 * scrolls. On release the row snaps open or closed by fling speed or by how much of the menu
 * shows. The resulting OPEN, CLOSE or DRAGING state goes to an optional listener only when it
 * changes.
 */
package britenex.buddha.userInterface.slipingpagelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SlipingPageLayout extends LinearLayout {

    private ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    private int menuWidth;
    /**
     * 160 dp per second converted to pixels in initViews; e.g. density 3 gives 480 px/s.
     */
    private float minFlingVelocity;
    private OnDownListener downListener;

    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        // only the first pointer may capture a child
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return pointerId == 0;
        }

        // clamps the horizontal position of the dragged child
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // Content may move left by at most menuWidth and never right of 0.
                if (left <= -menuWidth) {
                    left = -menuWidth;
                } else if (left >= 0) {
                    left = 0;
                }
            } else if (child == menuView) {
                // The menu's left edge stays between width-menuWidth, fully shown, and width,
                // fully hidden.
                if (left <= getWidth() - menuWidth) {
                    left = getWidth() - menuWidth;
                } else if (left >= getWidth()) {
                    left = getWidth();
                }
            }
            return left;
        }

        // keeps the vertical position unchanged
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // top - dy is the child's current top.
            return top - dy;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero ranges let the helper's touch-slop check start a drag even when the touch
            // lands on a clickable child.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        // drag state changes; 0 means idle
        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // Once motion stops, the content's left edge decides the state: 0 is closed,
                // -menuWidth is open, and any other position stays DRAGING.
                if (contentView.getLeft() == 0) {
                    setDragState(DragState.CLOSE);
                } else if (contentView.getLeft() == -menuWidth) {
                    setDragState(DragState.OPEN);
                } else {
                    setDragState(DragState.DRAGING);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == contentView) {
                // Applies the same dx to the other child so both move as one; this also runs while
                // smoothSlideViewTo settles the content.
                menuView.offsetLeftAndRight(dx);
            } else if (changedView == menuView) {
                contentView.offsetLeftAndRight(dx);
            }
            setDragState(DragState.DRAGING);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fast leftward fling opens and a fast rightward one closes; otherwise the menu
            // opens only if more than half of it shows. Example: width 1080 and menuWidth 200 open
            // for a menu left edge in [880, 980).
            if (xvel < -minFlingVelocity) {
                openMenu();
            } else if (xvel > minFlingVelocity) {
                closeMenu();
            } else if (menuView.getLeft() >= getWidth() - menuWidth && menuView.getLeft() < getWidth() - menuWidth / 2) {
                openMenu();
            } else {
                closeMenu();
            }
        }
    };

    GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // Stops ancestors from intercepting the rest of a mostly horizontal swipe.
                requestDisallowInterceptTouchEvent(true);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    private GestureDetector gestureDetector;


    public SlipingPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        dragHelper = ViewDragHelper.create(this, dragCallback);
        minFlingVelocity = getResources().getDisplayMetrics().density * 160;
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames while the helper's settle animation is in progress.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(SlipingPageLayout.this);
        }
    }

    public enum DragState {
        OPEN,
        CLOSE,
        DRAGING
    }

    DragState dragState = DragState.CLOSE;

    public void closeMenu() {
        // Only the content is slid; the menu follows through onViewPositionChanged.
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(SlipingPageLayout.this);
        }
    }

    public void openMenu() {
        if (dragHelper.smoothSlideViewTo(contentView, -menuWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(SlipingPageLayout.this);
        }
        invalidate();
    }

    public void setDragState(DragState state) {
        // The listener runs only on a real change, before dragState is updated, and gets the new
        // state first.
        if (state == dragState) {
            return;
        } else {
            DragState oldState = dragState;
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(SlipingPageLayout.this, state, oldState);
            }
            dragState = state;
        }
    }

    @Override
    protected void onFinishInflate() {
        // Child order from the layout is fixed: index 0 is the content and index 1 the menu.
        contentView = getChildAt(0);
        menuView = getChildAt(1);

        // Widths are read after the first layout pass; until then menuWidth is 0 and both clamp
        // ranges collapse to the closed position.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                menuWidth = menuView.getWidth();
                int contentWidth = contentView.getWidth();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down listener hears every touch-down that passes through, whether or not a drag
        // follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && downListener != null) {
            downListener.onDown(this);
        }
        if (dragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        gestureDetector.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    public interface OnDownListener {
        void onDown(View slipingPageLayout);
    }

    public void setOnDownListener(OnDownListener l) {
        this.downListener = l;
    }

    public interface onStateChangedListener {
        void onStateChanged(SlipingPageLayout slipingPageLayout, DragState currentState, DragState oldState);
    }

    private onStateChangedListener stateChangedListener;

    public void setOnStateChangedListener(onStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }
}
