/*
 * Drives a ViewPager that cycles endlessly through a fixed list of page views, reporting a
 * near-endless count and mapping each position onto pages by modulo.
 */
package britenex.buddha.fragment.adpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomePageAdapter extends PagerAdapter {

    private List<View> pages;

    public HomePageAdapter(List<View> pages) {

        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        position %= pages.size();
        container.removeView(pages.get(position));

    }

    @Override
    public int getCount() {

        if (pages != null) {
            // Reports Integer.MAX_VALUE pages so swiping seems endless; with 3 pages, position 7
            // maps to 7 % 3 = 1. The pages list must not be empty, or the modulo divides by zero.
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newPosition = position % pages.size();
        if (container != null) {
            // The same View serves many positions, and a view that already has a parent cannot be
            // added again, so it is detached first.
            container.removeView(pages.get(newPosition));
        }
        container.addView(pages.get(newPosition));
        return pages.get(newPosition);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
