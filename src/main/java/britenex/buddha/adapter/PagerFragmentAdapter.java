/*
 * Supplies an indicator-backed ViewPager with one tab label per title and the fragment at the same
 * index, sizing each tab to its text. getCount follows titles, so fragments needs at least as many
 * entries. Tab width is the measured text width, widened by 30% and padded by 8 dp.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Description: 为 ViewPager 提供 Tab 文本和对应的 Fragment
 */

public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private String[] titles;
    private Fragment[] fragments;

    public PagerFragmentAdapter(FragmentManager fragmentManager, Context context, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled convertView is reused as is, and the cast below expects the root of
            // tab_top to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        int width = getTextWidth(textView);
        // The compound assignment truncates back to int: 100 px becomes 130, and 101 px becomes
        // 131.
        width *= 1.3f;
        int paddingPixByAll = dipToPix(context, 8);
        // Example: 130 px of scaled text at density 2 gives 130 + 16 = 146 px.
        textView.setWidth(width + paddingPixByAll);
        return convertView;
    }

    public int dipToPix(Context context, int dip) {
        // Scales by display density and truncates; 8 dp at density 1.5 is 12 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics());
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        int width = 0;
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Left plus width is the right edge of the ink bounds measured from the text origin, so
        // any left offset is included.
        width = bounds.left + bounds.width();
        return width;
    }
}
