/*
 * Opens DialogUtil's protected title-and-message constructor to callers; an empty message makes
 * the title the body.
 */
package britenex.buddha.utils;

import android.app.Activity;

import britenex.buddha.interf.OnItemDialog;

/**
 * 带标题和内容的 DialogUtil：创建即显示，左按钮 onClick1，右按钮 onClick2
 */
public class DialogUtil2 extends DialogUtil {

    public DialogUtil2(Activity activity, String title, String message, String leftText, String rightText,
                       OnItemDialog listener) {
        super(activity, title, message, leftText, rightText, listener);
    }
}
