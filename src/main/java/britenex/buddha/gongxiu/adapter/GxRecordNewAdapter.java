/*
 * Lists meditation records in item_gx_record_new rows with a cover, title, the logged-in user's
 * name, a coloured status badge and a relative start time, and supports a selection mode. With
 * edit mode off, tapping a row calls onItemChildClicked. With it on, tapping flips the record's
 * own edit flag, redraws that row and calls onItemSelected. Selection is stored on the
 * DtoMeditation objects rather than in the adapter, so it persists across rebinds and is visible
 * to any other holder of the same objects. setEditMode, setTabIndex and refreshData each trigger a
 * full rebind.
 */
package britenex.buddha.gongxiu.adapter;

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
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class GxRecordNewAdapter extends RecyclerView.Adapter<GxRecordNewAdapter.MyViewHolder> {
    private Context context;
    private OnItemClickListen itemClickListener;
    private int tabIndex;
    /**
     * A boxed flag that onBindViewHolder unboxes, so setEditMode must be given true or false, not
     * null.
     */
    private Boolean editMode;
    /**
     * The adapter's own list, filled only by refreshData.
     */
    private List<DtoMeditation> meditations = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectorImage;
        //课程封面
        ImageView faceImage;
        //课程名称
        TextView gxName;
        //用户名称
        TextView userName;
        //课程状态
        TextView statusText;
        //课程发布时间
        TextView timeText;
        //触发事件 点击编辑
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            selectorImage = itemView.findViewById(R.id.selector_img);
            faceImage = itemView.findViewById(R.id.face_image);
            gxName = itemView.findViewById(R.id.gx_name);
            userName = itemView.findViewById(R.id.user_name);
            statusText = itemView.findViewById(R.id.status);
            timeText = itemView.findViewById(R.id.time);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    public GxRecordNewAdapter(Context context, OnItemClickListen itemClickListener) {
        this.editMode = false;
        this.tabIndex = 0;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The flag is flipped before notifyItemChanged so that the rebind draws the new selector
     * state. The listener is told afterwards, with the same entity.
     */
    private void toggleEdit(DtoMeditation entity, int position, View view) {
        if (entity.getEdit()) {
            entity.setEdit(false);
        } else {
            entity.setEdit(true);
        }
        notifyItemChanged(position);
        itemClickListener.onItemSelected(position, entity);
    }

    private void onItemClick(int position, DtoMeditation entity, View view) {
        itemClickListener.onItemChildClicked(position, entity);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DtoMeditation gxEntity = meditations.get(position);
        // The cover is center-cropped with a corner radius of 4.
        ImageLoadingManage.loadCenterCrop(context, gxEntity.getBgUrl(), holder.faceImage,
                new GlideRoundTransform(context, 4));
        holder.gxName.setText(gxEntity.getTitle());
        // Every row shows the current user's name rather than a name from the record; when nobody
        // is logged in, this text is not set.
        if (UserInfo.isLogin()) {
            holder.userName.setText(MainApplication.userInfo.getName());
        }
        // The click listener is replaced on every bind so it always matches the current mode;
        // otherwise a recycled row could keep the other mode's action.
        if (editMode) {
            holder.selectorImage.setVisibility(View.VISIBLE);
            if (gxEntity.getEdit()) {
                holder.selectorImage.setSelected(true);
            } else {
                holder.selectorImage.setSelected(false);
            }
            holder.layout.setOnClickListener(v -> {
                toggleEdit(gxEntity, position, v);
            });
        } else {
            holder.selectorImage.setVisibility(View.GONE);
            holder.layout.setOnClickListener(v -> {
                onItemClick(position, gxEntity, v);
            });
        }
        // Statuses 0, 1 and 2 use the shape_c7ae5f badge, while 3 and 9 use shape_b9b9b9; any
        // other value leaves the text and background unchanged.
        switch (gxEntity.getStatus()) {
            case 0:
                holder.statusText.setText(context.getString(R.string.wait_reviewed));
                holder.statusText.setBackgroundResource(R.drawable.shape_c7ae5f);
                break;
            case 1:
                holder.statusText.setText(context.getString(R.string.pass));
                holder.statusText.setBackgroundResource(R.drawable.shape_c7ae5f);
                break;
            case 2:
                holder.statusText.setText(context.getString(R.string.gx_runing));
                holder.statusText.setBackgroundResource(R.drawable.shape_c7ae5f);
                break;
            case 3:
                holder.statusText.setText(context.getString(R.string.end_already));
                holder.statusText.setBackgroundResource(R.drawable.shape_b9b9b9);
                break;
            case 9:
                holder.statusText.setText(context.getString(R.string.gx_publishing));
                holder.statusText.setBackgroundResource(R.drawable.shape_b9b9b9);
                break;
        }
        // Appends gx_before only when the relative text lacks it, which avoids a doubled suffix.
        String relative = RelativeDateFormat.formatRelativeTime(context, gxEntity.getStartTime());
        if (!relative.contains(context.getString(R.string.gx_before))) {
            relative += context.getString(R.string.gx_before);
        }
        holder.timeText.setText(relative);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gx_record_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return meditations.size();
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        notifyDataSetChanged();

    }

    /**
     * Redraws every row so the selectors appear or hide and each row's tap action switches to the
     * new mode.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Copies the given records into the adapter's own list. The DtoMeditation objects themselves
     * are shared, so their edit flags carry over.
     */
    public void refreshData(List<DtoMeditation> list) {
        meditations.clear();
        meditations.addAll(list);
        notifyDataSetChanged();

    }

}
