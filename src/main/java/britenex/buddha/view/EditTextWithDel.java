/*
 * EditText that shows a self-drawn clear icon as its right compound drawable whenever it holds
 * text. A finger lift over the icon's strip empties the field. A text watcher keeps the icon in
 * step with the content, so the setText("") from the touch handler also hides the icon again
 * through that watcher.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示叉号，点叉号清空
 */
public class EditTextWithDel extends EditText {

    private final Drawable deleteDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is 18 dp. Its bounds are set in its own constructor because
        // setCompoundDrawables uses the drawable's existing bounds.
        deleteDrawable = new CrossDrawable((int) (18 * getResources().getDisplayMetrics().density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setImage();
            }
        });
        setImage();
    }

    /**
     * 按有无文字显示或隐藏叉号
     */
    public void setImage() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables already set and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            setText("");
            // Returning true consumes the lift, so super does not also handle it as a normal tap.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆底白色叉号
     */
    private static class CrossDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CrossDrawable(int size) {
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            float r = getBounds().width() / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(r, r, r, paint);
            paint.setColor(0xFFFFFFFF);
            // Stroke width and arm half-length both scale with the circle radius, so the cross
            // fits any icon size.
            paint.setStrokeWidth(r / 4);
            float d = r / 2;
            canvas.drawLine(r - d, r - d, r + d, r + d, paint);
            canvas.drawLine(r + d, r - d, r - d, r + d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
