// Stands in for the Android support library class android.support.v4.app.ActivityCompat: static helpers
// answered by the framework Activity (permissions asked through Activity.requestPermissions).
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework method directly, which exists only from API 23. The support class
        // also covers older levels.
        activity.requestPermissions(permissions, requestCode);
    }
}
