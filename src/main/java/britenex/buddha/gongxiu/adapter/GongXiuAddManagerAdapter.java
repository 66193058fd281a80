/*
 * Lists group users as candidates, each with an avatar, a name and a fixed invitation icon, and
 * passes a tap on the action area to one AddListener. A tap on the avatar instead opens that
 * user's profile page by user code.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GongXiuAddManagerAdapter extends SuperBaseAdapter<DtoGroupUser> {
    private static List<Integer> ids = new ArrayList<>();
    private int type;
    private Context context;
    private List<DtoGroupUser> selectedUsers = new ArrayList<>();
    private AddListener listener;
    private int maxSelect = 5;

    public GongXiuAddManagerAdapter(Context context, List<DtoGroupUser> data, int type) {
        super(context, data);
        this.type = type;
        this.context = context;
    }


    /**
     * The icon on gx_usertype1 is the same for every row, while the tap listener sits on
     * gx_usertype. While no listener is registered, those taps do nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DtoGroupUser item, int position) {
        try {
            holder.setImageResource(R.id.gx_usertype1, R.drawable.gx_manager_yaoqing);
            ImageView usericon = (ImageView) holder.getView(R.id.gx_usericon);
            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), usericon);
            holder.setText(R.id.gx_username, item.getName());
            holder.setOnClickListener(R.id.gx_usericon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUserCenter(context, item.getCode());
                }
            });
            holder.setOnClickListener(R.id.gx_usertype, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick(item);
                    }
                }
            });

        } catch (Exception e) {
            // Failures while binding are handed to ExCatch, and the row stays as far as it was
            // filled.
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser item) {
        return R.layout.item_addmanager;
    }

    /**
     * Receives the user object of the tapped row.
     */
    public interface AddListener {
        void onAddClick(DtoGroupUser item);
    }

    /**
     * Replaces any earlier listener; passing null turns the action taps off.
     */
    public void setAddListener(AddListener listener) {
        this.listener = listener;
    }
}
