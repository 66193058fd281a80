/*
 * Single-line TextView that draws its own text with a Paint and, while auto-scroll is on, moves
 * the text right to left like a marquee. measureText copies the current text, colour and size into
 * the paint and records the text bounds. onMeasure and setText both call it, and onDraw depends on
 * it having run. Each scrolling frame advances the offset and invalidates the view, so drawing
 * repeats continuously.
 */
package britenex.buddha.fotang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {

    public static final String TAG = "AutoScrollTextView";
    public static final int MODE_SLOW = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_FAST = 2;

    /**
     * Pixels the text has moved left from the right edge. It is reset to 0 once the text has fully
     * left the view.
     */
    private float scrollOffset = 0;
    private String text;
    /**
     * Pixels moved per drawn frame.
     */
    private float scrollSpeed = 0.5f;
    private Rect textBounds = new Rect();
    private float textSize;
    private int textColor;
    private Paint paint;

    private boolean autoScroll = true;

    public AutoScrollTextView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setSingleLine(true);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setSingleLine(true);
    }

    private void measureText() {
        this.text = getText().toString();
        textColor = getCurrentTextColor();
        textSize = getTextSize();

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (autoScroll) {
            // The text starts at the right edge. For example, width 300 and offset 120 give x =
            // 180.
            float x = getMeasuredWidth() - scrollOffset;
            // Places the baseline half the font height below the view's midline.
            float y = getMeasuredHeight() / 2 + (paint.descent() - paint.ascent()) / 2.0f;
            canvas.drawText(text, x, y, paint);

            scrollOffset += scrollSpeed;
            // Wraps once the offset reaches the width plus the text width. With width 300 and text
            // 200 wide, the text restarts after 500 pixels, which is 1000 frames at 0.5.
            if (scrollOffset >= getMeasuredWidth() + textBounds.width()) {
                scrollOffset = 0;
            }

            // Requesting another draw from inside onDraw keeps the animation running every frame
            // until autoScroll is false.
            invalidate();
        } else {
            float y = getMeasuredHeight() / 2 + (paint.descent() - paint.ascent()) / 2.0f;
            canvas.drawText(text, 0, y, paint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        invalidate();
    }

    public void setScrollMode(int scrollMode) {
        // Any value other than MODE_SLOW or MODE_NORMAL selects 1.5.
        if (scrollMode == MODE_SLOW) {
            this.scrollSpeed = 0.5f;
        } else if (scrollMode == MODE_NORMAL) {
            this.scrollSpeed = 1.0f;
        } else {
            this.scrollSpeed = 1.5f;
        }
    }

    public void setText(String text) {
        super.setText(text);
        measureText();
    }
}
