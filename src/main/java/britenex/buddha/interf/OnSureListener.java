/*
 * Declares a confirmation callback that carries a string value.
 */
package britenex.buddha.interf;

public interface OnSureListener {
    void onConfirmed(String string);
}
