/*
 * EditText that draws a ruled line under each text row and then draws the text on top.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 信纸输入框：每行文字下画一条横线
 */
public class PLEditText extends EditText {

    private final Paint linePaint = new Paint();

    public PLEditText(Context context) {
        this(context, null);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFE5E0D0);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Draws enough lines to fill the padded height even when the text is short. With a height
        // of 400, padding of 20 on top and bottom and a line height of 45, that is 360 / 45 = 8
        // lines. max(1, ...) prevents a division by zero.
        int count = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, lineHeight));
        for (int i = 1; i <= count; i++) {
            float y = getPaddingTop() + i * lineHeight;
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, linePaint);
        }
        super.onDraw(canvas);
    }
}
