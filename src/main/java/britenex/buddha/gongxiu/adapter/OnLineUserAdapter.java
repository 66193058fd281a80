/*
 * Shows online users as a circular avatar and a name in item_online_user rows, from a list that
 * only refreshData fills. Avatars load through Glide with GlideCircleTransform. Only a face code
 * that starts with http is fetched, after RefererManage.buildRefererUrl rewrites it; null, empty
 * or other codes fall back to the ic_share mipmap.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserInfoForMediationBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OnLineUserAdapter extends RecyclerView.Adapter<OnLineUserAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List<DtoUserInfoForMediationBean> users = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    public OnLineUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DtoUserInfoForMediationBean bean = users.get(position);
        // Every branch loads into the same view, so a recycled row always gets a new image, either
        // the remote face or ic_share.
        if (null != bean.getFaceImageCode() && !"".equals(bean.getFaceImageCode())) {
            // startsWith("http") also matches https addresses.
            if (bean.getFaceImageCode().startsWith("http")) {
                Glide.with(context)
                        .load(RefererManage.buildRefererUrl(bean.getFaceImageCode()))
                        .transform(new GlideCircleTransform(context)).into(holder.faceImage);
            } else {
                Glide.with(context)
                        .load(R.mipmap.ic_share)
                        .transform(new GlideCircleTransform(context)).into(holder.faceImage);
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_share)
                    .transform(new GlideCircleTransform(context)).into(holder.faceImage);

        }
        holder.nameText.setText(bean.getName());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    /**
     * Copies the given users into the adapter's own list and redraws every row; passing null fails
     * in ArrayList.addAll.
     */
    public void refreshData(List<DtoUserInfoForMediationBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

}
