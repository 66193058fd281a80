/*
 * Lists duration and price options for a lamp, with one option selected at a time through a flag
 * on each bean. Binding sets the row's selected state from that flag. A tap clears every flag,
 * marks the tapped bean, and posts EventBus message 324 carrying it. It then calls
 * `notifyDataSetChanged` so every row rebinds from the updated flags.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemPriceBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LightDurationAdapter extends SuperBaseAdapter<LightItemPriceBean> {

    private Context context;
    private int selectedPosition = 0;

    public LightDurationAdapter(Context mContext, List<LightItemPriceBean> mData) {
        super(mContext, mData);
        this.context = mContext;
    }

    @Override
    protected int getItemViewLayoutId(int i, LightItemPriceBean item) {
        return R.layout.item_light_duration_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final  LightItemPriceBean bean, int position) {
        // Set on every bind so a recycled row follows its current bean's flag rather than the
        // previous item's.
        holder.getView(R.id.item_light_duration_layout).setSelected(bean.isSelected());
        // Duration and price are each passed as the single argument to their format string
        // resources.
        holder.setText(R.id.item_light_duration, String.format(context.getString(R.string.light_price_type_format), bean.getLightTime()));
        holder.setText(R.id.item_light_price, String.format(context.getString(R.string.light_price_format), bean.getPrice()));

        holder.getView(R.id.item_light_duration_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selected flag so that only the tapped bean ends up selected.
                for (int  i = 0 ; i < mData.size() ; i++ ){
                    if (mData.get(i).isSelected()){
                        selectedPosition = i;
                        mData.get(i).setSelected(false);
                    }
                }
                bean.setSelected(true);
                // Updates the tapped row at once; the full refresh below redraws the rest,
                // including the row that lost its selection.
                holder.getView(R.id.item_light_duration_layout).setSelected(bean.isSelected());
                EventBus.getDefault().post(new EventBusMessage(324, bean));
                notifyDataSetChanged();
            }
        });
    }
}
