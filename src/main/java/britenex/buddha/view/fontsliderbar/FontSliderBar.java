/*
 * Font-size slider that spaces tickCount ticks evenly between insets of thumbRadius. Above each
 * tick it draws an "A" that grows by 10% of the base text size per step, and it keeps the thumb on
 * the tick at currentIndex. Setters only store values and return this for chaining; applay
 * triggers the relayout and redraw. Each down, move and up snaps the touch x to the nearest tick,
 * and the listener is called only when the index changes.
 */
package britenex.buddha.view.fontsliderbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字号滑杆：一条横线上有若干刻度，刻度上方标 "A"（从小到大），拖动或点击把圆钮吸附到最近的刻度
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar fontSliderBar, int index);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tickCount = 5;
    private float tickHeight = 30;
    private float textPadding = 20;
    private float thumbRadius = 20;
    private int thumbColorNormal = 0xFF888888;
    private int thumbColorPressed = 0xFF888888;
    private int currentIndex;
    private boolean pressed;
    private OnSliderBarChangeListener listener;

    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    public FontSliderBar setTickCount(int tickCount) {
        // At least two ticks keep tickCount - 1, the divisor in tickX and onTouchEvent, from being
        // zero.
        this.tickCount = Math.max(2, tickCount);
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int color) {
        barPaint.setColor(color);
        return this;
    }

    public FontSliderBar setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public FontSliderBar setTextPadding(float padding) {
        this.textPadding = padding;
        return this;
    }

    public FontSliderBar setTextSize(float size) {
        textPaint.setTextSize(size);
        return this;
    }

    public FontSliderBar setThumbRadius(float radius) {
        this.thumbRadius = radius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int color) {
        this.thumbColorNormal = color;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int color) {
        this.thumbColorPressed = color;
        return this;
    }

    public FontSliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public FontSliderBar setThumbIndex(int index) {
        // The clamp uses the tick count at the time of the call, so set the count first.
        this.currentIndex = Math.max(0, Math.min(tickCount - 1, index));
        return this;
    }

    /**
     * 圆钮直接跳到刻度上，不做移动动画
     */
    public FontSliderBar withAnimation(boolean animation) {
        return this;
    }

    /**
     * 设置完成，重画
     */
    public void applay() {
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private float left() {
        // Insetting both ends by thumbRadius keeps the thumb circle inside the padding at the
        // first and last ticks.
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float tickX(int index) {
        // With a width of 400, no padding, a radius of 20 and 5 ticks, the ticks sit at x 20, 110,
        // 200, 290 and 380.
        return left() + (right() - left()) * index / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for text twice the base size, the text gap, and the taller of the tick and
        // the thumb. The defaults give 72 + 20 + 40 = 132 px, plus padding.
        int height = (int) (textPaint.getTextSize() * 2 + textPadding + Math.max(tickHeight, thumbRadius * 2))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barY = getHeight() - getPaddingBottom() - Math.max(tickHeight, thumbRadius * 2) / 2;
        canvas.drawLine(left(), barY, right(), barY, barPaint);
        float baseSize = textPaint.getTextSize();
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, barY - tickHeight / 2, x, barY + tickHeight / 2, barPaint);
            // Label size starts at 0.8 times the base at the first tick; with 5 ticks the last
            // label is 1.2 times the base.
            textPaint.setTextSize(baseSize * (0.8f + 0.1f * i));
            canvas.drawText("A", x, barY - tickHeight / 2 - textPadding, textPaint);
        }
        // Restores the base size because onMeasure reads textPaint's size, and the loop left it at
        // the last label's size.
        textPaint.setTextSize(baseSize);
        thumbPaint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(tickX(currentIndex), barY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any action other than down or move, including cancel, shows the normal thumb colour.
        pressed = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float step = (right() - left()) / (tickCount - 1);
            // In the 20-to-380 example, x 160 gives 140 / 90 = 1.56, which rounds to tick 2.
            // max(1, step) avoids a zero step on a very narrow view.
            int index = Math.round((event.getX() - left()) / Math.max(1f, step));
            index = Math.max(0, Math.min(tickCount - 1, index));
            if (index != currentIndex) {
                currentIndex = index;
                if (listener != null) {
                    listener.onIndexChanged(this, index);
                }
            }
        }
        invalidate();
        // Always consumes the touch, so the later move and up events keep arriving.
        return true;
    }
}
