/*
 * Lists meditation participants as avatar-and-name cells and reports taps on an avatar to the
 * ItemClickListener given at construction. The list is set only through refreshData, which
 * replaces it and rebinds every cell.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MeditationNumberAdapter extends RecyclerView.Adapter<MeditationNumberAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be non-null before any avatar is tapped, because onUserClick calls it without a check.
     */
    private ItemClickListener listener;
    private List<DtoSitUserBean> users = new ArrayList<>();

    public MeditationNumberAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_number, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoSitUserBean bean = users.get(position);
        // A null or empty face image code falls back to the bundled default avatar. Both paths
        // apply the same radius-4 rounded transform, so every cell looks alike.
        if(bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage, new GlideRoundTransform(context, 4));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideRoundTransform(context, 4));
        }

        holder.nameView.setText(bean.getName());
        // Only the avatar is clickable. The listener is replaced on each bind, and the lambda
        // captures the position and bean of that bind.
        holder.faceImage.setOnClickListener(view -> onUserClick(position,bean, view));
    }

    /**
     * Forwards the position and bean to the listener; the clicked view is passed in but not used.
     */
    private void onUserClick(int position, DtoSitUserBean bean, View view) {
        listener.onItemClick(position, bean);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void refreshData(List<DtoSitUserBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameView;

        public MyViewHolder(View view) {
            super(view);
            faceImage = (ImageView) view.findViewById(R.id.face_image);
            nameView = (TextView) view.findViewById(R.id.user_name);
        }
    }
}
