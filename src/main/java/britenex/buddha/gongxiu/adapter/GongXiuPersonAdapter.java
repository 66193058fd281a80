/*
 * Binds each group user into an item_gx_manage cell that shows the name and a round avatar.
 * Tapping the avatar opens GxManageUserActivity with the user and gongxiuId as extras. No
 * visibility is set here, so the cell's other views stay as the layout defines them.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修的个人
 */

public class GongXiuPersonAdapter extends SuperBaseAdapter<DtoGroupUser> {

    private Context context;
    /**
     * Forwarded only as the "gongxiuid" extra when an avatar is tapped.
     */
    private int gongxiuId;

    public GongXiuPersonAdapter(Context ctx, List<DtoGroupUser> data, int gongxiuId) {
        super(ctx, data);
        this.context = ctx;
        this.gongxiuId = gongxiuId;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final DtoGroupUser groupUser, int position) {
        // There is no try/catch here, so exceptions while binding propagate to the caller.
        viewHolder.setText(R.id.gx_manager_name, groupUser.getName());
        ImageLoadingManage.setRoundFaceImage(groupUser.getFaceImageCode(), (ImageView) viewHolder.getView(R.id.gx_manager_icon));
        viewHolder.setOnClickListener(R.id.gx_manager_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入管理员用户信息
                context.startActivity(new Intent(context, GxManageUserActivity.class).putExtra("GongXiuManage_GxManageUser", groupUser).putExtra("gongxiuid", gongxiuId));
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int viewType, DtoGroupUser data) {
        return R.layout.item_gx_manage;
    }
}
