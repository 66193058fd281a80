// Stand-in for SuperRecycleView's SuperBaseAdapter (com.superrecycleview.superlibrary): a
// RecyclerView adapter over a list whose subclasses name a row layout per item and bind it in
// convert; it keeps optional header/footer rows and reports item clicks.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 0x10;
    private static final int TYPE_FOOTER = 0x11;

    public List<T> mData;
    private final Context context;
    private final LayoutInflater inflater;
    private OnItemClickListener<T> onItemClickListener;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerLayout, context);
        }
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footerLayout, context);
        }
        // the view type is the row's layout id
        final BaseViewHolder holder = new BaseViewHolder(inflater.inflate(viewType, parent, false), context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderViewCount();
                if (onItemClickListener != null && position >= 0 && position < mData.size()) {
                    onItemClickListener.onItemClick(v, mData.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderViewCount();
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getItemViewLayoutId(index, mData.get(index));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            int index = position - getHeaderViewCount();
            convert(holder, getItem(index), index);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + getHeaderViewCount() + getFooterViewCount();
    }

    protected T getItem(int position) {
        return mData.get(position);
    }

    public void setDatas(List<T> list) {
        if (mData == null) {
            mData = list;
        } else {
            List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerLayout == null ? 0 : 1;
    }

    public int getFooterViewCount() {
        return footerLayout == null ? 0 : 1;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
