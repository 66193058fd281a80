/*
 * Lists a group's members with an avatar, a name, a formatted step count, a remind button and an
 * optional selection marker. The current user is recognised by comparing each member's code with
 * the code in MainApplication.userInfo, and that row gets no remind button and cannot be selected.
 * selectMode switches the markers off at 0 and on for other values. In mode 1, a row tap toggles
 * the member's selection and reports it. Tapping an unreminded member's remind button marks them
 * reminded and reports that. Both reports go through the OnItemClickListen given to the
 * constructor.
 */
package britenex.buddha.xiyou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoQujingLogWithUserInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WestwardGroupAdapter extends RecyclerView.Adapter<WestwardGroupAdapter.MyViewHolder> {
    private List<DtoQujingLogWithUserInfoBean> users = new ArrayList<>();
    private Context context;
    private OnItemClickListen listener;
    /**
     * Changed only through setSelectMode, which redraws every row.
     */
    private int selectMode = 0; //0:不能多选 1:能多选

    public WestwardGroupAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public WestwardGroupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_westward_group, parent, false);
        return new WestwardGroupAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(WestwardGroupAdapter.MyViewHolder holder, int position) {
        try{
            DtoQujingLogWithUserInfoBean bean = users.get(position);
            if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
                ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage,
                        new GlideCircleTransform(context));
            } else {//设置默认头像
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage,
                        new GlideCircleTransform(context));
            }

            if (selectMode == 0) {
                holder.selectorImage.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so the current user's row
                // stays aligned with the selectable rows.
                if (MainApplication.userInfo.getCode().equals(bean.getCode())) {
                    holder.selectorImage.setVisibility(View.INVISIBLE); //自己不可选择
                } else {
                    holder.selectorImage.setVisibility(View.VISIBLE);
                }
            }

            holder.userName.setText(bean.getName());
            holder.steps.setText(Utils.formatWanCountLarge(context, bean.getSteps()));
            // Status 0 means the member can still be reminded. Any other value shows the greyed
            // not-remind badge.
            if (bean.getStatus() == 0) {
                holder.remindView.setBackgroundResource(R.drawable.shape_e54646_12);
                holder.remindView.setText(context.getString(R.string.remind));
            } else {
                holder.remindView.setBackgroundResource(R.drawable.shape_b7b5b5_12);
                holder.remindView.setText(context.getString(R.string.not_remind));
            }

            if (MainApplication.userInfo.getCode().equals(bean.getCode())) {
                holder.remindView.setVisibility(View.GONE);
            } else {
                holder.remindView.setVisibility(View.VISIBLE);
            }

            // Restores the marker from the bean on each bind. onSelectClick writes the choice back
            // to the bean, and recycled rows would otherwise show another member's state.
            if (bean.getIsSelect() == 0) {
                holder.selectorImage.setSelected(false);
            } else {
                holder.selectorImage.setSelected(true);
            }

            // Listeners are set on every bind, so each one captures this row's bean, holder and
            // position. The remind view is hidden for the current user, so only other members'
            // rows can reach onRemindClick.
            holder.remindView.setOnClickListener(view -> onRemindClick(bean, position, view));
            holder.layout.setOnClickListener(view -> onSelectClick(bean, holder, position, view));
        }catch (Exception e){
            // Any exception while binding, such as one from a null code, is reported here and
            // leaves the row partly filled.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName;
        TextView steps;
        TextView remindView;
        LinearLayout layout;
        ImageView selectorImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            userName = itemView.findViewById(R.id.user_name);
            steps = itemView.findViewById(R.id.steps);
            remindView = itemView.findViewById(R.id.remind);
            layout = itemView.findViewById(R.id.layout);
            selectorImage = itemView.findViewById(R.id.selector_img);
        }
    }

    /**
     * Any value other than 0 shows the markers, but only 1 lets taps toggle them in onSelectClick.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void refreshData(List<DtoQujingLogWithUserInfoBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    private void onRemindClick(DtoQujingLogWithUserInfoBean user, int position, View view) {
        // Only the first tap acts. Status becomes 1 before the listener is told, and the redraw
        // switches the badge to not-remind, so a second tap on the same member does nothing until
        // the data is refreshed.
        if (user.getStatus() == 0) {
            user.setStatus(1);
            notifyDataSetChanged();
            listener.onItemSelected(position, user);
        }
    }

    private void onSelectClick(DtoQujingLogWithUserInfoBean user, WestwardGroupAdapter.MyViewHolder holder,  int position, View view) {
        // The selector view and the bean's isSelect flag are flipped together, so a later rebind
        // reproduces the same state. For example, an unselected member becomes isSelect 1 with the
        // marker selected, and then the listener receives the position and bean.
        if (selectMode == 1 && !user.getCode().equals(MainApplication.userInfo.getCode())) {
            //非自己才可以选中
            if (holder.selectorImage.isSelected()) {
                holder.selectorImage.setSelected(false);
                user.setIsSelect(0);
            } else {
                holder.selectorImage.setSelected(true);
                user.setIsSelect(1);
            }
            listener.onItemChildClicked(position, user);
        }
    }
}
