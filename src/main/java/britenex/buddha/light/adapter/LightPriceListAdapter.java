/*
 * Binds LightItemInfoBean entries into selectable rows that each show a picture, a title and tags,
 * and draws the selected row with its own background and title colour. The selection lives in each
 * bean's selected flag, not in the adapter. convert reads that flag on every bind, and the click
 * handler rewrites it. On a click the handler clears every flag and asks for the previously
 * selected row to be redrawn. It then flags the clicked item and restyles the clicked row
 * directly, without waiting for a rebind.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LightPriceListAdapter extends SuperBaseAdapter<LightItemInfoBean> {

    private Context context;
    /**
     * Index in mData of the most recently cleared selection. It starts at 0 and only the click
     * handler writes it.
     */
    private int selectedPosition = 0;

    public LightPriceListAdapter(Context context, List<LightItemInfoBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, LightItemInfoBean item) {
        return R.layout.item_light_choose_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightItemInfoBean item, int position) {
        // default_image is passed as the placeholder for the row picture.
        ImageLoadingManage.loadImageWithPlaceholder(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.item_light_pic), R.drawable.default_image);
        // Each branch sets both the background and the title colour, so a recycled row never keeps
        // the other state's styling.
        if (item.isSelected()) {
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffccad52));
        } else {
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffc4c2be));
        }
        // When the title or tags are empty the text view is cleared, so a recycled row never
        // shows the text of an earlier item.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.item_light_name, item.getTitle());
        } else {
            holder.setText(R.id.item_light_name, "");
        }
        if (!TextUtils.isEmpty(item.getTags())) {
            holder.setText(R.id.item_light_des, item.getTags());
        } else {
            holder.setText(R.id.item_light_des, "");
        }
        holder.getView(R.id.item_light_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every flagged item is cleared, not just the first one found, so afterwards only
                // the clicked item is flagged.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()) {
                        selectedPosition = i;
                        mData.get(i).setSelected(false);
                    }
                }
                // The position notified is the cleared data index plus one, so clearing index 2
                // redraws adapter position 3. If no item was flagged, selectedPosition keeps its
                // earlier value and that row is redrawn.
                notifyItemChanged(selectedPosition + 1);
                // The clicked row is restyled here by hand because only the old row was notified
                // for a rebind.
                item.setSelected(true);
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffccad52));
            }
        });
    }
}
