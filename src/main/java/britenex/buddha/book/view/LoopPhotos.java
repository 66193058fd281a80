/*
 * Book carousel that shows three books per page in a ViewPager, with a row of indicator dots below
 * it. setBookData only stores the list; notifyDataSetChanged then runs initData, which pads the
 * list to a multiple of three and builds one TranslateBookLayout page per three books. For each
 * book it splits the title across up to three text lines, wires the visible slot to the
 * OnClickLitener callback and adds one dot per page. The page change listener moves the highlight
 * between dots, using paramIntPer to remember the last selected page.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 安卓轮播图
 */
public class LoopPhotos extends RelativeLayout {

    private ViewPager mVp_main_img;
    /**
     * Holds the indicator dots, one child per page in page order, so a page position doubles as a
     * dot index.
     */
    private LinearLayout mLl_main_dian;
    /**
     * Book list set by setBookData; initData appends padding entries to this same list object, so
     * the caller's list grows too.
     */
    private List<BookBean> mDatas;
    /**
     * One prebuilt page view per three books; the adapter serves these views directly by position.
     */
    private List<LinearLayout> mLinear;
    /**
     * Index of the dot currently drawn as selected; starts at 0 to match the first dot, which
     * initData highlights.
     */
    private int paramIntPer = 0;
    private OnClickLitener mOnClickLitener;
    private static final String TAG = "LoopPhotos";


    /**
     * Adapter over the prebuilt pages: instantiateItem attaches the stored page and returns the
     * view itself as the page key, which is why isViewFromObject can compare by identity.
     */
    private class Myadapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mLinear != null ? mLinear.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout linear = mLinear.get(position);

