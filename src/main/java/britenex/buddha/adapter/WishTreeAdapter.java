/*
 * Backs a list that repeats the wishes without end. The count jumps to Integer.MAX_VALUE whenever
 * the list is non-empty, and every position wraps onto the list with a modulo. Each row shows the
 * wish name and a trimmed time string. setItems swaps the list and refreshes the views.
 */
package britenex.buddha.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;

import java.util.List;

public class WishTreeAdapter extends BaseAdapter {
    private List<WishTreeBean> items;

    public WishTreeAdapter(List<WishTreeBean> items){
        this.items = items;
    }
    /**
     * Notifies straight away, so the count changes between 0 and the repeating count as the new
     * list is empty or not.
     */
    public void setItems(List<WishTreeBean> items){
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // This reports an effectively infinite count, or zero when there are no wishes.
        return (items == null || items.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        // Returns the wrapped index rather than the bean; for example, i = 7 with three wishes
        // gives 1.
        return i%items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        try{
            // Recycled views keep their ViewHolder in the tag, so findViewById runs only once for
            // each inflated view.
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.item_wish_tree, null);
                view.setTag(new ViewHolder(view));
            }
            // Position i shows wish i % size; with three wishes, positions 0, 3, 6 and so on all
            // show the first wish.
            WishTreeBean entity = items.get(i % items.size());
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.nameView.setText(entity.getName());
            String content = entity.getTime();
            // Trims the first five characters and the last three of the time string; a time shorter
            // than eight characters is shown as it is.
            if (!TextUtils.isEmpty(content) && content.length() >= 8){
                content = content.substring(5, content.length()-3);
            }
            viewHolder.timeView.setText(content);
        }catch (Exception e){
            // On failure the view is still returned, either unchanged or partly filled.
            ExCatch.catchUpLoad(e);
        }
        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView timeView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.item_name);
            timeView = (TextView) view.findViewById(R.id.item_time);
        }
    }
}
