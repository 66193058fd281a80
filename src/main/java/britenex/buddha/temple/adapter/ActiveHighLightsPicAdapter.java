/*
 * Fills the two-column grid inside a highlight card with the feedback entries it is given, one
 * cell each. Type 2 cells load picUrl, and type 4 cells load contents as the thumbnail and show a
 * play icon. Cells of other types hide both views. A tap passes the cell position and its entry to
 * the listener supplied by the owning card. That listener chooses between the image pager and the
 * video player.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ActiveHighLightsPicAdapter extends RecyclerView.Adapter<ActiveHighLightsPicAdapter.MyViewHolder> {
    private List<FeedBackBean> picFeedBacks = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    private int selectedPosition = 0;

    public ActiveHighLightsPicAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FeedBackBean picFeedBack = picFeedBacks.get(position);
        // Both views are made visible first, so a reused holder starts from a known state before
        // the type decides.
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.picImage.setVisibility(View.VISIBLE);
        switch (picFeedBack.getInfoTypeId()) {
            case 2:
                holder.videoPlay.setVisibility(View.GONE);
                holder.picImage.setVisibility(View.VISIBLE);
                ImageLoadingManage.loadCenterCrop(context, picFeedBack.getPicUrl(),
                        holder.picImage, new GlideRoundTransform(context, 8));
                break;
            case 4:
                holder.videoPlay.setVisibility(View.VISIBLE);
                holder.picImage.setVisibility(View.VISIBLE);
                ImageLoadingManage.loadCenterCrop(context, picFeedBack.getContents(),
                        holder.picImage, new GlideRoundTransform(context, 8));
                break;
            default:
                holder.videoPlay.setVisibility(View.GONE);
                holder.picImage.setVisibility(View.GONE);
                break;
        }

        // position is the grid index; the card's handler maps it back to an index in the
        // activity's picture list.
        holder.picImage.setOnClickListener(view -> onPicClick(position, picFeedBack, view));
    }

    private void onPicClick(int position, FeedBackBean bean, View view) {
        itemClickListener.onItemClick(position, bean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_active_high_lights_pic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return picFeedBacks.size();
    }

    /**
     * Copies the entries, so the caller may clear and reuse its list after this call.
     */
    public void refreshData(List<FeedBackBean> list) {
        picFeedBacks.clear();
        picFeedBacks.addAll(list);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage, videoPlay;
        public MyViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.active_img);
            videoPlay = itemView.findViewById(R.id.active_video_play);
        }
    }
}
