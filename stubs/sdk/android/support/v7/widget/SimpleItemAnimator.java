// Stands in for the Android support library class android.support.v7.widget.SimpleItemAnimator: the
// item animator whose change animations can be switched off (this RecyclerView stand-in does not
// animate item changes).
package android.support.v7.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Stored only; nothing reads it here, unlike the support class.
     */
    boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
