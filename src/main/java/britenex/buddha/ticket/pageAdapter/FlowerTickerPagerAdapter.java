/*
 * Supplies a ViewPager with fragment pages and tab titles taken from two caller-provided lists,
 * using the state-saving pager adapter so pages that leave the window can be destroyed and later
 * rebuilt from saved state.
 */
package britenex.buddha.ticket.pageAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 投花票、
 */
public class FlowerTickerPagerAdapter extends FragmentStatePagerAdapter {
	private List<String>        titles    = new ArrayList<>();
	private List<Fragment>      fragments = new ArrayList<>();

	/**
	 * Keeps the caller's list objects themselves, not copies, so the page count follows later
	 * changes to them; titles needs an entry for every fragment position because getPageTitle
	 * indexes it with the same positions.
	 */
	public FlowerTickerPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
		super(fm);
		this.titles.clear();
		this.fragments.clear();
		this.titles = titles;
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
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
