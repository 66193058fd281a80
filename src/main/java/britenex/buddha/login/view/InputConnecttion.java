/*
 * Filters keyboard input so that only characters in the range U+4E00 to U+9FA5 reach the wrapped
 * connection. setComposingText remembers the text being composed. commitText refuses text that
 * does not match. finishComposingText clears a non-matching composition before ending it.
 */
package britenex.buddha.login.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class InputConnecttion extends InputConnectionWrapper implements InputConnection {
    /**
     * Last text passed to setComposingText; reset to empty after each successful commit and each
     * finish.
     */
    private CharSequence composing = "";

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

    /**
     * Returning false drops the text instead of passing it on; empty text also fails, because the
     * pattern needs at least one character.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // only accept text made entirely of CJK unified ideographs
        if (!text.toString().matches("[\\u4E00-\\u9FA5]+"))
            return false;
        composing = "";
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        composing = text;
        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public boolean finishComposingText() {
        // composing text becomes committed here, so apply the same ideograph-only rule
        if (composing != null && composing.length() > 0
                && !composing.toString().matches("[\\u4E00-\\u9FA5]+"))
            super.setComposingText("", 1);
        composing = "";
        return super.finishComposingText();
    }

}
