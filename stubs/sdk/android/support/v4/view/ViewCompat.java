// Stands in for the Android support library class android.support.v4.view.ViewCompat: static helpers
// answered by the framework View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
