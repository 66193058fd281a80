// Stands in for the Android support library class android.support.v7.widget.OrientationHelper: only
// its orientation constants are used.
package android.support.v7.widget;

public abstract class OrientationHelper {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
}
