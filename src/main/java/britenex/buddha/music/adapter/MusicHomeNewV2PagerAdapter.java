/*
 * Feeds a ViewPager fragments and tab titles from two parallel lists indexed by page position. The
 * page count comes from fragments, so titles needs at least as many entries. The constructor takes
 * fragments before titles, the reverse of the other pager adapter.
 */
package britenex.buddha.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MusicHomeNewV2PagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public MusicHomeNewV2PagerAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles ) {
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
        return this.titles.get(position);
    }
}
