/*
 * Renders each address as a row showing the name, mobile, joined location and a default tag, and
 * forwards taps to the OnItemClickListen supplied by the owning screen. refreshData replaces the
 * adapter's own list and notifies the whole data set, and getItemCount and onBindViewHolder both
 * read that list. A click on the frame layout calls onItemSelected, and a long click on the inner
 * linear layout calls onItemChildClicked, each with the bound position and bean.
 */
package britenex.buddha.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class AddressManagementAdapter extends RecyclerView.Adapter<AddressManagementAdapter.MyViewHolder> {
    public Context context;
    /**
     * The adapter keeps its own list, filled by copying in refreshData, so changes to the caller's
     * list do not show until refreshData runs again.
     */
    private List<DtoUserAddressApiBean> addresses = new ArrayList<>();
    private OnItemClickListen listener;

    public AddressManagementAdapter(Context context, OnItemClickListen itemClickListener) {
        this.context = context;
        this.listener = itemClickListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoUserAddressApiBean bean = addresses.get(position);
        // Only an isDefault value of exactly 1 shows the tag; any other value hides it, which also
        // clears a tag left on a recycled row.
        if (bean.getIsDefault() == 1) {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }
        holder.userName.setText(bean.getUserName());
        // The three parts are joined with no separator; for example, province "A", city "B" and
        // address "C" show as "ABC".
        holder.address.setText(bean.getProvince() + bean.getCity() + bean.getAddress());
        holder.mobile.setText(bean.getMobile());
        // The listeners capture position and bean at bind time and are replaced on every rebind,
        // so a recycled holder reports the row it currently shows.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position, bean);
            }
        });
        holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemChildClicked(position, bean);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address_management, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * 获取长度
     */
    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<DtoUserAddressApiBean> date) {
        // Clears before adding, so a repeated call replaces the rows rather than appending to
        // them, and an empty list leaves the adapter with no rows.
        addresses.clear();
        addresses.addAll(date);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView mobile;
        TextView defaultTag;
        TextView address;
        FrameLayout frameLayout;
        LinearLayout linearLayout;

        /**
         * Looks up each child view once per holder, so binding a row does not repeat findViewById.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            defaultTag = (TextView) itemView.findViewById(R.id.default_address);
            address = (TextView) itemView.findViewById(R.id.address);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

}
