// Stand-in for shizhefei ViewPagerIndicator's LayoutBar: a scroll bar drawn from a layout, at the
// layout's own size (or the tab's where the layout does not give one).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayoutBar implements ScrollBar {
    private final View slideView;
    private final Gravity gravity;
    private final int width;
    private final int height;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        FrameLayout parent = new FrameLayout(context);
        slideView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = slideView.getLayoutParams();
        width = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width;
        height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        this.gravity = gravity;
    }

    @Override
    public View getSlideView() {
        return slideView;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        if (height > 0) {
            return height;
        }
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            slideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(tabHeight, View.MeasureSpec.AT_MOST));
            return slideView.getMeasuredHeight();
        }
        return tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width > 0) {
            return width;
        }
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            slideView.measure(View.MeasureSpec.makeMeasureSpec(tabWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return slideView.getMeasuredWidth();
        }
        return tabWidth;
    }
}
