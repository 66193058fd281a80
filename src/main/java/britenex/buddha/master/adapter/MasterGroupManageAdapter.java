/*
 * Shows group members with their name and round avatar, colouring the name red for group class 100
 * and dim grey otherwise. When setSelectable(true) is on, members that canSelect allows under the
 * constructor's filterType show a check mark. Tapping such a member's avatar toggles its
 * selection. Each toggle updates selectedCount and posts an EventBusMessage with code 285 that
 * carries the new count. The count is kept only as a running total, so whoever replaces the data
 * or clears selections must reset it through setSelectedCount.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.GroupBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群成员管理，可选择成员并通过 EventBus 通知已选数量
 */
public class MasterGroupManageAdapter extends SuperBaseAdapter<GroupBean> {

    /**
     * Kept for ContextCompat colour lookups and passed unchanged to the superclass.
     */
    private Context context;

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    private int selectedCount = 0;
    private boolean selectable = false;
    private GroupManagerLisenter groupManagerLisenter;
    /**
     * The default is replaced by the constructor argument. canSelect acts only on the values 100
     * and 200, and any other value makes no member selectable.
     */
    private int filterType = 900;

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public MasterGroupManageAdapter(Context content, List<GroupBean> mChildList, int filterType) {
        super(content, mChildList);
        this.context = content;
        this.filterType = filterType;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final GroupBean group, final int position) {
        if (!TextUtils.isEmpty(group.Name)) {
            holder.setText(R.id.item_recycler_master_content_text, group.Name);
            if (group.GroupClassId == 100) {
                holder.setTextColor(R.id.item_recycler_master_content_text, ContextCompat.getColor(context,R.color.red));
            } else {
                holder.setTextColor(R.id.item_recycler_master_content_text, ContextCompat.getColor(context,R.color.dimgray));
            }
        }
        ImageLoadingManage.setRoundFaceImage(group.FaceImageCode, (ImageView) holder.getView(R.id.item_recycler_master_content_img));
        // The check mark and tap handler appear only in selectable mode and only for members that
        // canSelect allows. Every other row has its mark hidden.
        if (selectable && canSelect(group)) {
            holder.setImageResource(R.id.item_recycler_group_state, group.isSelect() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
            holder.setVisible(R.id.item_recycler_group_state, true);
            // The toggle is bound to the avatar image, not to the whole row.
            holder.getView(R.id.item_recycler_master_content_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is changed from the old selection state before the flag is
                    // flipped. Unselected to selected adds one, and selected to unselected
                    // subtracts one.
                    if (group.isSelect()) {
                        selectedCount--;
                    } else {
                        selectedCount++;
                    }

                    group.setSelect(!group.isSelect());
                    holder.setImageResource(R.id.item_recycler_group_state, group.isSelect() ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                    // The count is boxed as an Integer. Subscribers tell this event apart by code
                    // 285.
                    EventBus.getDefault().post(new EventBusMessage(285, Integer.valueOf(selectedCount)));
                }
            });
        } else {
            // The listener and clickability are both cleared, so a recycled view from a selectable
            // row cannot keep toggling a member that is not selectable.
            holder.setVisible(R.id.item_recycler_group_state, false);
            holder.getView(R.id.item_recycler_master_content_img).setOnClickListener(null);
            holder.getView(R.id.item_recycler_master_content_img).setClickable(false);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, GroupBean item) {
        return R.layout.item_recycler_master_content;
    }


    /**
     * The signed-in user is never selectable, and group.Code must not be null because equals is
     * called on it. With filterType 100, any member not in class 100 can be picked. With
     * filterType 200, members in class 100 or 200 are excluded, so a class 300 member, for
     * example, is still selectable.
     */
    private boolean canSelect(GroupBean group) {
        if (group.Code.equals(MainApplication.userInfo.getCode())) {
            return false;
        } else if (filterType == 100) {
            return group.GroupClassId != 100;
        } else if (filterType == 200) {
            return group.GroupClassId != 100 && group.GroupClassId != 200;
        } else {
            return false;
        }
    }

    public interface GroupManagerLisenter {
        void onSelectedCountChanged(int count);
    }
}
