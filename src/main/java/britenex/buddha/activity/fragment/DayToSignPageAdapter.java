/*
 * Pages through a list of DayToSignFragment instances in a ViewPager and lets the whole list be
 * swapped at runtime. setFragments first removes the old fragments from the FragmentManager and
 * runs that removal at once. It then installs the new list and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, each notify makes the pager drop every page and
 * rebuild it from the new list.
 */
package britenex.buddha.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import britenex.buddha.fragment.DayToSignFragment;

import java.util.List;

public class DayToSignPageAdapter extends FragmentStatePagerAdapter {

    private List<DayToSignFragment> fragments;
    private FragmentManager fragmentManager;

    public DayToSignPageAdapter(FragmentManager fm, List<DayToSignFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    public void setFragments(List<DayToSignFragment> newFragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (DayToSignFragment fragment: this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            // Runs the removal immediately so the old fragments are gone before
            // notifyDataSetChanged makes the pager add the new ones.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = newFragments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
