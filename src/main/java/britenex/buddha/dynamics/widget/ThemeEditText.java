/*
 * EditText that can prefix its content with a theme wrapped in '#' characters and style that
 * prefix through TextViewUtil.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import britenex.buddha.utils.TextViewUtil;

public class ThemeEditText extends EditText {


    public ThemeEditText(Context context) {
        super(context);
    }

    public ThemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(CharSequence text, String theme) {
        int textSize = theme.length();
        // The styled range runs from 0 to the theme length plus 2, covering both '#' marks. For
        // example, theme "abc" and text "hi" give "#abc#hi" with range 0 to 5, which is "#abc#". A
        // null theme throws on length().
        CharSequence charSequence =  TextViewUtil.getSizeColorSpannable("#" + theme + "#" + text
                , 0, textSize + 2, 0, 0);

        setText(charSequence);
    }

    @Override
    public Editable getText() {
        return super.getText();
    }
}
