/*
 * Binds a virtual light's price options as selectable rows, each showing a duration, a price and a
 * picture shared by all rows. The selection is kept in each LightItemPriceBean's selected flag.
 * convert styles a row from that flag, and onDurationClick moves the flag to the tapped item.
 * After a tap, the chosen item and its position plus one are posted on the default EventBus. The
 * whole list is then redrawn so only the new choice looks selected.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VirtualLightDurationAdapter extends SuperBaseAdapter<LightItemPriceBean> {

    private Context context;
    /**
     * Index of the last cleared selection, written in onDurationClick. It starts at 1.
     */
    private int selectedPosition = 1;
    /**
     * Every row uses this one picture URL. An empty string skips loading, and the isEmpty call
     * needs the constructor argument to be non-null.
     */
    private String picUrl = "";


    public VirtualLightDurationAdapter(Context context, List<LightItemPriceBean> dataList,String picUrl) {
        super(context, dataList);
        this.context = context;
        this.picUrl = picUrl;
    }

    @Override
    protected int getItemViewLayoutId(int position, LightItemPriceBean item) {
        return R.layout.item_virtual_light_duration_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightItemPriceBean item, final int position) {
        // The layout's selected state mirrors the bean flag. Both text colours are set in each
        // branch so recycled rows do not keep their old colours.
        holder.getView(R.id.item_light_duration_layout).setSelected(item.isSelected());
        if (item.isSelected()) {
            holder.setTextColor(R.id.item_light_duration, Color.parseColor("#F13D02"));
            holder.setTextColor(R.id.item_light_price, Color.parseColor("#E15B1E"));
        } else {
            holder.setTextColor(R.id.item_light_duration, Color.parseColor("#666666"));
            holder.setTextColor(R.id.item_light_price, Color.parseColor("#999999"));
        }

        // Duration and price are filled through format strings, so their placeholders must fit the
        // types that getLightTime and getPrice return; a mismatch throws at format time.
        holder.setText(R.id.item_light_duration, String.format(context.getString(R.string.light_price_type_format), item.getLightTime()));
        holder.setText(R.id.item_light_price, String.format(context.getString(R.string.light_price_format), item.getPrice()));
        if (!picUrl.isEmpty()){
            ImageLoadingManage.loadCenterCrop(context, picUrl, (ImageView) holder.getView(R.id.virtual_light_img), new GlideRoundTransform(context, 0));
        }
        holder.getView(R.id.item_light_duration_layout).setOnClickListener(view -> onDurationClick(item, holder, position, view));
    }

    private void onDurationClick(final LightItemPriceBean item, final BaseViewHolder holder, int position, View view) {
        // Every flagged item is cleared, so only the tapped item ends up flagged.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                selectedPosition = i;
                mData.get(i).setSelected(false);
            }
        }
        item.setSelected(true);
        holder.getView(R.id.item_light_duration_layout).setSelected(item.isSelected());
        // Two messages are posted in order: code 324 carries the chosen bean, then code 425
        // carries the position plus one. Tapping position 0 sends 1.
        EventBus.getDefault().post(new EventBusMessage(324, item));
        EventBus.getDefault().post(new EventBusMessage(425, position + 1));
        // No single row is notified, so a full refresh restyles every row, including the one just
        // cleared.
        notifyDataSetChanged();
    }

}
