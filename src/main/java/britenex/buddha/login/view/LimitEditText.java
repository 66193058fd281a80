/*
 * Edit text view that routes all keyboard input through InputConnecttion, so only the ideograph
 * range it allows gets entered.
 */
package britenex.buddha.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class LimitEditText extends EditText {
    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base view builds its connection first and fills outAttrs; false means the wrapped
        // target cannot be replaced later.
        return new InputConnecttion(super.onCreateInputConnection(outAttrs), false);
    }
}
