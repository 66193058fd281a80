// Stand-in for venshine WheelView's BaseWheelAdapter: rows of a WheelView, padded with empty rows
// above and below so the first and last values can reach the middle row.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    private int wheelSize = 3;
    private int currentPosition = -1;

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        notifyDataSetChanged();
        return this;
    }

    public final void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final int getPadding() {
        return wheelSize / 2;
    }

    @Override
    public final int getCount() {
        return mList.size() + getPadding() * 2;
    }

    /** The value at a row, or null for a padding row. */
    @Override
    public final T getItem(int position) {
        int index = position - getPadding();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = position - getPadding();
        return bindView(index, convertView, parent);
    }

    /** index is the value's index, or outside the list for a padding row. */
    protected abstract View bindView(int index, View convertView, ViewGroup parent);
}
