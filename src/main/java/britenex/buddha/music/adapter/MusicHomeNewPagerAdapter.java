/*
 * Feeds a ViewPager fragments and tab titles from two parallel lists indexed by page position,
 * letting FragmentStatePagerAdapter save and drop off-screen pages. The count comes from
 * fragments, so titles must be at least as long or getPageTitle throws.
 */
package britenex.buddha.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MusicHomeNewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public MusicHomeNewPagerAdapter(FragmentManager fm,List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance at that index rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
