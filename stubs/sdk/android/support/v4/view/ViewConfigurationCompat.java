// Stands in for the Android support library class android.support.v4.view.ViewConfigurationCompat:
// static helpers answered by the framework ViewConfiguration.
package android.support.v4.view;

import android.view.ViewConfiguration;

public class ViewConfigurationCompat {

    public static int getScaledPagingTouchSlop(ViewConfiguration config) {
        return config.getScaledPagingTouchSlop();
    }
}
