/*
 * Shows album rows, each with a cover image (corners rounded by a radius of 5), a title and an
 * episode-count line. Taps are forwarded to the ItemClickListener together with the position and
 * the DtoNewsAblumBean. The wording of the count depends on the album's finish flag, and the
 * number itself is the album's nums. refreshData replaces the list and triggers a full rebind.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多专辑
 */
public class NewsMoreAblumAdapter extends RecyclerView.Adapter<NewsMoreAblumAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty and changes only through refreshData, so getItemCount follows it exactly.
     */
    private List<DtoNewsAblumBean> albums = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView numText;
        TextView titleText;
        LinearLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_view);
            numText = (TextView) view.findViewById(R.id.num);
            titleText = (TextView) view.findViewById(R.id.title);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    public NewsMoreAblumAdapter(Context context,  ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hands the tapped album and its bind-time position to the listener. A null listener passed to
     * the constructor would make this throw on the first tap.
     */
    private void notifyItemClick(int position,DtoNewsAblumBean album, View v) {
        itemClickListener.onItemClick(position,album);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DtoNewsAblumBean album = albums.get(position);
        // A cover URL that is non-null and non-empty is loaded. Otherwise default_image is shown
        // with the same rounded transform.
        if (album.getPicUrl()!=null&&!"".equals(album.getPicUrl())) {
            ImageLoadingManage.loadCenterCrop(
                    context,
                    album.getPicUrl(),
                    holder.image,
                    new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadResourceWithTransform(
                    context,
                    R.drawable.default_image,
                    holder.image,
                    new GlideRoundTransform(context, 5));
        }

        holder.titleText.setText(album.getTitle());
        //0 更新中，其他为已完结
        if (album.getIsFinish()==0) {
            // The string resource is used as a format pattern and filled with nums. For example,
            // an album with isFinish 0 and nums 12 uses update_number_of_episode with 12. Any
            // other isFinish value, such as 1, uses total_number_of_episode.
            holder.numText.setText(String.format(context.getString(R.string.update_number_of_episode), album.getNums()));
        } else {
            holder.numText.setText(String.format(context.getString(R.string.total_number_of_episode), album.getNums()));
        }

        /**
         * 打开专辑详情
         */
        holder.itemLayout.setOnClickListener(v -> notifyItemClick(position,album, v));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params and
        // leaves the attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_more_ablum, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<DtoNewsAblumBean> list) {
        // The items are copied into the adapter's own list. A null argument throws after the old
        // items are cleared, and notifyDataSetChanged then rebinds every visible row.
        albums.clear();
        albums.addAll(list);
        notifyDataSetChanged();
    }
}
