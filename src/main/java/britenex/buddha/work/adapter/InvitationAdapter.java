/*
 * Shows fans as selectable rows, each with a tick icon, a round avatar, name, sex icon and
 * signature. Selection state lives in two places kept in step by the click handler: the Fans
 * object's select flag and the hosting activity's selectedUserIds list. The hosting context must
 * therefore be a GongXiuFocusFansActivity. After each change an EventBus message with code 76 is
 * posted.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitationAdapter extends SuperBaseAdapter<Fans> {

    private final Context context;
    /**
     * Only the value 1 limits how many fans can be ticked; any other value allows an unlimited
     * number.
     */
    private int selectMode;

    public InvitationAdapter(Context context, List<Fans> mData, int selectMode) {
        super(context, mData);
        this.context = context;
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Fans fans, int position) {
        try {
            // The icon is set from the model flag on every bind, so recycled rows always match
            // their current Fans object.
            if (fans.isSelect()) {
                holder.setImageResource(R.id.item_image_delete, R.drawable.gx_add_gou2);
            } else {
                holder.setImageResource(R.id.item_image_delete, R.drawable.gx_add_gou1);
            }

            ImageLoadingManage.setRoundFaceImage(fans.getFaceImageCode(),(ImageView) holder.getView(R.id.img_user_photo));
            holder.setText(R.id.item_user_name, fans.getName()).setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIconRes(fans.getSex())).setText(R.id.item_user_merit, fans.getSignFaith()).setOnClickListener(R.id.item_image_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast fails unless this adapter was built with a GongXiuFocusFansActivity
                    // context, and selectedUserIds is that activity's shared list.
                    GongXiuFocusFansActivity activity = (GongXiuFocusFansActivity) context;
                    if (fans.isSelect()) {
                        holder.setImageResource(R.id.item_image_delete, R.drawable.gx_add_gou1);
                        fans.setSelect(false);
                        activity.selectedUserIds.remove(fans.getCode());
                    } else {
                        // With selectMode 1, once the list holds exactly 5 codes a sixth tick is
                        // ignored, with no icon change and no event. Unticking is never blocked.
                        if (activity.selectedUserIds.size() == 5 && selectMode==1){//selectMode 为1时最多勾选5人
                            return;
                        }
                        holder.setImageResource(R.id.item_image_delete, R.drawable.gx_add_gou2);
                        fans.setSelect(true);
                        activity.selectedUserIds.add(fans.getCode());
                    }
                    // Reached after every actual tick or untick, but not after the blocked sixth
                    // tick, which returns early.
                    EventBus.getDefault().post(new EventBusMessage(76));
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected int getItemViewLayoutId(int i, Fans fans) {
        return R.layout.adapter_invitation;
    }
}
