// Stand-in for shizhefei ViewPagerIndicator's OnTransitionTextListener: colours and sizes a tab's
// text between its selected and unselected looks.
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Sizes in sp. */
    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Searches the tab's view tree for its first TextView and gives null if there is none, whereas
     * the library's version simply casts the tab view itself to TextView.
     */
    public TextView getTextView(View tabItemView, int position) {
        return findText(tabItemView);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = getTextView(view, position);
        if (text == null) {
            return;
        }
        float p = Math.max(0f, Math.min(1f, selectPercent));
        int a = (int) (Color.alpha(unSelectColor) + (Color.alpha(selectColor) - Color.alpha(unSelectColor)) * p);
        int r = (int) (Color.red(unSelectColor) + (Color.red(selectColor) - Color.red(unSelectColor)) * p);
        int g = (int) (Color.green(unSelectColor) + (Color.green(selectColor) - Color.green(unSelectColor)) * p);
        int b = (int) (Color.blue(unSelectColor) + (Color.blue(selectColor) - Color.blue(unSelectColor)) * p);
        text.setTextColor(Color.argb(a, r, g, b));
        if (selectSize > 0 && unSelectSize > 0) {
            text.setTextSize(unSelectSize + (selectSize - unSelectSize) * p);
        }
    }
}
