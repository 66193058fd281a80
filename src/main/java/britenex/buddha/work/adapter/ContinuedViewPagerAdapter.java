/*
 * Feeds an indicator view pager with one page per Continued entry, building a fresh
 * ContinuedFragment for each page and a text tab above it. Each tab shows the entry's date with a
 * finished/total count on a second line. The tab width is sized from the measured width of that
 * text, so longer dates or counts widen their tab.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Continued;
import britenex.buddha.work.fragment.ContinuedFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class ContinuedViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Held by reference rather than copied, so getCount and the tab and page lookups all read the
     * caller's current list.
     */
    final private List<Continued> continuedList;
    private final Context context;

    public ContinuedViewPagerAdapter(Context context, List<Continued> continueds, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        continuedList = continueds;
    }

    /**
     * Returns 0 for a null view. Otherwise it measures the view's current text with its own paint,
     * so setText must run before this is called.
     */
    private int getTextWidth(TextView paramTextView) {
        if (paramTextView == null)
            return 0;
        Rect localRect = new Rect();
        String str = paramTextView.getText().toString();
        paramTextView.getPaint().getTextBounds(str, 0, str.length(), localRect);
        // left plus width equals the right edge of the text bounds, so any leading offset of the
        // first glyph is counted too.
        return localRect.left + localRect.width();
    }

    public int dipToPix(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return continuedList.size();
    }

    @Override
    public int getItemPosition(Object paramObject) {
        return -1;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Builds a new fragment from the entry at this position on every call rather than reusing
        // one.
        return ContinuedFragment.newInstance(continuedList.get(position));
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused. The cast below needs the root of tab_continued_top to be
        // a TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(this.context).inflate(R.layout.tab_continued_top, container, false);
        Continued continued = continuedList.get(position);
        TextView localTextView = (TextView) convertView;
        localTextView.setText(continued.getDate() + "\n(" + continued.getFinishItemTotal() + "/"
                + continued.getItemTotal() + ")");
        // Padding the measured text by 30% and adding 8dp: a 100px text at density 2 gives 130 +
        // 16 = 146px.
        localTextView.setWidth((int) (1.3F * getTextWidth(localTextView)) + dipToPix(context, 8));
        return convertView;
    }

}
