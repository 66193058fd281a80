/*
 * Renders activity-area entries as RecyclerView rows, each showing a logo, title, creation time,
 * reward summary, optional content text and a status badge. The adapter keeps its own list, which
 * refreshData replaces in full before redrawing every row. Tapping a row sends its position and
 * bean to the ItemClickListener given at construction.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHuodongAreaBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.view.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class ActivityAreaAdapter extends RecyclerView.Adapter<ActivityAreaAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: refreshData copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private List<DtoHuodongAreaBean> areas=new ArrayList<>();
    private ItemClickListener listener;

    public ActivityAreaAdapter(Context context, ItemClickListener listener) {
        this.listener=listener;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_activity_area,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Forwards only the position and bean to the listener; the clicked view is not passed on.
     */
    private void dispatchItemClick(int position,DtoHuodongAreaBean dto,View view){
        listener.onItemClick(position,dto);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DtoHuodongAreaBean dto = areas.get(position);
        ImageLoadingManage.loadCenterCrop(context, dto.getLogoUrl(), holder.imageView,new CornerTransform(context, 8, true, true, false, false));
        // Each non-zero reward is appended with a comma after the first two kinds, and the coupon
        // amount is divided by 100 before display. Example: merit 5 and manure 2 give "5功德值,2福肥";
        // merit 5 alone gives "5功德值," with a trailing comma; all zero leaves just "奖励：".
        String rewardString = "";
        if(dto.getRewardQuan() > 0){
            rewardString = dto.getRewardQuan()/100 + "香花券,";
        }
        if(dto.getRewardMeritValue() >0){
            rewardString += dto.getRewardMeritValue() + "功德值,";
        }
        if(dto.getRewardManure() > 0){
            rewardString += dto.getRewardManure() + "福肥";
        }

        // TextUtils.isEmpty treats null and "" alike, so the content line is hidden in both cases.
        if(!TextUtils.isEmpty(dto.getContents())){
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(dto.getContents());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        int status = dto.getStatus();
        // -1 shows a filled "not finished" badge, 0 an outlined "claim reward" badge, and 1 or 2 a
        // grey "finished" badge. Any other status skips every case, so a recycled row keeps the
        // badge from its previous binding.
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

        // The listener captures the position and bean from this binding; it is replaced each time
        // the row is rebound.
        holder.layoutView.setOnClickListener((v) -> {
            dispatchItemClick(position,dto,v);
        });
        holder.titleView.setText(dto.getTitle());
        holder.timeView.setText(("时间："+TimeUtil.toDateString(dto.getCreateTime())));
        holder.rewardView.setText(("奖励：" + rewardString));

    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Clears, then copies the new entries and rebinds all rows; a null list makes addAll throw.
     */
    public void refreshData(List<DtoHuodongAreaBean> dtos){
        areas.clear();
        areas.addAll(dtos);
        this.notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutView;
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView rewardView;
        TextView contentView;
        TextView statusView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.area_title);
            contentView = itemView.findViewById(R.id.area_content);
            rewardView = itemView.findViewById(R.id.area_reward);
            timeView = itemView.findViewById(R.id.area_time);
            layoutView = itemView.findViewById(R.id.layout);
            statusView = itemView.findViewById(R.id.activity_status);
        }



    }
}
