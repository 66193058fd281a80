/*
 * Backs a list of bath-Buddha entries, showing each entry's name and a trimmed update time.
 * getView maps any position to an item by modulo and reuses row views through a ViewHolder kept in
 * the view's tag. Exceptions are passed to ExCatch.catchUpLoad instead of being thrown. setItems
 * swaps the list reference and redraws.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an endless list: getCount is Integer.MAX_VALUE (0 with no items), and positions
 * wrap over the items by modulo.
 */
public class YuFoListAdapter extends BaseAdapter {
    private List<BathBuddhaItemBean> bathItems = new ArrayList<>();
    private Context context;

    public YuFoListAdapter(Context context, List<BathBuddhaItemBean> items) {
        bathItems = items;
        this.context = context;
    }

    public void setItems(List<BathBuddhaItemBean> items) {
        this.bathItems = items;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped index, not the bean; with 4 items, position 9 gives 1.
        return position % bathItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_yu_fo_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // 列表无限循环，按取模取出数据
            BathBuddhaItemBean item = bathItems.get(position % bathItems.size());
            // Reading the tag after the inflate branch covers both fresh and recycled views.
            holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(item.getName());
            String time = item.getUpdateTime();
            // Drops the first five and the last three characters of a non-empty time; a value
            // shorter than 8 characters throws, and the catch reports it.
            time = !TextUtils.isEmpty(time) ? time.substring(5, time.length()-3) :time;
            holder.timeView.setText(time);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // With items, the count never reaches the end, so scrolling goes on while the items repeat.
        if (bathItems == null || bathItems.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    class ViewHolder {
        TextView nameView;
        TextView timeView;

        public ViewHolder(View view) {
            nameView = view.findViewById(R.id.item_name);
            timeView = view.findViewById(R.id.item_time);
        }
    }
}
