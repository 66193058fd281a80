/*
 * Supplies a fixed list of fragments to a ViewPager, with a matching list of tab titles; both are
 * given at construction.
 */
package britenex.buddha.lifo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MeditationNumberPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists are stored by reference, not copied. The fragment list sets the page count, so
     * titles needs at least as many entries or getPageTitle throws.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public MeditationNumberPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
