/*
 * Shows one adapter view at a time at full size and switches by horizontal swipe or on a timer.
 * setAdapter, the data observer, the timer and touch release all switch through setSelection,
 * which clamps the position, gets the view from the adapter while reusing the current one, and
 * notifies the indicator.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向翻页的图片轮播：一次显示一项，左右滑动翻页，可按时间间隔自动翻到下一项
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * 翻到新的一项时回调
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * 适配器项数很大（循环轮播）时，指示器显示的圆点数
     */
    private static final int SIDE_BUFFER = 3;

    private Adapter adapter;
    private int currentPosition;
    private View currentView;
    private FlowIndicator indicator;
    /**
     * Milliseconds between automatic switches; read each time the task reposts itself.
     */
    private long timeSpan = 3000;
    private boolean autoFlow;
    /**
     * X of the last ACTION_DOWN, used by both interception and touch handling to measure the
     * swipe.
     */
    private float downX;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoFlowTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while this holds. Because setSelection clamps, at the
            // last item it keeps reselecting that item.
            if (autoFlow && adapter != null && adapter.getCount() > 1) {
                setSelection(currentPosition + 1);
                handler.postDelayed(this, timeSpan);
            }
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Reselecting clamps the position to the new count and rebinds the view through the
            // adapter.
            setSelection(currentPosition);
        }
    };

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer to the new adapter, so the old one no longer triggers reselection.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    /**
     * 指示器的圆点数：项数少时为项数，循环轮播时为 SIDE_BUFFER
     */
    public int getViewsCount() {
        if (adapter == null) {
            return 0;
        }
        // More than 1000 items is shown as SIDE_BUFFER dots.
        return adapter.getCount() > 1000 ? SIDE_BUFFER : adapter.getCount();
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViewsInLayout();
            currentView = null;
            return;
        }
        currentPosition = Math.max(0, Math.min(adapter.getCount() - 1, position));
        View old = currentView;
        // Passing the old view lets the adapter rebind it instead of creating a new one.
        currentView = adapter.getView(currentPosition, old, this);
        if (currentView != old) {
            removeAllViewsInLayout();
            addViewInLayout(currentView, 0, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
        if (indicator != null) {
            indicator.onSwitched(currentView, currentPosition);
        }
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        // flowIndicator must be non-null; it gets this view so it can read the dot count.
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing the pending task first keeps repeated calls from queuing several timers.
        handler.removeCallbacks(autoFlowTask);
        handler.postDelayed(autoFlowTask, timeSpan);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (currentView != null) {
            currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null) {
            currentView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Takes the gesture from the children once the finger moves more than 16 px horizontally;
        // taps still reach them.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (indicator != null) {
                    // Offset as if pages sat side by side: position 2, width 400 and a 50 px drag
                    // to the left give 850.
                    indicator.onScrolled((int) (currentPosition * getWidth() + downX - ev.getX()), 0, 0, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A move of more than a quarter of the width switches one item: width 400 needs
                // over 100 px, so a dx of -150 selects the next item and shorter drags stay on the
                // current one.
                if (Math.abs(dx) > getWidth() / 4f) {
                    setSelection(currentPosition + (dx < 0 ? 1 : -1));
                } else {
                    setSelection(currentPosition);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer once the view leaves the window; startAutoFlow posts it again.
        handler.removeCallbacks(autoFlowTask);
    }
}
