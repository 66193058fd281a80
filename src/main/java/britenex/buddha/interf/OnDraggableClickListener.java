/*
 * Declares callbacks for a view's drag, with x and y, and for its click.
 */
package britenex.buddha.interf;

import android.view.View;

public interface OnDraggableClickListener {
    void onDrag(View v, int x, int y);
    void onClick(View v);
}
