/*
 * Feeds a ViewPager from two parallel lists: page i is fragments.get(i), titled titles.get(i). The
 * page count comes from fragments alone, so titles needs at least as many entries. As a
 * FragmentStatePagerAdapter, it may destroy off-screen fragments and keep only their saved state.
 */
package britenex.buddha.gongxiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GxRecordNewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public GxRecordNewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
