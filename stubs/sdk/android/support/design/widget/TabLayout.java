// Stands in for the Android support library class android.support.design.widget.TabLayout: a
// horizontally scrolling row of tabs (its first child is the strip that holds one TabView per tab,
// each with its mTextView), with a line under the selected tab; it can follow a ViewPager's pages.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public static final class Tab {
        private TabLayout mParent;
        private TabView mView;
        private CharSequence mText;
        private Drawable mIcon;
        private View mCustomView;
        private Object mTag;
        private int mPosition = -1;

        public Tab setText(CharSequence text) {
            mText = text;
            update();
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setIcon(Drawable icon) {
            mIcon = icon;
            update();
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(mParent.getContext().getDrawable(resId));
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(mParent.getContext()).inflate(layoutResId, mView, false));
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this, true);
        }

        public boolean isSelected() {
            return mParent != null && mParent.getSelectedTabPosition() == mPosition;
        }

        private void update() {
            if (mView != null) {
                mView.update();
            }
        }
    }

    /** The view of one tab: its custom view, or an icon over a text. */
    class TabView extends LinearLayout {
        private final Tab mTab;
        private final ImageView mIconView;
        private final TextView mTextView;
        private View mCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = dp(12);
            setPadding(pad, 0, pad, 0);
            mIconView = new ImageView(context);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(mIconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
            update();
        }

        void update() {
            if (mCustomView != mTab.mCustomView) {
                if (mCustomView != null) {
                    removeView(mCustomView);
                }
                mCustomView = mTab.mCustomView;
                if (mCustomView != null) {
                    if (mCustomView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    }
                    addView(mCustomView);
                }
            }
            // A custom view replaces the icon and text here and is never filled from the tab,
            // while the library puts the tab's text and icon into the custom view's children with
            // the ids android.R.id.text1 and android.R.id.icon.
            boolean custom = mCustomView != null;
            mIconView.setImageDrawable(mTab.mIcon);
            mIconView.setVisibility(!custom && mTab.mIcon != null ? VISIBLE : GONE);
            mTextView.setText(mTab.mText);
            mTextView.setVisibility(!custom && mTab.mText != null ? VISIBLE : GONE);
            boolean selected = mTab.isSelected();
            setSelected(selected);
            mTextView.setTextColor(selected ? mSelectedTextColor : mTextColor);
        }
    }

    /** The strip of tab views; it draws the line under the selected one. */
    private class SlidingTabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            View selected = getChildAt(mSelectedPosition);
            if (selected != null && selected.getWidth() > 0) {
                mPaint.setColor(mIndicatorColor);
                // The line jumps straight to the selected tab; the library slides it there with an
                // animation and also moves it while a linked pager scrolls.
                canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(), getHeight(), mPaint);
            }
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final SlidingTabStrip mTabStrip;
    private int mSelectedPosition = -1;
    private int mMode = MODE_FIXED;
    private int mTextColor;
    private int mSelectedTextColor;
    private int mIndicatorColor;
    private int mIndicatorHeight;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private ViewPager.OnPageChangeListener mPageListener;
    private DataSetObserver mPagerObserver;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new SlidingTabStrip(context);
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without these attributes the colors fall back to fixed values here, not to the colors of
        // the theme's tab text appearance as in the library.
        mTextColor = color(attrs, "tabTextColor", 0x8A000000);
        mSelectedTextColor = color(attrs, "tabSelectedTextColor", 0xDE000000);
        mIndicatorColor = color(attrs, "tabIndicatorColor", mSelectedTextColor);
        mIndicatorHeight = attrs == null ? dp(2) : dimen(attrs, "tabIndicatorHeight", dp(2));
        if (attrs != null && attrs.getAttributeIntValue(NS, "tabMode", MODE_FIXED) == MODE_SCROLLABLE) {
            mMode = MODE_SCROLLABLE;
        }
        applyMode();
    }

    private int color(AttributeSet attrs, String name, int def) {
        if (attrs == null) {
            return def;
        }
        try {
            int res = attrs.getAttributeResourceValue(NS, name, 0);
            if (res != 0) {
                return getContext().getColor(res);
            }
            String v = attrs.getAttributeValue(NS, name);
            return v != null && v.startsWith("#") ? Color.parseColor(v) : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private int dimen(AttributeSet attrs, String name, int def) {
        try {
            int res = attrs.getAttributeResourceValue(NS, name, 0);
            return res != 0 ? getResources().getDimensionPixelSize(res) : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // A tab made by another TabLayout is taken as it is here, while the library throws
        // IllegalArgumentException for it.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, tabParams());
        if (setSelected) {
            selectTab(tab, true);
        } else {
            tab.update();
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedPosition;
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelectedPosition = -1;
    }

    void selectTab(Tab tab, boolean movePager) {
        Tab current = getTabAt(mSelectedPosition);
        // Selecting the tab that is already selected does nothing here; the library tells its tab
        // listeners that the tab was reselected, and this stub has no such listeners.
        if (current == tab) {
            return;
        }
        mSelectedPosition = tab == null ? -1 : tab.mPosition;
        refreshTabs();
        if (tab != null && tab.mView.getWidth() > 0) {
            smoothScrollTo(Math.max(0, tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2), 0);
        }
        if (!movePager) {
            return;
        }
        if (tab != null && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    private void refreshTabs() {
        for (Tab t : mTabs) {
            t.update();
        }
        mTabStrip.invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mPagerAdapter != null && mPagerObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        // Only page selection is followed; the library's listener also tracks page scrolling, and
        // the library reacts when the pager's adapter is swapped.
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab, true);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }
            };
            mPagerAdapter.registerDataSetObserver(mPagerObserver);
        }
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (count > 0) {
            selectTab(getTabAt(Math.min(mViewPager.getCurrentItem(), count - 1)), false);
        }
    }
}
