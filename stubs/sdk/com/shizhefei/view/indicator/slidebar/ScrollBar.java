// Stand-in for shizhefei ViewPagerIndicator's ScrollBar: the mark an indicator draws at its
// selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    View getSlideView();

    Gravity getGravity();

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);
}
