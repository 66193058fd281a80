/*
 * Restricts an EditText to ID-number input by wrapping its input connection and dropping committed
 * text whose result would break the allowed shape; a static regex check covers whole strings.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 证件号码输入控件
 */
public class IdCardEditText extends EditText {

    public IdCardEditText(Context context) {
        super(context);
    }

    public IdCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdCardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Matches 1 to 18 characters where all but the last are digits and the last is a digit or a
     * letter; the first alternative is covered by the second. Empty input fails.
     */
    public static boolean isValidInput(String input) {
        Pattern pattern = Pattern.compile("(\\d{0,14}[0-9a-zA-Z])|(\\d{0,17}[0-9a-zA-Z])");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        MyInputConnection myConnection = new MyInputConnection(connection, false);
        return myConnection;
    }

    class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * Checks the field text with the new text appended at the end, whatever the cursor
         * position: up to 14 characters must be all digits, 15 must be 14 digits plus a digit or
         * letter, 16 or 17 all digits, and 18 or more exactly 17 digits plus one, so 19 or more is
         * refused. Returning true drops the text while reporting success to the keyboard.
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            String input = text.toString();
            if(!TextUtils.isEmpty(getText().toString())){
                input = getText().toString()+text.toString();
            }
            if(input.length() <= 14) {
                if (!input.toString().matches("^[0-9]*$")) {
                    return true;
                }
            }else {
                if(input.length() == 15) {
                    if (!input.toString().matches("\\d{14}[0-9a-zA-Z]")) {
                        return true;
                    }
                }else if(input.length() > 15 && input.length() <= 17){
                    if (!input.toString().matches("^[0-9]*$")) {
                        return true;
                    }
                }else{
                    if (!input.toString().matches("\\d{17}[0-9a-zA-Z]")) {
                        return true;
                    }
                }
            }
            return super.commitText(text, newCursorPosition);
        }
    }
}
