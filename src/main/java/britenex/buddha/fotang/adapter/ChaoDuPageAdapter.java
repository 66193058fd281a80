/*
 * Pages through a fixed list of fragments for a ViewPager. It keeps FragmentStatePagerAdapter's
 * behaviour of destroying pages that leave the cached range and restoring their saved state later.
 */
package britenex.buddha.fotang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ChaoDuPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    public Fragment currentFragment;
    private FragmentManager fragmentManager;

    public ChaoDuPageAdapter(final FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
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
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The ViewPager calls this for the page it settles on, so the public currentFragment holds
        // the fragment most recently made primary.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and re-request all pages, so
        // replacing entries in the list takes effect on screen.
        return POSITION_NONE;
    }
}