            container.addView(linear);
            return linear;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mLinear.get(position));
            container.removeView((View) object);
        }
    }

    public LoopPhotos(Context context) {
        this(context, null);
    }

    public LoopPhotos(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the carousel layout into this view; initView has to run next because initEvent
        // and initData use the views it looks up.
        RelativeLayout.inflate(getContext(), R.layout.view_list_loopphotos,
                this);
        initView();
        initEvent();
        // mDatas is still null during construction, so this returns at once; pages are only built
        // when notifyDataSetChanged is called after setBookData.
        initData();
    }

    /**
     * Splits a title into 7-character pieces, the last piece holding the remainder. A 16-character
     * title gives pieces of 7, 7 and 2, a 14-character one gives 7 and 7, and an empty title gives
     * an empty list.
     */
    private List getSubstringText(String title) {
        List<String> listText = new ArrayList<String>();
        listText.clear();
        if (title.length() % 7 == 0) {
            int mRows1 = title.length() / 7;
            int k = 0;
            for (int i = 0; i < mRows1; i++) {
                if (i == mRows1 - 1) {
                    listText.add(title.substring(k, title.length()));
                } else {
                    listText.add(title.substring(k, k + 7));
                }
                k += 7;
            }
        } else {
            int mRows2 = title.length() / 7 + 1;
            int k = 0;
            for (int i = 0; i < mRows2; i++) {
                if (i == mRows2 - 1) {
                    listText.add(title.substring(k, title.length()));
                } else {
                    listText.add(title.substring(k, k + 7));
                }
                k += 7;
            }
        }
        return listText;
    }

    private void initData() {

        if (mDatas == null) return;
        mLinear = new ArrayList<LinearLayout>();
        // Number of slots per page the loop tries to fill: 3, or the list size when it has fewer
        // than three books; it is fixed before padding.
        int size = 3;
        int totalPageNum = 0;
        int viewNum = 3;
        if (mDatas.size() < 3) {
            size = mDatas.size();
        }
        //因为数据数量不固定，当集合数量不能被保存数据的页数整除时，再加一页
        if (mDatas.size() % 3 != 0) {
            // Example: 7 books give 7/3+1 = 3 pages and 3 - 7%3 = 2 padding entries, so the list
            // grows to 9 and each page reads exactly three entries.
            totalPageNum = mDatas.size() / 3 + 1;
            // 填充空格view，保证每页的书籍数量相同，size*page = total，不然没法左右滑动，就卡死了
            viewNum = 3 - mDatas.size() % 3;
            for (int i = 0; i < viewNum; i++) {
                mDatas.add(new BookBean());
            }
        } else {
            totalPageNum = mDatas.size() / 3;
        }

        // j indexes mDatas across all pages and advances once per slot, whether the slot is
        // skipped or filled, so page i reads entries 3i to 3i+2 when size is 3.
        for (int i = 0, j = 0; i < totalPageNum; i++) {

            final LinearLayout linear = new TranslateBookLayout(getContext());
            final RelativeLayout item_book1 = (RelativeLayout) linear.findViewById(R.id.item_book1);
            final RelativeLayout item_book2 = (RelativeLayout) linear.findViewById(R.id.item_book2);
            final RelativeLayout item_book3 = (RelativeLayout) linear.findViewById(R.id.item_book3);

            // All three slots start INVISIBLE, which keeps their space in the row; only slots
            // whose book has a title become visible, so a short last page keeps the same slot
            // positions.
            item_book1.setVisibility(INVISIBLE);
            item_book2.setVisibility(INVISIBLE);
            item_book3.setVisibility(INVISIBLE);

            for (int k = 0; k < size; k++) {
                // Copy of j for the click listeners below, since j keeps changing and an inner
                // class can only capture an effectively final variable.
                final int finalMDatasNum = j;

                // Books with a null or empty title leave their slot hidden and get no click
                // listener.
                if (TextUtils.isEmpty(mDatas.get(j).Title)) {
                    j++;
                    continue;
                }
                if(k==0) {
                    item_book1.setVisibility(VISIBLE);
                    List<String> substringText = getSubstringText(mDatas.get(j).Title);
                    int size2 = substringText.size();
                    // Each 7-character piece goes to its own line of the slot; titles longer than
                    // 21 characters show only their first three pieces.
                    if (size2 == 1) {
                        ((TextView) linear.findViewById(R.id.item_txt1_1)).setText(substringText.get(0));
                    } else if (size2 == 2) {
                        TextView item_txt1_1 = linear.findViewById(R.id.item_txt1_1);
                        TextView item_txt1_2 = linear.findViewById(R.id.item_txt1_2);
                        item_txt1_1.setText(substringText.get(0));
                        item_txt1_2.setText(substringText.get(1));
                    } else {
                        TextView item_txt1_1 = linear.findViewById(R.id.item_txt1_1);
                        TextView item_txt1_2 = linear.findViewById(R.id.item_txt1_2);
                        TextView item_txt1_3 = linear.findViewById(R.id.item_txt1_3);
                        item_txt1_1.setText(substringText.get(0));
                        item_txt1_2.setText(substringText.get(1));
                        item_txt1_3.setText(substringText.get(2));
                    }
                }else if(k==1) {
                    item_book2.setVisibility(VISIBLE);
                    List<String> substringText = getSubstringText(mDatas.get(j).Title);
                    int size2 = substringText.size();
                    if (size2 == 1) {
                        ((TextView) linear.findViewById(R.id.item_txt2_1)).setText(substringText.get(0));
                    } else if (size2 == 2) {
                        TextView item_txt2_1 = linear.findViewById(R.id.item_txt2_1);
                        TextView item_txt2_2 = linear.findViewById(R.id.item_txt2_2);
                        item_txt2_1.setText(substringText.get(0));
                        item_txt2_2.setText(substringText.get(1));
                    } else {
                        TextView item_txt2_1 = linear.findViewById(R.id.item_txt2_1);
                        TextView item_txt2_2 = linear.findViewById(R.id.item_txt2_2);
                        TextView item_txt2_3 = linear.findViewById(R.id.item_txt2_3);
                        item_txt2_1.setText(substringText.get(0));
                        item_txt2_2.setText(substringText.get(1));
                        item_txt2_3.setText(substringText.get(2));
                    }
                }else if(k==2) {
                    item_book3.setVisibility(VISIBLE);
                    List<String> substringText = getSubstringText(mDatas.get(j).Title);
                    int size2 = substringText.size();
                    if (size2 == 1) {
                        ((TextView) linear.findViewById(R.id.item_txt3_1)).setText(substringText.get(0));
                    } else if (size2 == 2) {
                        TextView item_txt3_1 = linear.findViewById(R.id.item_txt3_1);
                        TextView item_txt3_2 = linear.findViewById(R.id.item_txt3_2);
                        item_txt3_1.setText(substringText.get(0));
                        item_txt3_2.setText(substringText.get(1));
                    } else {
                        TextView item_txt3_1 = linear.findViewById(R.id.item_txt3_1);
                        TextView item_txt3_2 = linear.findViewById(R.id.item_txt3_2);
                        TextView item_txt3_3 = linear.findViewById(R.id.item_txt3_3);
                        item_txt3_1.setText(substringText.get(0));
                        item_txt3_2.setText(substringText.get(1));
                        item_txt3_3.setText(substringText.get(2));
                    }
                }

                // 每个位置只绑定自己那本书的点击事件
                if (k == 0) {
                    // The listener reads the book's fields from mDatas at click time and passes
                    // them to mOnClickLitener, which is called without a null check, so
                    // setOnClickLitener must be called before a slot can be tapped.
                    item_book1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int ScriptureBookId = mDatas.get(finalMDatasNum).ScriptureBookId;
                            String Title = mDatas.get(finalMDatasNum).Title;
                            String Url = mDatas.get(finalMDatasNum).Url;
                            int IsDown = mDatas.get(finalMDatasNum).IsDown;
                            mOnClickLitener.onClick(Title, Url, ScriptureBookId, IsDown);
                        }
                    });
                }

                if (k == 1) {
                    item_book2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int ScriptureBookId = mDatas.get(finalMDatasNum).ScriptureBookId;
                            String Title = mDatas.get(finalMDatasNum).Title;
                            String Url = mDatas.get(finalMDatasNum).Url;
                            int IsDown = mDatas.get(finalMDatasNum).IsDown;
                            mOnClickLitener.onClick(Title, Url, ScriptureBookId, IsDown);
                        }
                    });
                }

                if (k == 2) {
                    item_book3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int ScriptureBookId = mDatas.get(finalMDatasNum).ScriptureBookId;
                            String Title = mDatas.get(finalMDatasNum).Title;
                            String Url = mDatas.get(finalMDatasNum).Url;
                            int IsDown = mDatas.get(finalMDatasNum).IsDown;
                            mOnClickLitener.onClick(Title, Url, ScriptureBookId, IsDown);
                        }
                    });
                }

                j++;
            }
            mLinear.add(linear);

            // One 20x20 pixel dot per page, spaced by a 20 pixel right margin except after the
            // last dot; the first dot starts in the selected shape.
            View view = new View(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(20,
                    20);
            if (i != totalPageNum - 1) {
                param.rightMargin = 20;
            }
            view.setLayoutParams(param);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.main_dianh_shape);
            } else {
                view.setBackgroundResource(R.drawable.main_dian_shape);
            }
            mLl_main_dian.addView(view);
        }
        // The adapter is set only after mLinear is complete, so getCount sees every page; the
        // pager then starts on the first page.
        Myadapter myadapter = new Myadapter();
        mVp_main_img.setAdapter(myadapter);
        mVp_main_img.setCurrentItem(0);
    }

    private void initEvent() {
        mVp_main_img.setOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Highlights the dot of the new page, then restores the previous one and records the
            // new position for the next change.
            mLl_main_dian.getChildAt(position).setBackgroundResource(
                    R.drawable.main_dianh_shape);
            mLl_main_dian.getChildAt(paramIntPer).setBackgroundResource(
                    R.drawable.main_dian_shape);
            paramIntPer = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initView() {
        mVp_main_img = (ViewPager) findViewById(R.id.vp_main_img);
        mLl_main_dian = (LinearLayout) findViewById(R.id.ll_main_dian);
    }

    public void notifyDataSetChanged() {
        initData();
    }

    /**
     * 设置数据
     *
     * @param mDatas
     */
    public void setBookData(List mDatas) {
        // Stores the list reference without building anything; its elements are read as BookBean,
        // so any other element type fails with ClassCastException in initData.
        this.mDatas = mDatas;
    }

    /**
     * 点击轮播回调
     */
    public void setOnClickLitener(OnClickLitener onclick) {
        this.mOnClickLitener = onclick;
    }

    /**
     * Receives the tapped book's title, Url, ScriptureBookId and IsDown values.
     */
    public interface OnClickLitener {
        void onClick(String Title, String Url, int ScriptureBookId, int IsDown);
    }

}
