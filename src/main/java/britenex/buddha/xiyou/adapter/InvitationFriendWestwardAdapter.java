/*
 * Shows followed users who can be invited, each row with an avatar, a name, a sex icon and a
 * status badge. onBindViewHolder picks the badge from two flags, checking joined first and invited
 * second. It wires a row click only when the user is neither joined nor invited. That click goes
 * through onInviteClick to the ItemClickListener given to the constructor, which receives the
 * position and bean. refreshData replaces the list and redraws every row.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoFollowUserForQjInviteBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class InvitationFriendWestwardAdapter extends RecyclerView.Adapter<InvitationFriendWestwardAdapter.MyViewHolder> {
    private List<DtoFollowUserForQjInviteBean> users = new ArrayList<>();
    private Context context;
    /**
     * Receives invite clicks; onInviteClick calls it without a null check.
     */
    private ItemClickListener listener;

    public InvitationFriendWestwardAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public InvitationFriendWestwardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_friend_westward, parent, false);
        return new InvitationFriendWestwardAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvitationFriendWestwardAdapter.MyViewHolder holder, int position) {
        DtoFollowUserForQjInviteBean bean = users.get(position);
        // Users with a face image code have it loaded center-cropped into a circle. Otherwise the
        // bundled default picture gets the same circle transform.
        if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage,
                    new GlideCircleTransform(context));
        } else {//设置默认头像
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage,
                    new GlideCircleTransform(context));
        }

        holder.userName.setText(bean.getName());

        // Any sex value other than 0 takes the second drawable.
        if (bean.getSex() == 0) { //女
            holder.sexImage.setImageResource(R.drawable.female);
        } else {//男
            holder.sexImage.setImageResource(R.drawable.male_icon);
        }

        // The order of checks matters. A joined user shows the joined badge even when the invited
        // count is above zero, and only users with neither flag get the red invite badge.
        if (bean.getIsJoin() == 1) {
            holder.invitationStatus.setBackgroundResource(R.drawable.shape_b7b5b5_12);
            holder.invitationStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.invitationStatus.setText(context.getString(R.string.group_join_arealdy));
        } else if (bean.getIsInvited() > 0) {
            holder.invitationStatus.setBackgroundResource(R.drawable.shape_b7b5b5_13);
            holder.invitationStatus.setTextColor(Color.parseColor("#999999"));
            holder.invitationStatus.setText(context.getString(R.string.has_invited));
        } else {
            holder.invitationStatus.setBackgroundResource(R.drawable.shape_e54646_12);
            holder.invitationStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.invitationStatus.setText(context.getString(R.string.invite));
        }

        // The position and bean are captured at bind time. refreshData's notifyDataSetChanged
        // rebinds every row, so the captured pair is replaced after each list change.
        if (bean.getIsJoin() == 0 && bean.getIsInvited() == 0) {
            holder.layout.setOnClickListener(view -> onInviteClick(position, bean, view));
        } else {
            // recycled rows must not keep the invite listener of a previous item
            holder.layout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView faceImage;
        TextView userName;
        ImageView sexImage;
        TextView invitationStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            sexImage = itemView.findViewById(R.id.sex);
            invitationStatus = itemView.findViewById(R.id.invitation_status);
        }
    }

    public void refreshData(List<DtoFollowUserForQjInviteBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Passes the clicked row's position and bean to the listener supplied at construction.
     */
    private void onInviteClick(int position, DtoFollowUserForQjInviteBean bean, View view) {
        listener.onItemClick(position, bean);
    }
}
