// Stand-in for the Shanyan one-key login SDK's AbScreenUtils: the screen-size helpers that the app's
// ConfigUtils uses to lay out its custom views on the auth page, computed from the display metrics.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    /** Converts a length in dp to whole pixels for this display. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** The screen width, in dp when inDp is true, else in pixels. */
    public static int getScreenWidth(Context context, boolean inDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (inDp) {
            return (int) (metrics.widthPixels / metrics.density + 0.5f);
        }
        return metrics.widthPixels;
    }
}
