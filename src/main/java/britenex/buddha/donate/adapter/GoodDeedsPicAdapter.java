/*
 * Shows picture tiles for DonateDetailListBean records. Records with consume type 308 load the
 * image at their memo URL, and all others show a fixed drawable; both get rounded corners. A tap
 * reports the position and record through onItemSelected. A long press on a type-308 tile reports
 * the position and record id through onItemChildClicked and switches that tile to a different
 * background shape. Data enters only through refreshData, which replaces the held list and
 * redraws.
 */
package britenex.buddha.donate.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class GoodDeedsPicAdapter extends RecyclerView.Adapter<GoodDeedsPicAdapter.MyViewHolder> {

    private Activity activity;
    private OnItemClickListen listener;
    /**
     * The adapter owns this list and fills it only through refreshData.
     */
    private List<DonateDetailListBean> beans = new ArrayList<>();

    public GoodDeedsPicAdapter(Activity activity, OnItemClickListen listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        LinearLayout linearLayout;
        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            linearLayout = view.findViewById(R.id.linear_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_good_deeds_pic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DonateDetailListBean bean = beans.get(position);
        // Type 308 entries carry an image URL in their memo
        if (bean.getConsumeTypeId() == 308) {
            ImageLoadingManage.loadCenterCrop(activity, bean.getMemo(), holder.imageView, new GlideRoundTransform(activity, 4));
        }else {
            ImageLoadingManage.loadResourceWithTransform(activity, R.drawable.my_xingshan, holder.imageView, new GlideRoundTransform(activity, 4));
        }
        // The tap handler looks the record up with beans.get(position) when the click happens, not
        // when the row is bound.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position, beans.get(position));
            }
        });
        // Every bind resets the background to the white shape. This stops a long-press background
        // on a recycled holder from carrying over to another record.
        holder.linearLayout.setBackgroundResource(R.drawable.shape_good_deeds_pic_white);
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only type-308 records report the long press and change background. For other
                // types the press is consumed with no other effect.
                if (bean.getConsumeTypeId() == 308) {
                    listener.onItemChildClicked(position,bean.getId());
                    holder.linearLayout.setBackgroundResource(R.drawable.shape_good_deeds_pic);
                }
                // Returning true consumes the press for every type, so no click follows on release.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The list must not be null. An empty list clears every tile.
     */
    public void refreshData(List<DonateDetailListBean> list){
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }
}
