// Stands in for the Android support library class android.support.design.widget.CollapsingToolbarLayout:
// a FrameLayout that holds the collapsing header's children (no coordinating parent collapses it here).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the support class, this never collapses and draws no title.
 */
public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
