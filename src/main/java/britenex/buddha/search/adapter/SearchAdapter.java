/*
 * Shows DtoHotSearchSimple entries as keyword rows, using the same item_search layout as
 * HistorySearchAdapter. Each row displays getKeyWords. A tap hands the listener the row position
 * and the whole entry object, not just its text, so the receiver must cast the data to
 * DtoHotSearchSimple.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private List<DtoHotSearchSimple> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public SearchAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // item is final so the click listener set on this bind keeps this row's entry; rebinding a
        // reused holder replaces the listener.
        final DtoHotSearchSimple item = items.get(position);
        holder.keyWords.setText(item.getKeyWords());
        holder.keyWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all entries and redraws; the adapter keeps its own copy of the list.
     */
    public void refreshData(List<DtoHotSearchSimple> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView keyWords;

        public MyViewHolder(View view) {
            super(view);
            keyWords = view.findViewById(R.id.key_words);
        }
    }
}
