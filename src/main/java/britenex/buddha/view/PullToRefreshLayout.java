/*
 * Container that drags its first child by half the finger travel and shows a label above or below
 * it. On release it either snaps the child back or parks it at triggerHeight and calls the
 * listener. onInterceptTouchEvent records the down position and claims a move only when the
 * content is at its top or bottom edge. onTouchEvent then follows the finger through moveTo, and
 * release picks the outcome. The refreshing and loading flags block new drags until the matching
 * finish method clears them.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：第一个子 View 为内容。
 * 下拉超过头部高度松手开始刷新，内容到底后上拉超过同样距离松手开始加载；
 * 使用方做完后调用 refreshFinish / loadmoreFinish 收回。
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private TextView headView;
    private TextView footView;
    private View content;
    /**
     * This 60 dp threshold is 180 px of offset at density 3, which takes about 360 px of finger
     * movement.
     */
    private final int triggerHeight;
    private float lastY;
    /**
     * Current translation of the content in pixels: a positive value shows the header, a negative
     * one the footer.
     */
    private float offset;
    private boolean refreshing;
    private boolean loading;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child in the inflated layout. The labels are added after
        // it, so they are drawn above it.
        content = getChildAt(0);
        headView = label(ALIGN_PARENT_TOP);
        footView = label(ALIGN_PARENT_BOTTOM);
    }

    private TextView label(int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    private boolean contentCanPullDown() {
        if (content instanceof PullScrollView) {
            return ((PullScrollView) content).canPullDown();
        }
        if (content instanceof PullNestScrollView) {
            return ((PullNestScrollView) content).canPullDown();
        }
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - lastY;
            // 8 px is the dead zone before a drag is claimed. lastY is not updated here, so the
            // first handled move also adds this initial travel.
            return (dy > 8 && contentCanPullDown()) || (dy < -8 && contentCanPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halving adds drag resistance: 100 px of finger movement moves the content 50 px.
                offset += (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        headView.setVisibility(y > 0 ? VISIBLE : GONE);
        footView.setVisibility(y < 0 ? VISIBLE : GONE);
        if (!refreshing) {
            headView.setText(y >= triggerHeight ? "松开刷新" : "下拉刷新");
        }
        if (!loading) {
            footView.setText(-y >= triggerHeight ? "松开加载" : "上拉加载更多");
        }
    }

    private void release() {
        // A downward release past the trigger is checked first, then an upward one. A shorter pull
        // in either direction springs back to zero.
        if (offset >= triggerHeight) {
            startRefresh();
        } else if (-offset >= triggerHeight) {
            loading = true;
            // The footer stays parked at -triggerHeight until loadmoreFinish returns the content
            // to zero.
            moveTo(-triggerHeight);
            footView.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(triggerHeight);
        headView.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * 显示头部并开始刷新
     */
    public void autoRefresh() {
        // headView is null until inflation finishes, so a call before that does nothing.
        if (!refreshing && headView != null) {
            startRefresh();
        }
    }

    /**
     * 刷新结束，收回头部
     *
     * @param result 0 成功，其他为失败
     */
    public void refreshFinish(int result) {
        refreshing = false;
        if (headView != null) {
            moveTo(0);
        }
    }

    /**
     * 加载结束，收回底部
     *
     * @param result 0 成功，其他为失败
     */
    public void loadmoreFinish(int result) {
        loading = false;
        if (footView != null) {
            moveTo(0);
        }
    }
}
