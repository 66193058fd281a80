/*
 * Supplies tab views for an IndicatorViewPager: one tab per entry of the indicator array, each a
 * TextView from tab_top whose width is sized to its measured text. Page views are returned exactly
 * as passed in, and the fragment array given to the constructor is only stored.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.fragment.BookTypeRelativeFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 功能:经书viewpage适配器
 */

public class BookPagerAdapter

    extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private String[] mIndicator;

    private BookTypeRelativeFragment[] mBookTypeRelativeFragments;

    private Context mContext;


    public BookPagerAdapter(Context context,
                            BookTypeRelativeFragment[] bookTypeRelativeFragments,
                            String[] indicator) {
        mContext = context;
        mBookTypeRelativeFragments = bookTypeRelativeFragments;
        mIndicator = indicator;


    }

    /**
     * Returns the right edge of the text's drawn glyph bounds as measured by the view's Paint, or
     * 0 for a null view.
     */
    private int getTextWidth(TextView tv) {
        if (tv == null) return 0;
        Rect bounds = new Rect();
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.left + bounds.width();
    }

    /**
     * Converts dp to pixels with the display density and truncates to int; at density 2, 8 dp
     * gives 16.
     */
    public int dipToPix(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
            context.getResources().getDisplayMetrics());
    }


    @Override
    public int getCount() {
        return mIndicator.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top,
                container, false);
        }
        // The root of tab_top must be a TextView, or this cast fails.
        TextView textView = (TextView) convertView;
        textView.setText(mIndicator[position]);

        // Example: text measuring 40 px gives 52 px plus 8 dp, i.e. 68 px at density 2.
        int width = (int) (getTextWidth(textView) * 1.3f) + dipToPix(mContext, 8);
        textView.setWidth(width);
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {


        return convertView;
    }

    /**
     * POSITION_UNCHANGED tells the pager to keep its existing pages when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {

        return PagerAdapter.POSITION_UNCHANGED;
    }

}
