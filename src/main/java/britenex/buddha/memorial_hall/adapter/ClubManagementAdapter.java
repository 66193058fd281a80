/*
 * Lists memorial group members for management, each with avatar, name, relationship note, click
 * count and creation time, plus a status label that doubles as the action button. setGroupMode
 * decides which action the label offers, and refreshData loads the rows. onBindViewHolder reads
 * groupMode on every bind, so the mode should be set before data is shown. Taps on the label are
 * forwarded with the position and bean to the ItemClickListener, which performs the actual action.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ClubManagementAdapter extends RecyclerView.Adapter<ClubManagementAdapter.MyViewHolder> {
    private Context context;
    private List<DtoMemorialGroupUserBean> users = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Defaults to 0, so until setGroupMode is called every row follows the non-100 branch in
     * onBindViewHolder. setGroupMode does not notify the adapter, so rows already bound keep their
     * label until they are rebound, for example by refreshData.
     */
    private int groupMode;

    public ClubManagementAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DtoMemorialGroupUserBean bean = users.get(position);
        if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideCircleTransform(context));
        }
        holder.userName.setText(bean.getName());
        holder.relationship.setText(bean.getRelationMemo());
        // Concatenating with an empty string turns the click total into its text form, e.g. 42
        // becomes "42".
        holder.clickNum.setText("" + bean.getTotalClick());
        holder.createTime.setText(bean.getCreateTime());
        // In mode 100 the label text depends on the row's group class: 100 shows dissolve_group
        // and 900 shows remove_group. Other class values set no text in this branch.
        if (groupMode == 100) {
            switch (bean.getGroupClassId()) {
                case 100:
                    holder.status.setText(context.getString(R.string.dissolve_group));
                    break;
                case 900:
                    holder.status.setText(context.getString(R.string.remove_group));
                    break;
            }
        } else {
            // Outside mode 100, only the row whose code equals the signed-in user's code from
            // MainApplication.userInfo shows the exit_group label. Every other row hides the label
            // with GONE, so it takes no space. This requires MainApplication.userInfo to be set
            // and bean.getCode() to be non-null.
            if (bean.getCode().equals(MainApplication.userInfo.getCode())) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(context.getString(R.string.exit_group));
            } else {
                holder.status.setVisibility(View.GONE);
            }
        }
        // The listener receives the same call whichever label text is showing. It must therefore
        // inspect the bean, or its own knowledge of the mode, to tell dissolve, remove and exit
        // apart.
        holder.status.setOnClickListener(view -> dispatchItemClick(position, bean, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_club_managent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    private void dispatchItemClick(int subPosition, DtoMemorialGroupUserBean item, View view) {
        listener.onItemClick(subPosition, item);
    }

    public void refreshData(List<DtoMemorialGroupUserBean> data) {
        this.users.clear();
        this.users.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName;
        TextView relationship;
        TextView clickNum;
        TextView status;
        TextView createTime;

        public MyViewHolder(View view) {
            super(view);
            this.faceImage = view.findViewById(R.id.face_image);
            this.userName = view.findViewById(R.id.user_name);
            this.relationship = view.findViewById(R.id.relationship);
            this.clickNum = view.findViewById(R.id.click_num);
            this.status = view.findViewById(R.id.status);
            this.createTime = view.findViewById(R.id.create_time);
        }
    }
}
