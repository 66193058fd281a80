/*
 * Supplies a ViewPager with a fixed list of fragments and a title for each page; page i shows
 * fragments.get(i) titled titles.get(i). The page count comes from fragments alone, so titles
 * needs at least as many entries.
 */
package britenex.buddha.pool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 内容页面ViewPager适配器
 */
public class ReleaseNotesPagerAdapter extends FragmentStatePagerAdapter {
    
    private List<String> titles;
    private List<Fragment> fragments;

    public ReleaseNotesPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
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
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
