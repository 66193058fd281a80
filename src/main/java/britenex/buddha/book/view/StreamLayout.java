/*
 * Flow layout that places children left to right and starts a new row whenever the next child,
 * margins included, would pass the available width. onMeasure runs this row-breaking pass to size
 * the view. onLayout repeats it against the actual width, storing each row's children and height
 * in mAllChildViews and mLineHeight before positioning them row by row from the top-left corner.
 * The setter methods append one TextView tag per keyword, styled per list type, and each tag
 * forwards clicks to the OnTabClickLitener; every child must carry MarginLayoutParams, because
 * both passes cast to that type.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.entity.SearchBean;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class StreamLayout extends ViewGroup {
    // 存放所有子View（一行一行存放）
    private List<List<View>> mAllChildViews = new ArrayList<>();
    // 存放每一行的高度
    private List<Integer> mLineHeight = new ArrayList<>();
    /**
     * Click callback shared by every tag; it is called without a null check, so it must be set
     * before a tag is tapped.
     */
    private OnTabClickLitener mOnTabClickLitener;

    public StreamLayout(Context context) {
        this(context, null);
    }

    public StreamLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StreamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML get MarginLayoutParams, which both layout passes cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt from scratch on every layout pass, so they always follow the current
        // children and width.
        mAllChildViews.clear();
        mLineHeight.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        // 存储每一行View
        List<View> lineViews = new ArrayList<>();

        int cCount = getChildCount();


        // 遍历所有的孩子（所有的tab）
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childMeasuredWidth = child.getMeasuredWidth();

            int childMeasuredHeight = child.getMeasuredHeight();

            // 对于wrap_content时，还需要考虑margin属性（每个孩子）
            // 如果子View换行
            if (childMeasuredWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 记录这一行的高度和这一行的子View
                mLineHeight.add(lineHeight);
                // A child that does not fit closes the current row. For example, with width 300
                // and children occupying 120, 120 and 100 pixels including margins, the rows
                // become [120, 120] and [100]. If the very first child is already wider than the
                // view, an empty row of height 0 is recorded before it.
                mAllChildViews.add(lineViews);

                // 新的行，控制宽、高度
                lineWidth = 0;
                // The new row's height starts from the wrapping child; the max below leaves it
                // unchanged for that child.
                lineHeight = childMeasuredHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }


             lineWidth += childMeasuredWidth + lp.leftMargin + lp.rightMargin;
             lineHeight = Math.max(lineHeight, childMeasuredHeight + lp.topMargin + lp.bottomMargin);
            // 将高度取最大值（加上外边距）
            lineViews.add(child);
        }
        // The row still open after the loop is stored here; with no children this adds one empty
        // row of height 0.
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        // 计算每一行之后的界面View的位置
        int left = 0;
        // Rows start at 0,0; padding is not added to these positions.
        int top = 0;
        int lineNums = mAllChildViews.size();
        for (int i = 0; i < lineNums; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children still took part in forming the rows above; they are only skipped
                // here, so left does not advance for them.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its margins; left then moves past the child's full width
                // plus both margins, and after the row top moves down by the row height.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }

            left = 0;
            top += lineHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度高度
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        // Measures each child with the parent's specs, then accumulates rows the same way onLayout
        // does: width becomes the widest row and height the sum of row heights.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量子View的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // 换行时候
            if (lineWidth + childWidth > widthSpecSize) {
                // 对比得到最大的宽度
                width = Math.max(width, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 记录行高
                height += lineHeight;
                // A wrapping child starts the new row with its own width and height, after the
                // previous row's height has been added.
                lineHeight = childHeight;
            } else
            // 不换行情况
            {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个子View的情况
            if (i == cCount - 1) {
                // The last child's row is closed here, since no later child triggers a wrap; with
                // no children width and height stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // EXACTLY specs use the given size; otherwise the computed width and the summed row
        // heights plus top and bottom padding are used.
        setMeasuredDimension(
                        (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : width,
                        (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize
                                : height +getPaddingTop() + getPaddingBottom());
    }

    /**
     * 设置数据
     *
     * @param names
     */
    public void setData(final List<SearchBean> names) {
        // One MarginLayoutParams with 10 pixel margins on every side is passed for all tags in
        // this call; tags are appended, so tags added earlier stay in place.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;

        for (int i = 0; i < names.size(); i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).KeyWords);
            tv.setTextColor(Color.WHITE);
            // TextView.setTextSize takes scaled pixels, so 16 follows the user's font scale.
            tv.setTextSize(16);
            // The tag view itself is handed to the callback, which can read its text.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_stream);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
    }

    //  ************************************ 热门搜索--搜索启动
    public void setHotData(List<DtoHotSearchSimple> names) {
        // Unlike setData, tags use a color resource and 18sp text; all keywords are added with no
        // cap.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;

        for (int i = 0; i < names.size(); i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).getKeyWords());
            tv.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffccad52));
            tv.setTextSize(18);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_stream);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
    }

    /**
     * 设置历史热门搜索--佛经
     * @param names
     */
    public void setHotBookSearch(List<SearchBookHistoryBean> names) {
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        lp.topMargin = 15;
        lp.bottomMargin = 15;

        // Shows at most ten keywords: a list of 4 gives 4 tags, a list of 25 gives its first 10.
        int choose = 10;
        if(10 >= names.size()){
            choose = names.size();
        }

        for (int i = 0; i < choose; i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).getKeyWords());
            tv.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffccad52));
            tv.setTextSize(16);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_steam_ffccad52);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
        requestLayout();
    }
    //  ************************************ 热门搜索--搜索结束

    //  音频搜索 *******************开始 ************热搜开始
    /**
     * 设置历史搜索--音频
     * @param names
     */
    public void setHotMusicSearch(List<SearchMusicHistoryBean> names) {
        // Same ten-tag cap, 15 pixel margins and styling as setHotBookSearch, applied to music
        // history entries.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        lp.topMargin = 15;
        lp.bottomMargin = 15;

        int choose = 10;
        if(10 >= names.size()){
            choose = names.size();
        }

        for (int i = 0; i < choose; i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).getKeyWords());
            tv.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffccad52));
            tv.setTextSize(16);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_steam_ffccad52);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
        requestLayout();
    }

    // ************************************ 热门搜索--资讯开始
    /**
     * 设置历史热门搜索--资讯
     * @param names
     */
    public void setHotNewsSearch(List<SearchHistoryNewsBean> names) {
        // Same ten-tag cap, 15 pixel margins and styling as setHotBookSearch, applied to news
        // history entries.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        lp.topMargin = 15;
        lp.bottomMargin = 15;

        int choose = 10;
        if(10 >= names.size()){
            choose = names.size();
        }

        for (int i = 0; i < choose; i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).getKeyWords());
            tv.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffccad52));
            tv.setTextSize(16);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_steam_ffccad52);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
        requestLayout();
    }
    //  ************************************ 热门搜索--结束

    /**
     * 旧热门搜索
     *
     * @param names
     */
    public void setOldData(List<DtoHotSearchSimple> names) {
        // Black 18sp tags with 10 pixel margins; every keyword in the list is added.
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;

        for (int i = 0; i < names.size(); i++) {
            final TextView tv = new TextView(getContext());
            tv.setText(names.get(i).getKeyWords());
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(18);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTabClickLitener.onTabClick(tv);
                }
            });
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.tab_stream);
            tv.setBackgroundDrawable(drawable);
            addView(tv, lp);
        }
    }

    public void setOnTabClickLitener(OnTabClickLitener onTabClickLitener) {
        mOnTabClickLitener = onTabClickLitener;
    }

    /**
     * Receives the tapped tag view.
     */
    public interface OnTabClickLitener {
        void onTabClick(TextView v);
    }


}
