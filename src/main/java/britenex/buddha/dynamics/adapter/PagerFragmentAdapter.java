/*
 * Feeds a tab indicator pager with one page and one tab per title. A page comes from the given
 * fragment array when it has a non-null entry at that index. Otherwise a new list fragment is
 * created for that slot. Tab views are TextViews widened beyond their text.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.fragment.DynamicListFragment;
import britenex.buddha.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 带标签页的 Fragment 适配器，未传入的页面使用动态列表
 */
public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


    private Context context;
    private String[] titles;//标题数组


    private Fragment[] fragments;


    public PagerFragmentAdapter(Context context, FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
        super(fragmentManager);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A non-null array must be at least as long as titles, or the index throws. With no
        // fragment at position 2, newInstance gets 3, since the argument is 1-based.
        if (fragments != null && fragments[position] != null) {
            return fragments[position];
        }
        return DynamicListFragment.newInstance(position + 1);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        // The tab_top root must be a TextView for this cast to work.
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        // The width is the text width times 1.3 plus 8dp. A 100px text at density 2 gives 130 + 16
        // = 146px.
        int width = (int) (Utils.getTextWidth(textView) * 1.3f) + Utils.dipToPx(context, 8);
        textView.setWidth(width);
        return convertView;
    }




    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED keeps the existing pages when notifyDataSetChanged is called.
        return PagerAdapter.POSITION_UNCHANGED;
    }
}
