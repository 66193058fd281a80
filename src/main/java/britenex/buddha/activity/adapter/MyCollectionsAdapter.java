/*
 * Binds a list of Collection records into RecyclerView rows, filling each row's text, icon,
 * category label, date and read count. The adapter owns its own list, and refreshData replaces
 * that list wholesale before redrawing every row. Taps and long presses on a row go to the
 * OnItemViewClickListen given to the constructor. A long press also passes along the row's content
 * TextView.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Collection;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemViewClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsAdapter extends RecyclerView.Adapter<MyCollectionsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty and is filled only through refreshData, so getItemCount is zero until the first
     * refresh.
     */
    private List<Collection> collections;
    /**
     * Called on every tap and long press without a null check, so whoever calls the constructor
     * must pass a real listener.
     */
    private OnItemViewClickListen listener;

    public MyCollectionsAdapter(Context context, OnItemViewClickListen listener) {
        collections = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyCollectionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so that the root layout params of item_collection are kept.
        View item = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyCollectionsAdapter.MyViewHolder holder, final int position) {
        final Collection collection = collections.get(position);
        // Type 4 rows show the contents as plain text run through Utils.toTraditionalChinese, and
        // show a fixed string when the contents are empty. Every other type treats the contents as
        // HTML and shows the stripped, trimmed text.
        if (collection.getTypeId() == 4) {
            if (!TextUtils.isEmpty(collection.getContents())) {
                TextViewUtil.setText(holder.contentText, Utils.toTraditionalChinese(collection.getContents()), context);
            }else {
                holder.contentText.setText(context.getString(R.string.picture_or_video));
            }
        } else {
            // Html.fromHtml drops the markup and toString().trim() removes the surrounding
            // whitespace, so for example "<p> hi </p>" is shown as "hi".
            holder.contentText.setText(Html.fromHtml(collection.getContents()).toString().trim());
        }
        String attention = RelativeDateFormat.formatRelativeTime(context,collection.getCreateTime());
        holder.timeText.setText(attention);
        holder.titleText.setText(collection.getTitle());
        // Type ids 1, 2 and 3 each get their own icon; any other id, including 4, gets the dynamic
        // icon.
        if (collection.getTypeId() == 2) {
            holder.collectionImage.setImageResource(R.drawable.icon_life);
        } else if (collection.getTypeId() == 3) {
            holder.collectionImage.setImageResource(R.drawable.icon_news);
        } else if (collection.getTypeId() == 1) {
            holder.collectionImage.setImageResource(R.drawable.icon_circle);
        } else {
            holder.collectionImage.setImageResource(R.drawable.icon_dynamic);
        }
        // Both listeners capture the position and item from this bind, so they report the values
        // the row had when it was last bound.
        holder.layout.setOnClickListener(view -> handleItemClick(position, collection, view));
        holder.layout.setOnLongClickListener(view -> handleItemLongClick(position, collection, holder, view));
        // Maps the news type id to a fixed label. Ids that are not listed, such as 0 or 700, fall
        // through to the default label.
        switch (collection.getNewsTypeId()){
            case 100:
                holder.newsTypeText.setText("法音");
                break;
            case 200:
                holder.newsTypeText.setText("干货");
                break;
            case 300:
                holder.newsTypeText.setText("故事");
                break;
            case 400:
                holder.newsTypeText.setText("禅艺");
                break;
            case 500:
                holder.newsTypeText.setText("仪轨");
                break;
            case 600:
                holder.newsTypeText.setText("综合");
                break;
            case 620:
                holder.newsTypeText.setText("人物");
                break;
            case 630:
                holder.newsTypeText.setText("国学");
                break;
            case 650:
                holder.newsTypeText.setText("法师专栏");
                break;
            case 660:
                holder.newsTypeText.setText("养生");
                break;
            case 680:
                holder.newsTypeText.setText("行善专题");
                break;
            case 690:
                holder.newsTypeText.setText("其他");
                break;
            case 701:
                holder.newsTypeText.setText("每日一句");
                break;
            default:
                holder.newsTypeText.setText("精品");
                break;
        }
        //日期
        holder.timeText.setText(TimeUtil.toDotDate(collection.getCreateTime()));
        //浏览量
        holder.totalReadText.setText("阅读 " + collection.getTotalClick());
        // A null or empty logo URL loads the local life icon, and any other URL loads the remote
        // image centre-cropped. Both use a GlideRoundTransform built with 5, and both loads
        // replace the icon that the type branch above set on the same ImageView.
        if (collection.getLogoUrl() == null || "".equals(collection.getLogoUrl())) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.icon_life, holder.collectionImage, new GlideRoundTransform(context,5));
        } else {
            ImageLoadingManage.loadCenterCrop(context, collection.getLogoUrl(), holder.collectionImage, new GlideRoundTransform(context,5));
        }
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * object don't reach the adapter; notifyDataSetChanged then rebinds all rows. A null argument
     * makes addAll throw after the list has already been cleared.
     */
    public void refreshData(List<Collection> data) {
        collections.clear();
        collections.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once when the row is created, so onBindViewHolder can reuse the
     * references without calling findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView collectionImage;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        TextView newsTypeText;//新闻类型
        TextView totalReadText;//浏览量

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            collectionImage = itemView.findViewById(R.id.collection_img);
            timeText = itemView.findViewById(R.id.collection_time);
            titleText = itemView.findViewById(R.id.collection_title);
            contentText = itemView.findViewById(R.id.collection_content);
            newsTypeText = itemView.findViewById(R.id.news_type);
            totalReadText = itemView.findViewById(R.id.total_read);
        }
    }

    //处理item短按
    private void handleItemClick(int position, Collection collection, View view) {
        // Forwards the position and item captured at bind time to onItemClicked.
        listener.onItemClicked(position, collection);
    }

    //处理item长按
    private boolean handleItemLongClick(int position, Collection collection, MyViewHolder
            holder, View view) {
        // Passes the content TextView to onItemViewClicked along with the position and the item.
        listener.onItemViewClicked(position, collection, holder.contentText);
        // Returning true consumes the long press, so the short click does not also run on release.
        return true;
    }


}
