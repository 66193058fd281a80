/*
 * Declares a confirm-or-cancel callback pair with no arguments.
 */
package britenex.buddha.interf;

public interface OnSure {
    void onSure();

    void onCancel();
}
