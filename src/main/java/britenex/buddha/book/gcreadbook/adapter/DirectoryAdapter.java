/*
 * Shows a list of directory entries as one-title rows in a RecyclerView and reports taps back to
 * the caller. refreshData replaces the whole backing list and redraws, onBindViewHolder puts each
 * entry's title into its row, and a tap on the row's LinearLayout hands the position and its
 * DirectoryBean to the ItemClickListener given at construction.
 */
package britenex.buddha.book.gcreadbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DirectoryBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录
 */

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.MyHolderView>{
    /**
     * Owned by the adapter; refreshData copies into it rather than keeping the caller's list, so
     * later changes to the caller's list are not shown until refreshData runs again.
     */
    private List<DirectoryBean> list = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public DirectoryAdapter(Context context,ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Looks the entry up by the position captured at bind time; that position stays valid because
     * every data change goes through refreshData and its full notifyDataSetChanged rebind.
     */
    private void dispatchItemClick(int position, View view) {
        DirectoryBean directoryBean =list.get(position);
        listener.onItemClick(position,directoryBean);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public void refreshData(List<DirectoryBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(MyHolderView holder, final int position) {
        final DirectoryBean directoryBean = list.get(position);
        holder.directory.setText(directoryBean.getTitle());
        holder.linear.setOnClickListener(view -> dispatchItemClick(position,view));
    }

    @Override
    public DirectoryAdapter.MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters from the XML are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_directory,null);
        return new MyHolderView(view);

    }
    public class MyHolderView extends RecyclerView.ViewHolder{
        TextView directory;
        LinearLayout linear;
        public MyHolderView(View itemView) {
            super(itemView);
            directory=itemView.findViewById(R.id.directory);
            linear=itemView.findViewById(R.id.linear);
        }
    }
}
