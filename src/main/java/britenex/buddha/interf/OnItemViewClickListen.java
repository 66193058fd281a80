/*
 * Declares item click callbacks, one also passing the view that was clicked.
 */
package britenex.buddha.interf;

import android.view.View;

    public interface OnItemViewClickListen {
        void onItemClicked(int position, Object obj);

        void onItemViewClicked(int position, Object obj, View displayView);
    }
