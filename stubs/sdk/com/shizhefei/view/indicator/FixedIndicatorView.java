// Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView: tabs from an IndicatorAdapter
// sharing the width evenly; a tap selects a tab, the transition listener styles the tabs and the
// scroll bar is drawn at the selected one, following the pager's scroll.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int selected = -1;
    private int preSelected = -1;
    private int scrollPosition;
    private float scrollOffset;
    private boolean splitEvenly = true;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    void setSplitEvenly(boolean splitEvenly) {
        this.splitEvenly = splitEvenly;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(new Runnable() {
                @Override
                public void run() {
                    buildTabs();
                }
            });
        }
        buildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void buildTabs() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });
            LayoutParams params = splitEvenly
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            addView(tab, params);
        }
        int current = selected;
        selected = -1;
        if (count > 0) {
            select(Math.max(0, Math.min(current, count - 1)), false);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        styleTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // The anim argument is ignored, so the bar jumps straight to the new tab, whereas the
        // library's view slides it across when anim is true.
        select(item, true);
    }

    private void select(int item, boolean notify) {
        if (item < 0 || item >= getChildCount() || item == selected) {
            return;
        }
        preSelected = selected;
        selected = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
        styleTabs();
        invalidate();
        if (notify && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getChildAt(item), item, preSelected);
        }
    }

    private void styleTabs() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            onTransitionListener.onTransition(getChildAt(i), i, i == selected ? 1f : 0f);
        }
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public int getPreSelectItem() {
        return preSelected;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null && positionOffset > 0 && position + 1 < getChildCount()) {
            onTransitionListener.onTransition(getChildAt(position), position, 1 - positionOffset);
            onTransitionListener.onTransition(getChildAt(position + 1), position + 1, positionOffset);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : tab;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float nextCenter = (next.getLeft() + next.getRight()) / 2f;
        center += (nextCenter - center) * scrollOffset;
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = getHeight() - height;
                break;
        }
        int save = canvas.save();
        canvas.translate(center - width / 2f, top);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
