/*
 * Builds a ConfirmDialog with an empty title, which ConfirmDialog hides, leaving message and
 * buttons.
 */
package britenex.buddha.widget.dialog;

import android.content.Context;

/**
 * 无标题的确认弹窗：内容加左右两个按钮，回调同 ConfirmDialog
 */
public class ComfirmTipDialog extends ConfirmDialog {

    public ComfirmTipDialog(Context context, String message, String leftText, String rightText) {
        super(context, "", message, leftText, rightText);
    }
}
