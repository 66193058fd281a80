/*
 * Renders Buddha choices through SuperBaseAdapter, which calls convert for each row using the
 * layout from getItemViewLayoutId. Each row shows the Buddha image and name. The row at
 * selectedPosition gets the highlighted background and text colour, and all others get the plain
 * ones.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class BuddhaChooseListAdapter extends SuperBaseAdapter<GDBuddhaBean> {

    private Context context;

    //选中的位置
    private int selectedPosition = 0;

    public BuddhaChooseListAdapter(Context context, List<GDBuddhaBean> dataList, int selectedPosition) {
        super(context, dataList);
        this.context = context;
        // Nothing in this class changes selectedPosition after construction, so the highlight
        // moves only when a new adapter is built with another value.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, GDBuddhaBean gdBuddhaBean, int position) {
        try {
            ImageView imageView = (ImageView) holder.getView(R.id.item_light_pic);

            // A fixed 0 is passed as the third argument, where BuddhaSelectGDAdapter passes the
            // bean's own type.
            Utils.loadFoxiangImage(context, gdBuddhaBean.getBuddhaId(), 0, imageView);

            // Both branches set both background and colour, so a recycled row never keeps the
            // other state. For example, with selectedPosition 2 only the third row is highlighted.
            if (selectedPosition == position) {
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffccad52));
            } else {
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            }

            if (!TextUtils.isEmpty(gdBuddhaBean.getName())) {
                holder.setText(R.id.item_light_name, gdBuddhaBean.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, GDBuddhaBean item) {
        return R.layout.item_buddha_choose_list;
    }
}
