/*
 * Like a plain tab adapter, but each tab is a RedTipTextView whose tip follows a per-tab flag.
 * titles sets the count, so fragments and tipFlags each need at least that many entries. Each tab
 * is sized to its text, widened by 50% and padded by 8 dp.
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
import britenex.buddha.widget.RedTipTextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Description: 为 ViewPager 提供带红点的 Tab 文本和对应的 Fragment
 */

public class PagerTipFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    private String[] titles;
    private Fragment[] fragments;
    private boolean[] tipFlags;

    public PagerTipFragmentAdapter(FragmentManager fragmentManager, Context context, Fragment[] fragments, String[] titles, boolean[] tipFlags) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        // The caller's array is kept by reference, so flags changed in it show on tab views built
        // after the change.
        this.tipFlags = tipFlags;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top_unred_tip, container, false);
        }
        RedTipTextView textView = (RedTipTextView) convertView;
        textView.setText(titles[position]);
        int width = getTextWidth(textView);
        // Example: 100 px of text becomes 150, and 8 dp at density 2 adds 16 px, giving 166 px.
        width *= 1.5f;
        int paddingPixByAll = dipToPix(context, 8);
        textView.setWidth(width + paddingPixByAll);

        // The tip is set on every call in both directions, so a reused tab view never keeps the
        // previous position's tip.
        if (tipFlags[position]) {
            textView.setTipVisibility(1);
        } else {
            textView.setTipVisibility(0);
        }

        return convertView;
    }

    public int dipToPix(Context context, int dip) {
        // Scales by display density and truncates; 8 dp at density 2 is 16 px.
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
        // The right edge of the text's ink bounds, measured from its origin.
        width = bounds.left + bounds.width();
        return width;
    }
}
