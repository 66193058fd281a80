/*
 * Declares a callback reporting a new position together with its view.
 */
package britenex.buddha.interf;

import android.view.View;

public interface OnPositionListener {
    void onPositionChanged(int position, View view);
}
