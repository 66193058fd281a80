/*
 * Receives row taps and long presses with the parent, tapped view, item and position.
 */
package britenex.buddha.adapter.commonadapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
