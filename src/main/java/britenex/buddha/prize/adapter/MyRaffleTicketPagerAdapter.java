/*
 * Feeds a ViewPager with fragments and tab titles from two parallel lists passed to the
 * constructor. The lists are stored by reference, not copied. The page count is taken from titles,
 * while the pages themselves come from fragments.
 */
package britenex.buddha.prize.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyRaffleTicketPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MyRaffleTicketPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<String> titles) {
        super(fm);
        // The two lists must have equal length. getCount uses titles, so any extra title makes
        // getItem index past the end of fragments.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Delegates unchanged, so FragmentStatePagerAdapter still saves the page's state and removes
     * its fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
