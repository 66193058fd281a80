/*
 * Binds group users into item_gx_manage cells, where the views shown depend on the mode given at
 * construction and on each user's manager type. In modes 1 and 2, type 0 shows the avatar and
 * name, type 2 shows only the delete control and type 3 shows only the up control. In any other
 * mode only type 0 shows anything. Tapping the avatar opens GxManageUserActivity with the user and
 * gongxiuId as extras. Tapping up or delete calls the EndListener. Exceptions while binding are
 * reported to ExCatch.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GongXiuManageAdapter extends SuperBaseAdapter<DtoGroupUser> {


    private Context context;
    /**
     * Not used for display; it is only forwarded to GxManageUserActivity under the "gongxiuid"
     * extra.
     */
    private int gongxiuId;
    /**
     * Values 1 and 2 turn on the up and delete controls for type 3 and type 2 users. Any other
     * value leaves those users' cells blank.
     */
    private int mode = 0;
    private EndListener endListener;

    public GongXiuManageAdapter(Context ctx, List<DtoGroupUser> data, int mode, int gongxiuId) {
        super(ctx, data);
        this.context = ctx;
        this.mode = mode;
        this.gongxiuId = gongxiuId;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final DtoGroupUser groupUser, int position) {
        try {
            // Each branch sets all four views because cells are reused. A manager type other than
            // 0, 2 or 3 sets none, so such a cell keeps its earlier visibility.
            if (mode == 1 || mode == 2) {
                if (groupUser.getManagerType() == 0) {
                    viewHolder.setVisible(R.id.gx_manager_icon, true);
                    viewHolder.setVisible(R.id.gx_manager_up, false);
                    viewHolder.setVisible(R.id.gx_manager_delete, false);
                    viewHolder.setVisible(R.id.gx_manager_name, true);
                } else if (groupUser.getManagerType() == 2) {
                    viewHolder.setVisible(R.id.gx_manager_icon, false);
                    viewHolder.setVisible(R.id.gx_manager_up, false);
                    viewHolder.setVisible(R.id.gx_manager_delete, true);
                    viewHolder.setVisible(R.id.gx_manager_name, false);

                } else if (groupUser.getManagerType() == 3) {
                    viewHolder.setVisible(R.id.gx_manager_icon, false);
                    viewHolder.setVisible(R.id.gx_manager_up, true);
                    viewHolder.setVisible(R.id.gx_manager_delete, false);
                    viewHolder.setVisible(R.id.gx_manager_name, false);

                }

            } else {
                // Outside modes 1 and 2, types 2 and 3 hide all four views, so only type 0 users
                // appear.
                if (groupUser.getManagerType() == 0) {
                    viewHolder.setVisible(R.id.gx_manager_icon, true);
                    viewHolder.setVisible(R.id.gx_manager_up, false);
                    viewHolder.setVisible(R.id.gx_manager_delete, false);
                    viewHolder.setVisible(R.id.gx_manager_name, true);
                } else if (groupUser.getManagerType() == 2) {
                    viewHolder.setVisible(R.id.gx_manager_icon, false);
                    viewHolder.setVisible(R.id.gx_manager_up, false);
                    viewHolder.setVisible(R.id.gx_manager_delete, false);
                    viewHolder.setVisible(R.id.gx_manager_name, false);
                } else if (groupUser.getManagerType() == 3) {
                    viewHolder.setVisible(R.id.gx_manager_icon, false);
                    viewHolder.setVisible(R.id.gx_manager_up, false);
                    viewHolder.setVisible(R.id.gx_manager_delete, false);
                    viewHolder.setVisible(R.id.gx_manager_name, false);
                }

            }
            // The avatar is loaded for every cell, even when the icon view is hidden.
            ImageLoadingManage.setRoundFaceImage(groupUser.getFaceImageCode(), (ImageView) viewHolder.getView(R.id.gx_manager_icon));
            // A group class id of 100 draws the name in red, and any other value draws it in
            // dimgray. setTextColor returns the holder, so setText chains on it.
            if (groupUser.getGroupClassId() == 100) {
                viewHolder.setTextColor(R.id.gx_manager_name, context.getResources().getColor(R.color.red)).setText(R.id.gx_manager_name, groupUser.getName());
            } else {
                viewHolder.setTextColor(R.id.gx_manager_name, context.getResources().getColor(R.color.dimgray)).setText(R.id.gx_manager_name, groupUser.getName());

            }
            viewHolder.setOnClickListener(R.id.gx_manager_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入管理员用户信息
                    context.startActivity(new Intent(context, GxManageUserActivity.class).putExtra("GongXiuManage_GxManageUser", groupUser).putExtra("gongxiuid", gongxiuId));
                }
            });
            viewHolder.setOnClickListener(R.id.gx_manager_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither up nor delete passes the user or position, so the listener must know
                    // the target from its own state.
                    if (endListener != null)
                        endListener.onUp();
                }
            });
            viewHolder.setOnClickListener(R.id.gx_manager_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (endListener != null)
                        endListener.onDelete();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, DtoGroupUser data1) {
        return R.layout.item_gx_manage;
    }

    /**
     * Both callbacks take no arguments, and each fires only when a listener has been set.
     */
    public interface EndListener {
        void onUp();

        void onDelete();
    }

}
