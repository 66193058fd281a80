/*
 * Supplies tabs and fragment pages for an IndicatorViewPager. Titles come from
 * R.array.gongxiu_title, the page count equals the number of titles, and page i is
 * GXNFSelectFragment.newInstance(i). Each tab is inflated from tab_top and widened to fit its
 * text.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.fragment.GXNFSelectFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

public class GongXiuNFViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] titles = new String[0];
    private final Context context;

    public GongXiuNFViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        titles = context.getResources().getStringArray(R.array.gongxiu_title);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are rebuilt rather than kept.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup viewGroup) {
        // A recycled tab view is reused. The cast below requires tab_top's root to be a TextView.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_top, viewGroup, false);
        }

        TextView textView = (TextView) view;
        textView.setText(titles[i]);
        // Width is the text width times 1.3 plus 8dp. For example, 40px of text at density 2 gives
        // 52 + 16 = 68px.
        textView.setWidth((int) (getTextWidth(textView) * 1.3f) + dipToPix(context, 8));
        return view;
    }


    @Override
    public Fragment getFragmentForPage(int i) {
        return GXNFSelectFragment.newInstance(i);
    }

    private int getTextWidth(TextView view) {
        if (view == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = view.getText().toString();
        Paint paint = view.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left plus width gives the right edge of the drawn text measured from its origin.
        return bounds.left + bounds.width();
    }

    public int dipToPix(Context context, int dip) {
        // Converts dp to pixels with the display metrics and truncates the result to an int.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }


}
