/*
 * Renders the individual sessions of one day as rows of avatar, name, duration in minutes and end
 * time, with a divider between rows. MeditationDetailAdapter creates one instance per bound day
 * row and feeds it through refreshData. That call replaces the list wholesale and rebinds all
 * rows.
 */
package britenex.buddha.lifo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSitInfoForDayBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MeditationDetailByDataAdapter extends RecyclerView.Adapter<MeditationDetailByDataAdapter.MyViewHolder> {

    private Context context;
    private List<DtoSitInfoForDayBean> items = new ArrayList<>();

    public MeditationDetailByDataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_detail, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoSitInfoForDayBean item = items.get(position);
        // The avatar is loaded center-cropped from the item's face image code, with a rounded
        // transform of radius 4.
        ImageLoadingManage.loadCenterCrop(context, item.getFaceImageCode(), holder.faceImage, new GlideRoundTransform(context, 4));
        holder.nameView.setText(item.getName());
        holder.minutesView.setText(item.getDuration()+"分钟");
        // The time line is the active_time string resource followed by the end time, formatted as
        // month, day and time.
        holder.timeView.setText(context.getString(R.string.active_time) + TimeUtil.toMonthDayTime(item.getEndTime()));

        // Only the last row hides its divider: with three items, positions 0 and 1 show it and
        // position 2 hides it. Both branches set visibility because a recycled holder may still
        // carry the state of an earlier position.
        if(position == items.size()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears first and then appends, so an empty list empties the view.
     */
    public void refreshData(List<DtoSitInfoForDayBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameView;
        TextView timeView;
        TextView minutesView;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            faceImage = (ImageView) view.findViewById(R.id.face_image);
            nameView = (TextView) view.findViewById(R.id.user_name);
            timeView = (TextView) view.findViewById(R.id.time);
            minutesView = (TextView) view.findViewById(R.id.minutes);
            divider = view.findViewById(R.id.view);
        }
    }
}
