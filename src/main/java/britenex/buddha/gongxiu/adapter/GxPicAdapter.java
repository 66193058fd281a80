/*
 * Shows meditation file images, each loaded center-cropped with corners rounded at radius 5. The
 * adapter keeps its own list, which only refreshData fills. A tap on an image passes its position
 * and bean to the ItemClickListener given at construction.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditationFileSimpleBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class GxPicAdapter extends RecyclerView.Adapter<GxPicAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List<DtoMeditationFileSimpleBean> beans = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.gx_pic);
        }
    }

    public GxPicAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The clicked view is accepted but not passed on; only the position and entity reach the
     * listener.
     */
    private void dispatchClick(int position, DtoMeditationFileSimpleBean entity, View view) {
        itemClickListener.onItemClick(position, entity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoMeditationFileSimpleBean bean = beans.get(position);
        // Skips a null URL and also the literal text "null"; an empty string is still passed to
        // the loader.
        if (bean.getFileUrl() != null && !"null".equals(bean.getFileUrl()))
            ImageLoadingManage.loadCenterCrop(context, bean.getFileUrl(), holder.picImage,
                    new GlideRoundTransform(context, 5));
        // The lambda captures this bind's position. That position stays correct because data
        // changes go through refreshData, which rebinds every row.
        holder.picImage.setOnClickListener(v -> {
            dispatchClick(position, bean, v);
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gx_pic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Replaces the contents by copying the given elements into the adapter's own list, then
     * redraws every row. The list must not be null, because ArrayList.addAll rejects null.
     */
    public void refreshData(List<DtoMeditationFileSimpleBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

}
