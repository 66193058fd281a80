/*
 * Wraps a ListView in a FrameLayout with a header behind it, so the user can pull the list down
 * from its top to trigger a load. Touch interception decides when a downward drag belongs to this
 * layout. onTouchEvent then moves the list down by a dampened drag distance, grows the header to
 * match, and switches the header between idle and pull-ready against pullThreshold. A release past
 * the threshold enters loading, animates back and calls the OnRefreshListener; the owner must then
 * call completeLoading, which restores the list position. No pull happens until
 * setCanPullDown(true).
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import britenex.buddha.utils.Utils;

public class XCPullToLoadMoreListView extends FrameLayout {
    public static final String TAG = XCPullToLoadMoreListView.class.getSimpleName();
    /**
     * Added before the list, so the list draws over it; moving the list down uncovers it, and its
     * height is rewritten to the current pull offset.
     */
    private RefreshHeader header;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;

    /**
     * downY is recorded only in onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures each
     * drag from it.
     */
    private float downY;
    private float lastY;
    /**
     * Pixel distance the list must be pulled before a release starts loading; init sets 50dp, but
     * initHeader then replaces it with the header's height.
     */
    private int pullThreshold;
    private ListView listView;
    /**
     * True from a release past the threshold until completeLoading; while set, every touch is
     * intercepted and onTouchEvent falls back to the FrameLayout default, so the list gets no
     * input.
     */
    private boolean isLoading;
    private boolean canPullDown;
    /**
     * Factor 5 gives the curve 1-(1-x)^10, so even small ratios map close to 1; it is shared by
     * drag resistance and both animations.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(5f);
    /**
     * Adapter count captured just before onRefresh; resetAfterLoad compares against it to count
     * the rows the load added.
     */
    private int loadedItemCount = 0;

    /**
     * These states are passed to the header through setState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULL_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_COMPLETE = 3;
    /**
     * First positive measured height, kept from then on as the divisor of the drag resistance.
     */
    private int measuredHeight;

    /**
     * complete时listView的translationY，用于恢复列表位置
     */
    private float pullOffset = 0;

    private int state = STATE_IDLE;

    private void initHeader(Context context){
        header = new RefreshHeader(context);
        pullThreshold = (int) header.getHeaderHeight();
        // Added at a fixed height here; the drag and animation code later overwrites its
        // LayoutParams height directly.
        this.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, pullThreshold));
        header.setVisibility(View.INVISIBLE);
    }

    private void initListView(Context context, AttributeSet attributeSet){
        // Built from the same AttributeSet this layout received, so those XML attributes reach the
        // list too.
        listView = new ListView(context, attributeSet);
        this.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XCPullToLoadMoreListView(Context context) {
        this(context, null, 0);
    }

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * @return listView是否还能向上滚动（即尚未滑到顶部）
     */
    private boolean isListViewAtTop() {
        if (listView == null) return false;
        // Direction -1 asks whether content lies above; false means the list is at its top, which
        // is when a pull may start.
        return ViewCompat.canScrollVertically(listView, -1);
    }

    /**
     * 重置
     */
    private void resetAfterLoad() {
        listView.setTranslationY(0);

        // Example: 20 rows before the load and 30 after give 10, so position 10 is placed
        // pullOffset pixels from the top.
        int newItemCount = listView.getAdapter().getCount() - loadedItemCount;
        if (newItemCount > 0) {
            listView.setSelectionFromTop(newItemCount, (int) pullOffset);
        }
        // After a load the header stays visible unless the adapter is empty.
        if (listView.getAdapter().getCount() == 0) {
            header.setVisibility(View.INVISIBLE);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        pullThreshold = Utils.dpToPx(getContext(), 50f);
        initHeader(context);
        initListView(context, attrs);
    }

    private void animateToLoading() {
        // Animates from the released offset toward 0 with the same easing as dragging, but stops
        // once the list is back at pullThreshold or less, so the header stays open while loading.
        float startY = listView.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(startY, 0);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();

                // value/startY falls from 1 to 0; e.g. value 60 with startY 120 gives ratio 0.5,
                // 1-0.5^10≈0.999, so moveY≈60.
                float moveY = interpolator.getInterpolation(value / startY) * value;
                if (listView != null) {
                    listView.setTranslationY(moveY);
                }

                header.getLayoutParams().height = (int) (moveY + 0.5f);
                header.requestLayout();

                // Cancelling here also runs onAnimationEnd, which starts the refresh.
                if (listView.getTranslationY() <= pullThreshold) {
                    animator.cancel();
                }
            }
        });

        // Evaluates to 600 ms for any nonzero start offset.
        animator.setDuration((long) (600 * startY / startY));
        animator.start();

        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * onRefresh after moving到位
             * @param animator
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                if (refreshListener != null) {
                    // The count is captured and onRefresh called only when a listener is set;
                    // loading lasts until the owner calls completeLoading.
                    loadedItemCount = listView.getAdapter().getCount();
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animateReset() {
        // Same easing as animateToLoading, but it runs all the way to 0 and collapses the header
        // to zero height.
        float startX = listView.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(startX, 0);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float value = (float) valueAnimator.getAnimatedValue();
                float moveY = interpolator.getInterpolation(value / startX) * value;
                if (listView != null) {
                    listView.setTranslationY(moveY);
                }

                header.getLayoutParams().height = (int) (moveY + 0.5f);
                header.requestLayout();
            }
        });

        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * 回弹动画结束后的callback，恢复为空闲状态
             * @param animator
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                // A release short of the threshold returns to STATE_IDLE only here.
                state = STATE_IDLE;
                header.setState(state);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.setDuration((long) (600 * startX / startX));
        animator.start();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 数据请求完毕后调用
     */
    public void completeLoading() {
        // Saved before resetAfterLoad zeroes the translation, so the restored row keeps its
        // on-screen offset.
        pullOffset = listView.getTranslationY();
        isLoading = false;
        state = STATE_COMPLETE;
        header.setState(state);
        resetAfterLoad();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isLoading) {
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                lastY = downY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A downward move while the list cannot scroll further up takes the gesture, and
                // later moves arrive in onTouchEvent.
                if (event.getY() - downY > 0 && !isListViewAtTop()) {
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredHeight <= 0) {
            measuredHeight = getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLoading) {
            return super.onTouchEvent(event);
        }

        if(!canPullDown){
            return super.onTouchEvent(event);
        }

        // Once pulling is allowed, the header is shown on every event, before the action is
        // examined.
        header.setVisibility(View.VISIBLE);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listView == null) {
                    return true;
                }

                // Release or cancel compares the final translation with pullThreshold: at or past
                // it loading starts, otherwise the list springs back.
                if (listView.getTranslationY() >= pullThreshold) {
                    state = STATE_LOADING;
                    header.setState(state);
                    isLoading = true;
                    animateToLoading();
                } else {
                    animateReset();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                float offsetY = lastY - downY;
                // A drag that has moved above its starting point is consumed without moving the
                // list.
                if (offsetY < 0) {
                    return true;
                }

                offsetY = Math.max(0, offsetY);

                if (listView == null) {
                    return true;
                }
                // Resistance example: a 300 px drag with measuredHeight 1500 gives ratio 0.2,
                // 1-0.8^10≈0.89, so the list moves about 300*0.89/3≈89 px.
                offsetY = interpolator.getInterpolation(offsetY / measuredHeight) * offsetY / 3f;

                listView.setTranslationY(offsetY);

                header.getLayoutParams().height = (int) (offsetY + 0.5f);
                header.requestLayout();

                // The header gets PULL_READY or IDLE on every move, so it follows the threshold
                // being crossed in either direction.
                if (listView.getTranslationY() >= pullThreshold) {
                    state = STATE_PULL_READY;
                    header.setState(state);
                } else {
                    state = STATE_IDLE;
                    header.setState(state);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setCanPullDown(boolean pullDown){
        this.canPullDown = pullDown;
    }

    public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }
}
