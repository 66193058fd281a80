/*
 * Lists BookBean titles, each with an add control. Tapping add reports the bound position and book
 * to the ItemClickListener given to the constructor. refreshData copies new results into the
 * adapter's own list and redraws all rows.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeworkAdapter extends RecyclerView.Adapter<SearchHomeworkAdapter.MyViewHolder> {

    private List<BookBean> list = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public SearchHomeworkAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BookBean item = list.get(position);
        holder.titleView.setText(item.getTitle());

        // position and item are captured when the row is bound, and they stay the values reported
        // for this holder until it is bound again.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onItemClick(position, item);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_homework, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Replaces the contents rather than the list reference; null input throws at addAll.
     */
    public void refreshData(List<BookBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView addView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.book_name);
            addView = (TextView) itemView.findViewById(R.id.add);
        }
    }
}
