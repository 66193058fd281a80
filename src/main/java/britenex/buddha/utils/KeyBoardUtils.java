/*
 * Hides or forces open the soft keyboard for a given EditText through the InputMethodManager
 * system service.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * @Description shou键盘
     */
    public static void hideKeyboard(EditText v, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * @Description 弹yin键盘
     */

    public static void showKeyboard(EditText v, Context context) {
        // Two calls are made here: showSoftInput asks to show the keyboard for v, and the toggle
        // below then flips the keyboard's state independently of which view has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        //SHOW_FORCED 表示强制显示
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
