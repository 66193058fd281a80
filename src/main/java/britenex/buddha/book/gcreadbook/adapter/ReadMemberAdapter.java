/*
 * Lists membership options with a single selection and reports the chosen one. The index field
 * holds the selected position and starts at 0, so the first row appears selected before any tap.
 * onBindViewHolder compares each row with index to set the icon's selected state and the price
 * colour. A tap stores the new position, rebinds every row so the old highlight clears, then calls
 * the listener.
 */
package britenex.buddha.book.gcreadbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoReadMemberBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员
 */

public class ReadMemberAdapter extends RecyclerView.Adapter<ReadMemberAdapter.MyViewHolder>{
    /**
     * Selected row position; refreshData does not reset it, so after new data the same position
     * stays highlighted, and if the new list is shorter no row is highlighted.
     */
    private int index = 0;
    private Context mContext;
    private List<DtoReadMemberBean> list = new ArrayList<>();
    private ItemClickListener listener;

    public ReadMemberAdapter(Context context, ItemClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * The full notifyDataSetChanged is needed because two rows change, the old selection and the
     * new one; the listener is called only after the selection has been updated.
     */
    private void selectMember(int position, DtoReadMemberBean item, View view) {
        index = position;
        notifyDataSetChanged();
        listener.onItemClick(position, item);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public void refreshData(List<DtoReadMemberBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoReadMemberBean item = list.get(position);
        // Both branches set the colour explicitly because recycled holders keep the colour from
        // their previous binding.
        if(index == position){
            holder.image_view.setSelected(true);
            holder.member_price.setTextColor(Color.parseColor("#CCAD51"));
        }else{
            holder.image_view.setSelected(false);
            holder.member_price.setTextColor(Color.parseColor("#383835"));
        }
        holder.member_name.setText(item.getMember_name());
        // The price is followed by the localized suffix string R.string.quan.
        holder.member_price.setText(item.getMember_price() + mContext.getString(R.string.quan));
        holder.layout.setOnClickListener(view -> selectMember(position,item,view));
    }

    @Override
    public ReadMemberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the RecyclerView size the row
        // from its XML layout parameters without adding it to the parent twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_member,parent,false);
        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView member_name;
        TextView member_price;
        RelativeLayout layout;
        ImageView image_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            member_name = itemView.findViewById(R.id.member_name);
            member_price = itemView.findViewById(R.id.member_price);
            image_view = itemView.findViewById(R.id.image_view);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
