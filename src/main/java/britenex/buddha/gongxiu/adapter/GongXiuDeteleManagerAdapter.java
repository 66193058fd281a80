/*
 * Binds each group user into an item_addmanager row with a delete-manager icon, a round avatar and
 * the name. Tapping the avatar opens that user's center through Utils.openUserCenter with the
 * user's code. Tapping the gx_usertype view hands the user to the DeleteListener set through
 * setDeleteListener. Binding errors are reported to ExCatch.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.GxManageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 集体功修删除管理员
 */

public class GongXiuDeteleManagerAdapter extends SuperBaseAdapter<DtoGroupUser> {

    private static List<Integer> selectedIds = new ArrayList<>();
    private static int secondStatic;
    private static int firstStatic;
    private List<GxManageBean> manageBeans = new ArrayList<>();
    private Context context;
    /**
     * This stays null until setDeleteListener is called, and while it is null delete taps do
     * nothing.
     */
    private DeleteListener deleteListener;

    public GongXiuDeteleManagerAdapter(Context ctx, List<DtoGroupUser> data) {
        super(ctx, data);
        this.context = ctx;
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final DtoGroupUser groupUser, final int position) {
        try {
            // The same delete-manager icon is set on every row, whatever the user.
            viewHolder.setImageResource(R.id.gx_usertype1, R.drawable.gx_delete_manager);
            ImageLoadingManage.setRoundFaceImage(groupUser.getFaceImageCode(), (ImageView) viewHolder.getView(R.id.gx_usericon));
            viewHolder.setText(R.id.gx_username, groupUser.getName());
            viewHolder.setOnClickListener(R.id.gx_usericon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入个人中心
                    Utils.openUserCenter(context, groupUser.getCode());
                }
            });
            //删除
            viewHolder.setOnClickListener(R.id.gx_usertype, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets rows be bound and tapped before a listener is
                    // registered.
                    if (deleteListener != null) {
                        deleteListener.onDelete(groupUser);
                    }

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, DtoGroupUser data1) {
        return R.layout.item_addmanager;
    }

    /**
     * Receives the group user whose delete view was tapped, so the caller decides what deletion
     * means.
     */
    public interface DeleteListener {
        void onDelete(DtoGroupUser dtoGroupUser);
    }


}
