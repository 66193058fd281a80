// Stands in for the Android support library class android.support.v7.widget.DefaultItemAnimator: the
// RecyclerView's default item animator.
package android.support.v7.widget;

/**
 * Animates nothing here, unlike the library class.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {
}
