/*
 * Shows a list of bless templates: each row gets a rounded image, a title and a play icon, and
 * tapping a row hands its position and template to the ItemClickListener given at construction.
 * The adapter keeps its own list and refreshData replaces all of it, so nothing appears until
 * refreshData is called and getItemCount stays zero until then.
 */
package britenex.buddha.bless.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.RoundedCornersTransform;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BlessAdapter extends RecyclerView.Adapter<BlessAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty and changes only in refreshData, so the adapter never holds the caller's list
     * itself.
     */
    private List<DtoSendBlessTemplateBean> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public BlessAdapter(Context context, ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        RoundedCornersTransform imageView;
        TextView titleView;
        LinearLayout layout;
        ImageView playIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.title);
            layout = itemView.findViewById(R.id.layout);
            playIcon = itemView.findViewById(R.id.play);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_bless,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoSendBlessTemplateBean dtoSendBlessTemplateBean = beans.get(position);
        // The info type picks the image source. Type 100 and any unlisted type load the small
        // picture with center crop; type 200 loads the full picture without it. Only unlisted
        // types show the play icon, and every branch sets the icon's visibility because a recycled
        // holder keeps the previous row's state.
        if (dtoSendBlessTemplateBean.getInfoTypeId() == 100) {
            ImageLoadingManage.loadCenterCrop(context, dtoSendBlessTemplateBean.getPicSmallUrl(), holder.imageView, new GlideRoundTransform(context, 4));
            holder.playIcon.setVisibility(View.GONE);
        } else if (dtoSendBlessTemplateBean.getInfoTypeId() == 200) {
            Glide.with(context).load(dtoSendBlessTemplateBean.getPicUrl()).transform(new GlideRoundTransform(context,4)).into(holder.imageView);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            ImageLoadingManage.loadCenterCrop(context, dtoSendBlessTemplateBean.getPicSmallUrl(), holder.imageView, new GlideRoundTransform(context, 4));
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(dtoSendBlessTemplateBean.getTitle());
        // The position is captured at bind time; refreshData rebinds every row, so it stays in
        // step with beans.
        holder.layout.setOnClickListener(view -> handleItemClick(position,dtoSendBlessTemplateBean,view));
    }

    private void handleItemClick(int position, DtoSendBlessTemplateBean dtoSendBlessTemplateBean, View view) {
        itemClickListener.onItemClick(position,dtoSendBlessTemplateBean);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void refreshData(List<DtoSendBlessTemplateBean> list){
        beans.clear();
        // The entries are copied, so later changes to the caller's list stay hidden until the next
        // refresh; a null list makes addAll throw NullPointerException.
        beans.addAll(list);
        notifyDataSetChanged();
    }
}
