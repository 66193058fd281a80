package britenex.buddha.widget.dialog;

/**
 * 确认弹窗的按钮回调：点右边按钮为 true，点左边按钮为 false
 */
public interface ConfirmClicklistener {
    /**
     * Called only from the two buttons, not when the dialog is closed any other way.
     */
    void onResult(boolean result);
}
