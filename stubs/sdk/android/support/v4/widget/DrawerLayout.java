// Stands in for the Android support library class android.support.v4.widget.DrawerLayout: a frame
// whose children with a horizontal layout_gravity (start/left or end/right) are drawers, kept off
// screen until opened; the other children are the content and fill it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class DrawerLayout extends FrameLayout {

    /**
     * Nothing in this stub adds to this set, so drawers always stay off screen; the real class
     * opens them with openDrawer or a swipe.
     */
    private final Set<View> mOpen = new HashSet<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int drawerGravity(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        return g == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = drawerGravity(child);
            if (g == Gravity.LEFT) {
                child.setTranslationX(mOpen.contains(child) ? 0 : -child.getRight());
            } else if (g == Gravity.RIGHT) {
                child.setTranslationX(mOpen.contains(child) ? 0 : getWidth() - child.getLeft());
            }
        }
    }
}
