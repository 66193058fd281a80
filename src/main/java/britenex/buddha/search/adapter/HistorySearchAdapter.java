/*
 * Shows past search keywords as plain strings, one text row per entry, using the item_search
 * layout. refreshData replaces the list and redraws it. Tapping a keyword passes its position and
 * its text to the listener given at construction.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.MyViewHolder> {
    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public HistorySearchAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.keyWords.setText(items.get(position));
        holder.keyWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read from items at tap time using the position captured at bind;
                // notifyDataSetChanged rebinds rows, so positions stay in step after a refresh.
                listener.onItemClick(position, items.get(position));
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
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next refresh.
     */
    public void refreshData(List<String> data) {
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
