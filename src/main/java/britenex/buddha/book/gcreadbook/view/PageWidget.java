package britenex.buddha.book.gcreadbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The reader's page-turn view. It holds two full-screen bitmaps: the page on screen (fore) and the
 * page the turn goes to (back). calcCornerXY picks the side the turn starts from: a right-hand
 * corner turns forward (the fore page slides off to the left and uncovers the back page), a
 * left-hand corner turns back (the back page slides in from the left over the fore page). A drag
 * moves the page with the finger; lifting the finger, or a move that arrives without a press (the
 * reader's programmatic turn), runs the turn to its end, after which the back page stays shown.
 */
public class PageWidget extends View {
    /**
     * The scale of mProgress. It is an int so the Scroller can run it as its x value.
     */
    private static final int FULL = 10000;
    /**
     * Time in ms for a whole turn; startTurn scales it by the share still to go.
     */
    private static final int DURATION = 400;

    private final int mWidth;
    private final int mHeight;
    private final Scroller mScroller;
    private final Paint mEdgePaint = new Paint();

    private Bitmap mForeBitmap;
    private Bitmap mBackBitmap;
    /** True when the turn starts from a right-hand corner (a turn forward). */
    private boolean mFromRight = true;
    /** Share of the turn done, 0 (fore page shown) to FULL (back page shown). */
    private int mProgress = 0;
    private boolean mDragging = false;

    public PageWidget(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mEdgePaint.setColor(Color.argb(90, 0, 0, 0));
        mEdgePaint.setStrokeWidth(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view always takes the size given to the constructor, whatever the parent asks.
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Sets the page on screen and the page to turn to; the fore page is shown until a turn runs.
     */
    public void setBitmaps(Bitmap fore, Bitmap back) {
        mForeBitmap = fore;
        mBackBitmap = back;
        // New pages always start untouched, with the fore page shown.
        mProgress = 0;
        invalidate();
    }

    /**
     * Picks the corner nearest to (x, y) as the start of the next turn.
     */
    public void calcCornerXY(float x, float y) {
        // A press exactly on the middle counts as left. Example: width 1080 turns forward only for
        // x > 540.
        mFromRight = x > mWidth / 2f;
    }

    /**
     * Stops a running turn where it is; a finished turn keeps its last frame.
     */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            // Scroller.abortAnimation jumps to the final x, so mProgress becomes FULL and the back
            // page is drawn.
            mProgress = mScroller.getCurrX();
        }
    }

    /**
     * Always consumes the event. A move with no press first starts the turn instead of dragging.
     */
    public boolean doTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mProgress = progressAt(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    mProgress = progressAt(event.getX());
                    invalidate();
                } else {
                    startTurn();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                startTurn();
                break;
        }
        return true;
    }

    private int progressAt(float x) {
        // Example from the right, width 1000: x = 750 gives share 0.25, so 2500. A finger outside
        // the view is clamped to 0 or FULL.
        float share = mFromRight ? (mWidth - x) / mWidth : x / mWidth;
        return (int) (Math.max(0f, Math.min(1f, share)) * FULL);
    }

    private void startTurn() {
        // Only the rest of the turn is animated. Example: from 2500, dx is 7500 over 400 * 7500 /
        // 10000 = 300 ms; from FULL, both are 0.
        mScroller.startScroll(mProgress, 0, FULL - mProgress, 0, DURATION * (FULL - mProgress) / FULL);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mProgress = mScroller.getCurrX();
            // Asks for the next frame until the Scroller reports it is done.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mForeBitmap == null) {
            return;
        }
        if (mBackBitmap == null || mProgress <= 0) {
            canvas.drawBitmap(mForeBitmap, 0, 0, null);
            return;
        }
        if (mProgress >= FULL) {
            canvas.drawBitmap(mBackBitmap, 0, 0, null);
            return;
        }
        // Example: width 1000 at progress 2500 moves a page by 250 px.
        float moved = mWidth * (float) mProgress / FULL;
        if (mFromRight) {
            // The fore page slides left, uncovering the back page beneath it.
            canvas.drawBitmap(mBackBitmap, 0, 0, null);
            float left = -moved;
            canvas.drawBitmap(mForeBitmap, left, 0, null);
            // The shade line follows the fore page's right edge.
            canvas.drawLine(left + mWidth, 0, left + mWidth, mHeight, mEdgePaint);
        } else {
            // The back page slides in from the left over the fore page.
            canvas.drawBitmap(mForeBitmap, 0, 0, null);
            float left = moved - mWidth;
            canvas.drawBitmap(mBackBitmap, left, 0, null);
            // The shade line follows the back page's right edge.
            canvas.drawLine(left + mWidth, 0, left + mWidth, mHeight, mEdgePaint);
        }
    }
}
