/*
 * Binds LightRankBean rows into the rank item layout. Its only per-row work is choosing which
 * bottom divider to show: the last row shows item_bottom_line_match and every other row shows
 * item_bottom_line.
 */
package britenex.buddha.light.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.LightRankBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LightRankAdapter extends SuperBaseAdapter<LightRankBean> {

    private Context context;

    public LightRankAdapter(Context context, List<LightRankBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, LightRankBean item) {
        return R.layout.item_light_rank;
    }

    @Override
    protected void convert(BaseViewHolder holder, LightRankBean item, int position) {
        // Both dividers are set on every bind so a recycled row switches correctly. With 3 items,
        // only position 2 shows item_bottom_line_match.
        if (position == mData.size() - 1) {
            holder.setVisible(R.id.item_bottom_line_match, true);
            holder.setVisible(R.id.item_bottom_line, false);
        } else {
            holder.setVisible(R.id.item_bottom_line_match, false);
            holder.setVisible(R.id.item_bottom_line, true);
        }
    }
}
