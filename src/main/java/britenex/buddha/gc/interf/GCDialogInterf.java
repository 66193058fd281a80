/*
 * Pair of no-argument callbacks that GCDialog calls from show and dismiss.
 */
package britenex.buddha.gc.interf;

/**
 * 弹窗状态回调：onCancel 在弹窗显示时调用，onDismiss 在弹窗关闭时调用
 */
public interface GCDialogInterf {
    void onCancel();

    void onDismiss();
}
