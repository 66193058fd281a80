/*
 * Declares two click callbacks, each receiving the Dialog they came from.
 */
package britenex.buddha.interf;

import android.app.Dialog;

public interface OnItemDialog {
    void onClick1(Dialog dialog);
    void onClick2(Dialog dialog);
}
