/*
 * A null left text makes ConfirmDialog hide that button, so the right one fills the row.
 */
package britenex.buddha.widget.dialog;

import android.content.Context;

/**
 * 只有一个按钮的提示弹窗，点按钮关闭
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context, String title, String message, String buttonText) {
        super(context, title, message, null, buttonText);
    }
}
