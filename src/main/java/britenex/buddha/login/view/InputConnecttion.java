package britenex.buddha.login.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps the editor's input connection so committed text is filtered before it reaches the field.
 * Key events and selection changes still pass straight through.
 */
public class InputConnecttion extends InputConnectionWrapper implements InputConnection {
    public InputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // only accept text made entirely of CJK unified ideographs
        if (!text.toString().matches("[\\u4E00-\\u9FA5]+"))
            return false;
        // Returning false drops the whole chunk, so a mixed string such as one with a digit is
        // rejected, not trimmed.
        return super.commitText(text, newCursorPosition);
    }

}
