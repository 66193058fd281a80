/*
 * Feeds a list of fragments to a ViewPager, one page for each entry, in list order.
 * getItemPosition always returns POSITION_NONE, so any notifyDataSetChanged call makes the pager
 * discard and recreate every page instead of keeping the existing ones.
 */
package britenex.buddha.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class WelcomeNavigationPageAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Kept as the list the caller passed in, not copied, so changes the caller makes to it show up
     * in getCount and getItem.
     */
    private List<Fragment> fragments;

    public WelcomeNavigationPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
