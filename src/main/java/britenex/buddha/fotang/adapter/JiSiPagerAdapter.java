/*
 * Pages through a list of fragments built before the adapter is created, and keeps the page
 * currently shown in currentFragment so callers can reach it.
 */
package britenex.buddha.fotang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class JiSiPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set by setPrimaryItem, so it stays null until the pager first picks a primary page and then
     * follows the page on screen.
     */
    public Fragment currentFragment;
    private List<Fragment> fragments;

    public JiSiPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already in the list instead of creating one, so the same instance
        // is reused each time that page is rebuilt.
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //保存当前显示的Fragment
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    //刷新时总是重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
