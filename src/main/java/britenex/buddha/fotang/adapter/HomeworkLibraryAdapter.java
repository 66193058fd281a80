/*
 * Lists book titles, each with an add button; a tap on the button sends that row's position and
 * BookBean to the ItemClickListener. refreshData replaces the whole list.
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

public class HomeworkLibraryAdapter extends RecyclerView.Adapter<HomeworkLibraryAdapter.MyViewHolder>{

    private List<BookBean> books = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bookName;
        TextView addButton;

        public MyViewHolder(View view) {
            super(view);
            bookName = (TextView) view.findViewById(R.id.book_name);
            addButton = (TextView) view.findViewById(R.id.add);
        }
    }

    public HomeworkLibraryAdapter(Context context, ItemClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeworkLibraryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_library, parent, false);
        return new HomeworkLibraryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeworkLibraryAdapter.MyViewHolder holder, final int position) {
        final BookBean model = this.books.get(position);
        holder.bookName.setText(model.getTitle());

        // Only the add button gets a click handler, so taps elsewhere on the row do nothing here.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. refreshData rebinds every row, so it
                // stays in step with the list.
                listener.onItemClick(position,model);
            }
        });
    }



    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Clearing before adding replaces all books, and an empty list shows no rows.
     */
    public void refreshData(List<BookBean> readBooks) {
        this.books.clear();
        this.books.addAll(readBooks);
        this.notifyDataSetChanged();
    }
}
