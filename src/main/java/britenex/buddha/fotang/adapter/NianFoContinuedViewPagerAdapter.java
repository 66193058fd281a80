/*
 * Pages NianFoContinuedFragment instances, one per date string in dates, and supplies a tab view
 * for each page to the indicator. Each tab reformats its date through DateUtil, splits the result
 * on "-" into two lines, then widens the TextView to fit the measured text. getCount and both
 * builders read the same list, so its size and order define both the pages and the tabs.
 */
package britenex.buddha.fotang.adapter;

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
import britenex.buddha.fotang.fragment.NianFoContinuedFragment;
import britenex.buddha.utils.DateUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class NianFoContinuedViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<String> dates;
    private final Context context;

    public NianFoContinuedViewPagerAdapter(Context context, List<String> dates, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.dates = dates;
    }

    /**
     * Measures the pixel width of the text as painted and returns 0 for a null view; bounds.left
     * plus the width gives the right edge of the drawn text.
     */
    private int getTextWidth(TextView textview) {
        if (textview == null)
            return 0;
        Rect bounds = new Rect();
        String text = textview.getText().toString();
        Paint paint = textview.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.left + bounds.width();
    }

    /**
     * Converts dip to pixels with the current display metrics, truncating toward zero; at a
     * density of 2.0, 8 dip gives 16 px.
     */
    public int dipToPix(Context context, int dip) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()
        );
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return NianFoContinuedFragment.newInstance(dates.get(position));
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_continued_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // The date is parsed with FORMAT_DATE and reformatted, then split on "-"; the formatted
        // string needs at least one "-" or split[1] throws.
        String date = DateUtil.formatMillis(DateUtil.parseMillis(dates.get(position), DateUtil.FORMAT_DATE), DateUtil.FORMAT_YEAR_MONTH_DAY_DOT);
        String[] split = date.split("-");
        textView.setText(split[0] + "\n" + split[1]);
        // Example: a measured text width of 100 px plus 8 dip at density 2.0 gives (int)(100 *
        // 1.3) + 16 = 146 px.
        float width = getTextWidth(textView);
        int pix = dipToPix(context, 8);
        textView.setWidth((int) (width*1.3f) + pix);
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED tells the pager that its existing pages never move or disappear when
        // it is notified of changes.
        return PagerAdapter.POSITION_UNCHANGED;
    }
}
