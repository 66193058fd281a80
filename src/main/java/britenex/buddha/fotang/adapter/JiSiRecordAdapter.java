/*
 * Lists records from ExcessItemBean: each row shows fixed labels from string resources, the two
 * user names and the creation time. A long press on a row goes to the listener's onItemSelected
 * and a plain tap goes to onItemChildClicked, each with the row's position and bean. refreshData
 * replaces the rows and rebinds them all.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class JiSiRecordAdapter extends RecyclerView.Adapter<JiSiRecordAdapter.MyViewHolder>{

    private List<ExcessItemBean> records = new ArrayList<>();
    private Context context;
    private OnItemClickListen listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView excessPerson;
        TextView itemExcessPersonName;
        TextView goExcess;
        TextView excesser;
        TextView itemExcesserName;
        TextView itemContentTime;
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            excessPerson = (TextView) view.findViewById(R.id.excess_person);
            itemExcessPersonName = (TextView) view.findViewById(R.id.item_excess_person_name);
            goExcess = (TextView) view.findViewById(R.id.go_excess);
            excesser = (TextView) view.findViewById(R.id.excesser);
            itemExcesserName = (TextView) view.findViewById(R.id.item_excesser_name);
            itemContentTime = (TextView) view.findViewById(R.id.item_content_time);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);

        }
    }

    public JiSiRecordAdapter(Context context, OnItemClickListen listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public JiSiRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_excess_list, parent, false);
        return new JiSiRecordAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JiSiRecordAdapter.MyViewHolder holder, final int position) {
        final ExcessItemBean excessItem = records.get(position);
        // The labels come from string resources on every bind, so they follow the app's current
        // language.
        holder.excessPerson.setText(context.getString(R.string.by_the_ritualist));
        holder.excesser.setText(context.getString(R.string.ritualist));
        holder.goExcess.setText(context.getString(R.string.go_sacrifice));
        holder.itemExcessPersonName.setText(excessItem.getToUserName());                 //  祭祀人姓名
        holder.itemExcesserName.setText(excessItem.getFromUserName());                   //  祭祀者姓名
        holder.itemContentTime.setText(excessItem.getCreateTime());                      //  创建时间
        // Returning true consumes the long press, so no click fires after it.
        holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is captured at bind time. refreshData rebinds every row, so it
                // matches the list the listener knows.
                listener.onItemSelected(position, excessItem);
                return true;
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChildClicked(position, excessItem);
            }
        });
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Copies the entries into the adapter's own list, replacing the earlier ones, so later changes
     * to the caller's list don't show until this is called again.
     */
    public void refreshData(List<ExcessItemBean> jisi) {
        this.records.clear();
        this.records.addAll(jisi);
        this.notifyDataSetChanged();
    }
}
