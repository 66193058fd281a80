package britenex.buddha.book.gcreadbook.utils;

import android.content.Context;

/**
 * Unit helpers for the reader's page drawing.
 */
public class CommonUtil {

    /**
     * Converts a length in dp to pixels at the screen density of the given context.
     */
    public static float convertDpToPixel(Context context, float dp) {
        // Example: 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
