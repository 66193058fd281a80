/*
 * Shows DtoNewsAblumBean items as item_news_ablum cards in a RecyclerView, each with a rounded
 * cover image, the title and an episode count line. A tap on a card is reported to the
 * ItemClickListener with the card's position and item. Items live in the adapter's own list, which
 * starts empty and is refilled by refreshData. The context passed at construction is used to
 * inflate rows, load images and read the format strings.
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

public class NewsAblumAdapter  extends RecyclerView.Adapter<NewsAblumAdapter.MyViewHolder>
{

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView coverImage;
        TextView numText;
        TextView titleText;
        LinearLayout itemLayout;
        public MyViewHolder(View view){
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.image_view);
            numText = (TextView)view.findViewById(R.id.num);
            titleText = (TextView)view.findViewById(R.id.title);
            itemLayout = (LinearLayout)view.findViewById(R.id.layout);
        }
    }

    private void handleItemClick(final int position, final DtoNewsAblumBean bean, View view) {
        itemClickListener.onItemClick(position,bean);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final DtoNewsAblumBean bean = newsItems.get(position);
        // A null or empty picture URL falls back to the default_image resource, drawn with the
        // same rounding so every cover matches.
        if(bean.getPicUrl() != null && !"".equals(bean.getPicUrl())){
            ImageLoadingManage.loadCenterCrop(context, bean.getPicUrl(), holder.coverImage, new GlideRoundTransform(context, 8));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image, holder.coverImage, new GlideRoundTransform(context, 8));
        }
        holder.titleText.setText(bean.getTitle());
        // A getIsFinish of 0 picks update_number_of_episode and any other value picks
        // total_number_of_episode; with getNums of 12, the chosen format string receives 12 as its
        // argument.
        if (bean.getIsFinish() == 0){
            holder.numText.setText(String.format(context.getString(R.string.update_number_of_episode), bean.getNums()));
        } else {
            holder.numText.setText(String.format(context.getString(R.string.total_number_of_episode), bean.getNums()));
        }
        // The position and item are captured at bind time; rebinding a recycled card replaces the
        // listener with one for its new item.
        holder.itemLayout.setOnClickListener(v->handleItemClick(position,bean,v));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so RecyclerView, not the inflater, attaches the card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_ablum,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return newsItems.size();
    }

    /**
     * Copies the given items into the adapter's list and redraws all cards; a null argument throws
     * at addAll.
     */
    public void refreshData(List<DtoNewsAblumBean> newsItems) {
        this.newsItems.clear();
        this.newsItems.addAll(newsItems);
        notifyDataSetChanged();
    }

    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 until refreshData is called.
     */
    private List<DtoNewsAblumBean> newsItems = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * The listener is only invoked when a card is tapped.
     */
    public NewsAblumAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

}
