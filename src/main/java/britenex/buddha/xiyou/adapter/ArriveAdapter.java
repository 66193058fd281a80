/*
 * Shows a list of users as rows with a circular avatar and a name. refreshData replaces the whole
 * backing list and redraws every row. onCreateViewHolder inflates item_arrive, MyViewHolder looks
 * up its two views once, and onBindViewHolder fills them for the row's user.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoQujingAreaUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ArriveAdapter extends RecyclerView.Adapter<ArriveAdapter.MyViewHolder> {
    /**
     * This is the adapter's own copy of the users on screen. Only refreshData changes it, and
     * getItemCount reads its size.
     */
    private List<DtoQujingAreaUserBean> users = new ArrayList<>();
    private Context context;

    public ArriveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ArriveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_arrive, parent, false);
        return new ArriveAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArriveAdapter.MyViewHolder holder, int position) {
        // A null or empty face image code takes the default avatar branch. Both branches load an
        // image, so a recycled row never keeps the picture of the user it showed before.
        if (users.get(position).getFaceImageCode() != null && !users.get(position).getFaceImageCode().equals("")) {
            //设置头像
            Glide.with(context).load(RefererManage.buildRefererUrl(users.get(position).getFaceImageCode())).transform(new GlideCircleTransform(context)).into(holder.imageView);
        } else {//设置默认头像
            Glide.with(context).load(R.drawable.default_face_image).transform(new GlideCircleTransform(context)).into(holder.imageView);
        }
        holder.nameView.setText(users.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Clears before adding, so the list holds exactly the given elements with no merge. An empty
     * list yields zero rows, and a null list makes addAll throw.
     */
    public void refreshData(List<DtoQujingAreaUserBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }
}
