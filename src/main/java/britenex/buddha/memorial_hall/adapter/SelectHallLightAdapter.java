/*
 * Shows tributes as selectable rows with one row marked by its visible tip layout.
 * selectedPosition starts at 0, so the first row is marked before any click. A click calls
 * selectHall, which records the position, tells the listener and redraws every row so the mark
 * moves. Each row's image is loaded with Glide through RefererManage.buildRefererUrl.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SelectHallLightAdapter extends RecyclerView.Adapter<SelectHallLightAdapter.MyViewHolder> {

    private Context                 context;
    private List<TributeBean> tributes     = new ArrayList<>();
    /**
     * The index whose tip layout is visible. refreshData does not reset it, so it keeps its value
     * across reloads.
     */
    private int                     selectedPosition = 0;

    private ItemClickListener itemClickListener;

    public SelectHallLightAdapter(Context context,ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener=itemClickListener;
    }



    /**
     * Storing the position before notifyDataSetChanged makes the rebind of every row hide the old
     * tip and show the new one; the listener is told first.
     */
    private void selectHall(int position,TributeBean tribute,View view){
        selectedPosition =position;
        itemClickListener.onItemClick(position,tribute);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TributeBean tribute = tributes.get(position);

        // Both branches set visibility, because recycled holders would otherwise keep the last
        // row's state.
        if(selectedPosition==position){
            holder.tipLayout.setVisibility(View.VISIBLE);
        }else {
            holder.tipLayout.setVisibility(View.GONE);
        }

        // Relative image paths are resolved against the app's base URL
        if(!TextUtils.isEmpty(tribute.getImgUrl())&&!"null".equals(tribute.getImgUrl())&&!tribute.getImgUrl().contains("http:")&&!tribute.getImgUrl().contains("https:")&&!tribute.getImgUrl().contains("file:")){

            // A relative path such as "img/a.png" is appended directly to Config.APP_BASE_URL with
            // no separator added.
            String url = Config.APP_BASE_URL+ tribute.getImgUrl();
            Glide.with(context)
                    .load(RefererManage.buildRefererUrl(url))
                    .into(holder.lightImage);
        }else {
            // This branch takes empty values, the literal "null" and absolute http, https or file
            // paths, passing them unchanged to buildRefererUrl.
            Glide.with(context)
                    .load(RefererManage.buildRefererUrl(tribute.getImgUrl()))
                    .into(holder.lightImage);
        }

        holder.hallLightName.setText(tribute.getName());
        holder.hallLightTip.setText(tribute.getDescription());

        // The lambda captures this bind's position and tribute.
        holder.layout.setOnClickListener((view)->selectHall(position,tribute,view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_hall_light, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return tributes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView lightImage;
        LinearLayout tipLayout;
        TextView hallLightName;
        TextView hallLightTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.layout);
            lightImage=itemView.findViewById(R.id.light_img);
            tipLayout=itemView.findViewById(R.id.tip_layout);
            hallLightName=itemView.findViewById(R.id.hall_light_name);
            hallLightTip=itemView.findViewById(R.id.hall_light_tip);
        }
    }

    /**
     * The contents are replaced wholesale; selectedPosition stays at its old index even if the new
     * list is shorter.
     */
    public void refreshData( List<TributeBean> list) {
        this.tributes.clear();
        this.tributes.addAll(list);
        notifyDataSetChanged();
    }
}
