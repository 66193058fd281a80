/*
 * Pages a fixed list of prepared Views in a ViewPager, and each page's object is the View itself.
 */
package britenex.buddha.music.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PlayerViewAdapter extends PagerAdapter {

    List<View> views = new ArrayList<>();

    public PlayerViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns this same View as the page object, so both calls usually remove
        // the same child.
        container.removeView(views.get(position));
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the View itself.
        return view == object;
    }
}
