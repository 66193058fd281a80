/*
 * Renders daily activity tasks as RecyclerView rows, each showing a background image, title,
 * reward line, a "completed/target" progress count and a status badge. A divider is shown after
 * every row except the last. refreshData replaces the whole list, and tapping a row passes its
 * position and bean to the listener given at construction.
 */
package britenex.buddha.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHuodongAreaBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class EveryDayActivityAreaAdapter extends RecyclerView.Adapter<EveryDayActivityAreaAdapter.MyViewHold> {
    private Context context;
    /**
     * Owned by the adapter; refreshData copies the caller's entries into it.
     */
    private List<DtoHuodongAreaBean> activities=new ArrayList<>();
    private ItemClickListener listener;

    public EveryDayActivityAreaAdapter(Context context,ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_every_day_activity_area,parent,false);
        return new MyViewHold(view);
    }

    /**
     * Forwards only the position and bean; the clicked view is not passed on.
     */
    private void dispatchItemClick(int position,DtoHuodongAreaBean dto,View view){
        listener.onItemClick(position,dto);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int position) {
        DtoHuodongAreaBean dto = activities.get(position);
        ImageLoadingManage.loadCenterCrop(context,dto.getLogoUrl(), holder.bgView, new GlideRoundTransform(context, 6));
        holder.nameView.setText(dto.getTitle());
        // The reward line always starts with "领" and then adds each non-zero reward, with the
        // coupon amount divided by 100. Example: merit 10 and manure 3 give "领10功德值,3福肥"; all zero
        // leaves just "领".
        String rewardString = "领";
        if(dto.getRewardQuan() > 0){
            rewardString += dto.getRewardQuan()/100 + "香花券,";
        }
        if(dto.getRewardMeritValue() >0){
            rewardString += dto.getRewardMeritValue() + "功德值,";
        }
        if(dto.getRewardManure() > 0){
            rewardString += dto.getRewardManure() + "福肥";
        }

        holder.desView.setText(rewardString);
        // Shows progress as completed over target; for example, 2 completed of 5 gives "2/5".
        holder.accountView.setText(dto.getCompletedNums()+"/"+dto.getTargetNums());

        int status = dto.getStatus();
        // Uses the same status badges as the area list: -1 is not finished, 0 is claimable, and 1
        // or 2 is finished. Any other value leaves the recycled row's previous badge.
        switch (status){
            case -1:
                holder.statusView.setText(context.getString(R.string.no_finish));
                holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.statusView.setBackgroundResource(R.drawable.shape_ca6f23_22);
                break;
            case 0:
                holder.statusView.setText(context.getString(R.string.get_work_reward));
                holder.statusView.setTextColor(Color.parseColor("#CA6F23"));
                holder.statusView.setBackgroundResource(R.drawable.shape_ca6f23_box);
                break;
            case 1:
            case 2:
                holder.statusView.setText(context.getString(R.string.finish));
                holder.statusView.setTextColor(Color.parseColor("#333333"));
                holder.statusView.setBackgroundResource(R.drawable.shape_efefef_16);
                break;
        }
        holder.layoutView.setOnClickListener((view1)->{
            dispatchItemClick(position,dto,view1);
        });
        // The divider is hidden only on the final row. Because refreshData rebinds every row, a
        // row that stops being last gets its divider back.
        if(position == activities.size() -1){
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Clears, then copies the new entries and rebinds all rows, which also recomputes which row is
     * last; a null list makes addAll throw.
     */
    public void refreshData(List<DtoHuodongAreaBean> dtos){
        activities.clear();
        activities.addAll(dtos);
        this.notifyDataSetChanged();
    }
    public class MyViewHold extends RecyclerView.ViewHolder{
        ImageView bgView;
        TextView nameView;
        TextView desView;
        TextView accountView;
        TextView statusView;
        LinearLayout layoutView;
        View dividerView;
        public MyViewHold(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.activity_bg);
            nameView = itemView.findViewById(R.id.activity_name);
            desView = itemView.findViewById(R.id.activity_des);
            accountView = itemView.findViewById(R.id.activity_account);
            statusView = itemView.findViewById(R.id.activity_status);
            layoutView = itemView.findViewById(R.id.layout);
            dividerView = itemView.findViewById(R.id.view);
        }
    }
}
