// Stand-in for venshine WheelView (com.wx.wheelview): a list of values that shows wheelSize rows
// with the selected value in the middle row (styled by WheelViewStyle); scrolling or tapping picks
// a value, reported to the OnWheelItemSelectedListener, and a joined wheel is refilled from the
// join map with the values for the picked one.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

public class WheelView<T> extends ListView {
    private int wheelSize = 3;
    private List<T> list;
    private int currentPosition = -1;
    private int selection;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private BaseWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;
    private WheelView joinWheelView;
    private HashMap<String, List<T>> joinMap;
    private final int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        setDividerHeight(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int first = getFirstVisiblePosition();
                    View top = getChildAt(0);
                    if (top != null && -top.getTop() > itemHeight / 2) {
                        first++;
                    }
                    moveTo(first, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (wheelAdapter != null && wheelAdapter.getItem(position) != null) {
                    moveTo(position - wheelAdapter.getPadding(), true);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        onWheelItemSelectedListener = listener;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        refreshRows();
    }

    public void setSkin(Skin skin) {
        // The skin is only stored, so no border or background is drawn for Common or Holo as the
        // library does. holoBorderColor is never read either.
        this.skin = skin;
    }

    public void setWheelSize(int wheelSize) {
        // An even size is refused as in the library, but with IllegalArgumentException where the
        // library throws its own WheelViewException.
        if ((wheelSize & 1) == 0) {
            throw new IllegalArgumentException("wheel size must be an odd number.");
        }
        this.wheelSize = wheelSize;
        if (wheelAdapter != null) {
            wheelAdapter.setWheelSize(wheelSize);
        }
        requestLayout();
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setWheelSize(wheelSize);
        if (list != null) {
            adapter.setData(list);
        }
        super.setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list throws IllegalArgumentException here, where the library throws
            // WheelViewException.
            throw new IllegalArgumentException("wheel datas are error.");
        }
        this.list = list;
        if (wheelAdapter != null) {
            wheelAdapter.setData(list);
        }
        moveTo(Math.max(0, Math.min(currentPosition, list.size() - 1)), false);
    }

    public void resetDataFromTop(List<T> list) {
        setWheelData(list);
        // Keeps the old index, clamped to the new list, where the library goes back to the first
        // value.
        moveTo(Math.max(0, Math.min(currentPosition, list.size() - 1)), true);
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void setSelection(int selection) {
        this.selection = selection;
        moveTo(selection, true);
    }

    public void join(WheelView wheelView) {
        joinWheelView = wheelView;
    }

    public void joinDatas(HashMap<String, List<T>> map) {
        joinMap = map;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getWheelCount() {
        return list == null ? 0 : list.size();
    }

    /** Puts value index in the middle row; reports it when it changed (or always when forced). */
    @SuppressWarnings("unchecked")
    private void moveTo(int index, boolean notify) {
        if (list == null || list.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, list.size() - 1));
        super.setSelection(index);
        boolean changed = index != currentPosition;
        currentPosition = index;
        if (wheelAdapter != null) {
            wheelAdapter.setCurrentPosition(index);
        }
        refreshRows();
        if (changed || notify) {
            if (onWheelItemSelectedListener != null) {
                onWheelItemSelectedListener.onItemSelected(index, list.get(index));
            }
            if (joinWheelView != null && joinMap != null) {
                List<T> joined = joinMap.get(String.valueOf(list.get(index)));
                if (joined != null && !joined.isEmpty()) {
                    joinWheelView.resetDataFromTop(joined);
                }
            }
        }
    }

    private void refreshRows() {
        post(new Runnable() {
            @Override
            public void run() {
                if (wheelAdapter == null) {
                    return;
                }
                int first = getFirstVisiblePosition();
                for (int i = 0; i < getChildCount(); i++) {
                    View row = getChildAt(i);
                    if (!(row instanceof TextView)) {
                        continue;
                    }
                    boolean selected = first + i - wheelAdapter.getPadding() == currentPosition;
                    TextView text = (TextView) row;
                    // Rows change only colour and text size here. The library's style also has
                    // alpha and zoom fields for rows, which this stub neither has nor applies.
                    int color = selected && style.selectedTextColor != -1 ? style.selectedTextColor
                            : style.textColor != -1 ? style.textColor : 0xff333333;
                    int size = selected && style.selectedTextSize != -1 ? style.selectedTextSize
                            : style.textSize != -1 ? style.textSize : 16;
                    text.setTextColor(color);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                }
            }
        });
    }

    public enum Skin {
        Common, Holo, None
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;

        public WheelViewStyle() {
        }
    }
}
