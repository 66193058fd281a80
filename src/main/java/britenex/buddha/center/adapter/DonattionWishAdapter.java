/*
 * Binds each wish string to item_donation_wish_content and shows the R.id.view element on every
 * row except the first.
 */
package britenex.buddha.center.adapter;

import android.content.Context;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功德心愿
 */

public class DonattionWishAdapter extends SuperBaseAdapter<String> {
    private Context context;

    public DonattionWishAdapter(Context context, List<String> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String wish, int position) {
        try {
            holder.setText(R.id.item_wish_content, wish);
            // Visibility is set both ways because a recycled row may come from position 0 with the
            // view hidden, or the other way round.
            if (position == 0) {
                holder.setVisible(R.id.view, false);
            } else {
                holder.setVisible(R.id.view, true);
            }
        } catch (Exception e) {
            // Binding errors are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * A single layout serves all rows.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, String donateItemInfoBean) {
        return R.layout.item_donation_wish_content;
    }
}
