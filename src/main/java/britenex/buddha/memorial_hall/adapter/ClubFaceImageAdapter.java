/*
 * Binds a list of memorial group users to item views that show only a circular avatar, and reports
 * taps to an ItemClickListener. refreshData copies the supplied list into the adapter's own list
 * and redraws every row. onCreateViewHolder inflates item_club_face_image, and MyViewHolder looks
 * up its two views once. onBindViewHolder then chooses the remote face image or the default
 * drawable and wires the click for that position.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ClubFaceImageAdapter extends RecyclerView.Adapter<ClubFaceImageAdapter.MyViewHolder> {
    private Context context;
    /**
     * Adapter-owned copy of the rows. It starts empty, so getItemCount is 0 until refreshData is
     * called, and the caller's list object is never kept.
     */
    private List<DtoMemorialGroupUserBean> users = new ArrayList<>();
    private ItemClickListener listener;

    public ClubFaceImageAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DtoMemorialGroupUserBean bean = users.get(position);
        // A null or empty face code falls back to the bundled default_face_image. Both branches
        // apply the same GlideCircleTransform, so every avatar is drawn as a circle.
        if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideCircleTransform(context));
        }
        // The click is bound to the whole item layout and carries the position and bean captured
        // at bind time. The View argument reaches dispatchItemClick but is not passed on to the
        // listener.
        holder.itemLayout.setOnClickListener(view -> dispatchItemClick(position, bean, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_club_face_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    private void dispatchItemClick(int subPosition, DtoMemorialGroupUserBean item, View view) {
        listener.onItemClick(subPosition, item);
    }

    /**
     * Replaces all rows at once. data must not be null, because ArrayList.addAll throws on a null
     * collection.
     */
    public void refreshData(List<DtoMemorialGroupUserBean> data) {
        this.users.clear();
        this.users.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        RelativeLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);
            this.faceImage = view.findViewById(R.id.face_image);
            this.itemLayout = view.findViewById(R.id.layout);
        }
    }
}
