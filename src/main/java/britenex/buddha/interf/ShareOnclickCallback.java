/*
 * Declares a share callback pair for confirm and cancel.
 */
package britenex.buddha.interf;

public interface ShareOnclickCallback {
    void onShareConfirm();
    void onShareCancel();
}
