/*
 * Lists the user's collected articles with a selection marker for editing. Each row shows a
 * category name derived from newsTypeId, a date, a read count, a title and a cover image, falling
 * back to a local drawable. Tapping a row flips the isSelect flag on the Collection object itself,
 * updates the marker, notifies the listener and redraws every row. Because selection lives on the
 * shared Collection objects, it survives recycling and is visible to whoever holds the same
 * objects.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Collection;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMyCollectionsAdapter extends RecyclerView.Adapter<EditMyCollectionsAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<Collection> collections=new ArrayList<>();

    public EditMyCollectionsAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_my_collections,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * 选择
     * @param collection
     * @param view
     */
    private void toggleSelect(Collection collection,MyViewHolder holder, int position,View view) {
        // Only 0 counts as unselected; any other value is treated as selected and toggles to 0.
        // For example, 2 becomes 0.
        if(collection.getIsSelect() == 0){
            collection.setIsSelect(1);
            holder.selectorView.setSelected(true);
        } else {
            collection.setIsSelect(0);
            holder.selectorView.setSelected(false);
        }
        // The listener is called after the flag changes, so it sees the new selection state.
        listener.onItemClick(position,collection);
        // Redraws every row, and each rebind sets its marker from isSelect.
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Collection collection = collections.get(position);
        // The marker is set from the flag on every bind, so a recycled holder never shows another
        // item's selection.
        if (collection.getIsSelect() == 0){
            holder.selectorView.setSelected(false);
        } else {
            holder.selectorView.setSelected(true);
        }
        String newsName;
        // Maps known category ids to labels; any unlisted id, such as 610, shows "精品".
        switch (collection.getNewsTypeId()){
            case 100:newsName = "法音";break;
            case 200:newsName = "干货";break;
            case 300:newsName = "故事";break;
            case 400:newsName = "禅艺";break;
            case 500:newsName = "仪轨";break;
            case 600:newsName = "综合";break;
            case 620:newsName = "人物";break;
            case 630:newsName = "国学";break;
            case 650:newsName = "法师专栏";break;
            case 660:newsName = "养生";break;
            case 680:newsName = "行善专题";break;
            case 690:newsName = "其他";break;
            case 701:newsName = "每日一句";break;
            default:newsName = "精品";break;
        }
        holder.newsTypeView.setText(newsName);

        holder.timeView.setText(TimeUtil.toDotDate(collection.getCreateTime()));

        holder.totalReadView.setText("阅读 "+collection.getTotalClick());
        holder.collectionTitle.setText(collection.getTitle());
        // A null or empty logo URL falls back to the local icon, with the same rounded transform
        // so both look alike.
        if(collection.getLogoUrl() != null && !"".equals(collection.getLogoUrl())){
            ImageLoadingManage.loadCenterCrop(context, collection.getLogoUrl(), holder.collectionImage, new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.icon_life, holder.collectionImage, new GlideRoundTransform(context, 5));
        }

        // The listener captures this binding's item, holder and position; it is replaced on the
        // next bind.
        holder.layoutView.setOnClickListener((v)->{
            toggleSelect(collection,holder,position,v);
        });

    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Clears, then copies the new entries and redraws all rows; a null list makes addAll throw.
     */
    public void refreshData(List<Collection> dtos){
        collections.clear();
        collections.addAll(dtos);
        this.notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutView;
        ImageView selectorView;
        ImageView collectionImage;
        TextView collectionTitle;
        TextView newsTypeView;
        TextView timeView;
        TextView totalReadView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutView = itemView.findViewById(R.id.layout);
            selectorView = itemView.findViewById(R.id.selector_img);
            collectionImage = itemView.findViewById(R.id.collection_img);
            collectionTitle = itemView.findViewById(R.id.collection_title);
            newsTypeView = itemView.findViewById(R.id.news_type);
            timeView = itemView.findViewById(R.id.collection_time);
            totalReadView = itemView.findViewById(R.id.total_read);
        }



    }
}
