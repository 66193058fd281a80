// Stands in for the Android support library class android.support.v4.widget.SwipeRefreshLayout: a
// frame around one scrolling child; pulling down while the child is at its top (past 64dp) starts a
// refresh and tells the OnRefreshListener; a spinning arc at the top shows while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private float mPull;
    private final int mTouchSlop;
    private final float mTrigger;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 64 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mCircle.setColor(0xFFFAFAFA);
        mPaint.setColor(0xFF3F51B5);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // The spinner appears or vanishes at once here, where the support SwipeRefreshLayout
        // animates it in and out.
        mRefreshing = refreshing;
        mPull = 0;
        invalidate();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private boolean childCanScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || childCanScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mPull = Math.max(0, (ev.getY() - mInitialY) * 0.5f);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean start = mPull > mTrigger;
                // The indicator drops out at once on release, with none of the support class's
                // animation back to the top.
                mPull = 0;
                mBeingDragged = false;
                if (start) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                invalidate();
                return true;
            // Any other action, ACTION_POINTER_DOWN and ACTION_POINTER_UP included, drops the pull
            // here, whereas the support class hands the pull to the new active pointer.
            default:
                mPull = 0;
                mBeingDragged = false;
                invalidate();
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mRefreshing && mPull <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float r = 20 * density;
        float cx = getWidth() / 2f;
        float cy = mRefreshing ? r + 16 * density : Math.min(mPull, mTrigger * 1.5f) - r;
        canvas.drawCircle(cx, cy, r, mCircle);
        mArc.set(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2);
        long t = mRefreshing ? System.currentTimeMillis() : 0;
        float sweep = mRefreshing ? 270 : Math.min(1f, mPull / mTrigger) * 270;
        canvas.drawArc(mArc, (t % 1000) * 0.36f, sweep, false, mPaint);
        if (mRefreshing) {
            postInvalidateOnAnimation();
        }
    }
}
