/*
 * A pager adapter that serves a fixed list of fragments supplied by the caller, with the tab
 * titles at the same indexes. The page count is the fragment count, so titles needs at least that
 * many entries. Because it is a FragmentStatePagerAdapter, pages that are off screen may have
 * their fragment state saved and removed.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyMusicCollectPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    // 传递所有的页卡
    public MyMusicCollectPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // 返回总的页卡数目
    @Override
    public int getCount() {
        return fragments.size();
    }

    //返回指定位置的Fragment
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
