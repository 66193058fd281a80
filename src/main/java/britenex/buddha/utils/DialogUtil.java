/*
 * Builds a ConfirmDialog from the given texts, wires its two buttons to the listener and shows it
 * straight from the constructor unless the activity is finishing.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.widget.dialog.ConfirmDialog;

/**
 * 创建即显示的两按钮弹窗：左按钮回调 onClick1，右按钮回调 onClick2，弹窗由回调自己关闭
 */
public class DialogUtil {

    public DialogUtil(Activity activity, String title, String leftText, String rightText, OnItemDialog listener) {
        this(activity, title, null, leftText, rightText, listener);
    }

    protected DialogUtil(Activity activity, String title, String message, String leftText, String rightText,
                         final OnItemDialog listener) {
        boolean hasMessage = !TextUtils.isEmpty(message);
        // Without a message, the title becomes the dialog's body and the title slot is empty; with
        // one, both appear in their places.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, hasMessage ? title : "",
                hasMessage ? message : title, leftText, rightText);
        confirmDialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button press is ignored here.
                if (listener != null) {
                    listener.onClick1(confirmDialog);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick2(confirmDialog);
                }
            }
        });
        // Skips show on a finishing activity so no window is attached to a screen that is going
        // away.
        if (!activity.isFinishing()) {
            confirmDialog.show();
        }
    }
}
