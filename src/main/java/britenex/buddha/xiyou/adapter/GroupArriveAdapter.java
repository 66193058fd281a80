/*
 * Lists groups by name and the time each was created, with the time formatted as month, day and
 * time by TimeUtil. refreshData swaps in a new list and redraws all rows, and each bind reads one
 * group bean into the two text views of item_group_arrive.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoQujingAreaGroupBean;
import britenex.buddha.entity.DtoQujingGroupInfoBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupArriveAdapter extends RecyclerView.Adapter<GroupArriveAdapter.MyViewHolder> {
    private List<DtoQujingAreaGroupBean> groups = new ArrayList<>();
    private Context context;

    public GroupArriveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GroupArriveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_arrive, parent, false);
        return new GroupArriveAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupArriveAdapter.MyViewHolder holder, int position) {
        // Reads the element through the DtoQujingGroupInfoBean type, which compiles only because a
        // DtoQujingAreaGroupBean can be assigned to it. Only the group name and create time are
        // used.
        DtoQujingGroupInfoBean bean = groups.get(position);
        holder.groupNameView.setText(bean.getGroupName());
        holder.arriveTimeView.setText(TimeUtil.toMonthDayTime(bean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameView;
        TextView arriveTimeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.group_name);
            arriveTimeView = itemView.findViewById(R.id.arrive_time);
        }
    }

    /**
     * Replaces the contents wholesale and calls notifyDataSetChanged, so every visible row is
     * rebound. A null argument makes addAll throw.
     */
    public void refreshData(List<DtoQujingAreaGroupBean> list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }
}
