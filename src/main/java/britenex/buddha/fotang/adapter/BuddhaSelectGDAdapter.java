/*
 * Renders Buddha choices through SuperBaseAdapter, each row showing the bean's name and an image
 * loaded by Utils.loadFoxiangImage from the bean's id and type.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BuddhaSelectGDAdapter extends SuperBaseAdapter<GDBuddhaBean> {

    private Context context;

    public BuddhaSelectGDAdapter(Context context, List<GDBuddhaBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GDBuddhaBean gdBuddhaBean, int position) {
        holder.setText(R.id.item_buddhaselect_name, gdBuddhaBean.getName());
        // Unlike BuddhaChooseListAdapter, this passes the bean's own type, and no selection state
        // is kept or drawn.
        Utils.loadFoxiangImage(context, gdBuddhaBean.getBuddhaId(), gdBuddhaBean.getBuddhaType(), (ImageView) holder.getView(R.id.item_buddhaselect_image));
    }

    @Override
    protected int getItemViewLayoutId(int position, GDBuddhaBean item) {
        return R.layout.item_buddhaselect;
    }
}
