/*
 * TextView that draws at most three lines, cutting the text at the end of the third visible line
 * and appending "...". onMeasure uses reflection to write this view's max lines into a private
 * line-count field of the StaticLayout that DynamicLayout keeps in a static field. It then
 * measures and resets that field to Integer.MAX_VALUE. onDraw checks the laid-out line count and,
 * when text runs past the third line, replaces the view's text with the shortened copy before
 * drawing.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.DynamicLayout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 最多显示三行
 */
public class EllipsizeTextView extends TextView {


    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception is printed and drawing continues with the current text, for example when
        // getLayout() returns null before the first layout pass.
        try {
            CharSequence contentText = this.getText();
            if (this.getLayout().getLineCount() >= 3) {
                // Line index 2 is the third line. If lines end at offsets 30, 62 and 95, index is
                // 95 and the text becomes its first 95 characters plus "...".
                int index = this.getLayout().getLineVisibleEnd(2);
                // A text of exactly three lines is left unchanged. setText replaces the content,
                // so getText afterwards returns the shortened string.
                if (contentText.length() > index) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(contentText.subSequence(0, index)).append("...");
                    this.setText(ssb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StaticLayout staticLayout = null;
        Field field = null;

        try {
            // Reading a static field ignores the object argument. If the field is absent on the
            // running platform, staticLayout stays null and measuring proceeds unmodified.
            Field staticLayoutField = DynamicLayout.class.getDeclaredField("sStaticLayout");
            staticLayoutField.setAccessible(true);
            staticLayout = (StaticLayout) staticLayoutField.get(DynamicLayout.class);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (staticLayout != null) {
            try {
                field = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                field.setAccessible(true);
                // Caps the shared layout at this view's max lines during measurement only.
                field.setInt(staticLayout, this.getMaxLines());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Restores the limit after measuring because the StaticLayout is static and shared, so
        // this view's cap must not stay in effect for other DynamicLayouts.
        if (staticLayout != null && field != null) {
            try {
                field.setInt(staticLayout, Integer.MAX_VALUE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
