/*
 * Serves a caller-supplied list of NianFoFoXiangFragment instances to a state-saving pager, one
 * page per entry in list order. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop and re-request every page, and changes to the list
 * show up.
 */
package britenex.buddha.fotang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import britenex.buddha.fotang.fragment.NianFoFoXiangFragment;

import java.util.List;

public class NianFoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared with the caller; getItem hands back these same instances instead of creating new
     * ones.
     */
    private List<NianFoFoXiangFragment> fragments;
    private FragmentManager fragmentManager;

    public NianFoPagerAdapter(FragmentManager fm, List<NianFoFoXiangFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fragmentManager = fm;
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
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
