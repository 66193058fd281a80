package britenex.buddha.prize.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-cell lucky draw: the eight outer cells hold the prizes (clockwise from the top left, in the
 * order of setmImgs), the centre cell holds the draw button, which is the last image. A press on
 * the centre asks the listener for a draw; startAnim() then runs the highlight round the cells and
 * stops on the slot given by setmLuckNum, after which the end listener is told.
 */
public class NineLuckPan extends View {

    /** Grid row and column of each outer slot, clockwise from the top left. */
    private static final int[][] SLOTS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Number of full laps before the highlight settles, so every run covers at least 4 × 8 = 32
     * steps.
     */
    private static final int ROUNDS = 4;

    private List<Bitmap> mImgs = new ArrayList<>();
    private int mLuckNum = -1;
    private int mCurrent = -1;
    private boolean mRunning;
    private ValueAnimator mAnimator;
    private OnClickLuckPanListener onClickLuckPanListener;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    private final Paint mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mCellRect = new RectF();
    private final Rect mSrcRect = new Rect();

    public interface OnClickLuckPanListener {
        void onClickLuckPan();
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd();
    }

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickLuckPanListener(OnClickLuckPanListener listener) {
        this.onClickLuckPanListener = listener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.onLuckPanAnimEndListener = listener;
    }

    /**
     * The prize images in slot order, the draw button last; null shows empty cells.
     */
    public void setmImgs(List<Bitmap> imgs) {
        mImgs = imgs == null ? new ArrayList<Bitmap>() : imgs;
        invalidate();
    }

    /**
     * The slot (0 to 7) the next run stops on; any other value stops where the run began.
     */
    public void setmLuckNum(int luckNum) {
        this.mLuckNum = luckNum;
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    /** The highlighted slot, -1 before the first run. */
    public int getCurrentSlot() {
        return mCurrent;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void startAnim() {
        if (mRunning) {
            return;
        }
        // A run starts from the slot that is highlighted now, or from slot 0 before the first run.
        int start = mCurrent < 0 ? 0 : mCurrent;
        int target = mLuckNum >= 0 && mLuckNum < SLOTS.length ? mLuckNum : start;
        // Adding SLOTS.length keeps the remainder non-negative, because Java's % keeps the sign of
        // the dividend. For example, start 6 and target 2 give 32 + (2 - 6 + 8) % 8 = 36 steps.
        int steps = ROUNDS * SLOTS.length + (target - start + SLOTS.length) % SLOTS.length;
        mRunning = true;
        // The animated value counts up through the steps and is taken modulo 8 per frame. (start +
        // steps) % 8 always equals the target.
        mAnimator = ValueAnimator.ofInt(start, start + steps);
        mAnimator.setDuration(4000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int slot = ((Integer) animation.getAnimatedValue()) % SLOTS.length;
                // The view is redrawn only when the highlight moves to another slot, not on every
                // frame.
                if (slot != mCurrent) {
                    mCurrent = slot;
                    invalidate();
                }
            }
        });
        final int end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final slot is set here again, so the resting highlight is the target
                // whatever the last frame showed.
                mCurrent = end;
                mRunning = false;
                invalidate();
                if (onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onAnimEnd();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // The listeners are removed before cancel(), so cancelling does not run the end
            // listener after the view has left its window.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mRunning = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width;
        // The view is square. Its side is the width, unless the height is exact, or bounded and
        // smaller. For example, width 1080 with AT_MOST 800 gives 800.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || (height > 0 && height < width
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)) {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // A cell is a third of the smaller padded side, and the grid is anchored at the top-left
        // padding.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private void cellRect(int row, int col, RectF out) {
        float cell = cellSize();
        // The inner gap is 4% of a cell on every side, so neighbouring cells sit 8% apart.
        float gap = cell * 0.04f;
        float left = getPaddingLeft() + col * cell;
        float top = getPaddingTop() + row * cell;
        out.set(left + gap, top + gap, left + cell - gap, top + cell - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (cellSize() <= 0) {
            return;
        }
        float radius = cellSize() * 0.1f;
        for (int i = 0; i < SLOTS.length; i++) {
            cellRect(SLOTS[i][0], SLOTS[i][1], mCellRect);
            mCellPaint.setColor(i == mCurrent ? Color.rgb(0xFF, 0xB7, 0x2B) : Color.rgb(0xFF, 0xF4, 0xDC));
            canvas.drawRoundRect(mCellRect, radius, radius, mCellPaint);
            // The button image is always the last one, so prizes are the images before it.
            if (i < mImgs.size() - 1) {
                drawBitmap(canvas, mImgs.get(i), mCellRect);
            }
        }
        cellRect(1, 1, mCellRect);
        // The button is greyed while a run is going, which matches performClick ignoring presses
        // then.
        mCellPaint.setColor(mRunning ? Color.rgb(0xB0, 0x8C, 0x6A) : Color.rgb(0xE0, 0x4A, 0x2F));
        canvas.drawRoundRect(mCellRect, radius, radius, mCellPaint);
        if (!mImgs.isEmpty()) {
            drawBitmap(canvas, mImgs.get(mImgs.size() - 1), mCellRect);
        }
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, RectF cell) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        mSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float inset = cell.width() * 0.12f;
        // The image is inset by 12% of the cell width and stretched into that square, so its
        // aspect ratio is not kept.
        RectF dst = new RectF(cell.left + inset, cell.top + inset, cell.right - inset, cell.bottom - inset);
        canvas.drawBitmap(bitmap, mSrcRect, dst, mBitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        cellRect(1, 1, mCellRect);
        boolean inButton = mCellRect.contains(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down press is claimed only inside the button. Presses elsewhere go to the
                // parents, and the rest of that gesture does not come here.
                return inButton;
            case MotionEvent.ACTION_UP:
                if (inButton) {
                    performClick();
                }
                // An up is always consumed, but a release outside the button gives no click.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A click on the pan (a press on its button, or a click from accessibility) asks for a draw
     * unless a run is going.
     */
    @Override
    public boolean performClick() {
        // The super call still plays the click sound and sends the accessibility event, and runs
        // any plain OnClickListener.
        boolean handled = super.performClick();
        if (!mRunning && onClickLuckPanListener != null) {
            onClickLuckPanListener.onClickLuckPan();
            return true;
        }
        return handled;
    }
}
