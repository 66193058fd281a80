/*
 * Binds each TributeList entry into an item_lifotribute row, showing the merit value, the name and
 * an offering image chosen by item id. Exactly one of two merit views is shown, depending on
 * whether the merit is zero. Taps on the offering image go to the ItemClickListener set through
 * setItemClickListener, which must be set before any tap because the handler calls it without a
 * null check.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.TributeList;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LiFoTributeAdapter extends SuperBaseAdapter<TributeList> {
    /**
     * Receives taps on offering images; it stays null until setItemClickListener is called.
     */
    private ItemClickListener itemClickListener;

    public LiFoTributeAdapter(Context context, List<TributeList> data) {
        super(context, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, TributeList item, final int position) {
        // Appending "" turns the numeric merit into a string for setText.
        holder.setText(R.id.lifotribute_merit_tv, item.getMeritValue() + "");
        holder.setText(R.id.lifotribute_name, item.getName());
        // The item id is used directly as an index into OFFERING_IMAGE_RES, so every id must stay
        // within that array's bounds.
        holder.setImageResource(R.id.lifotribute_tribute, FoTangConstants.OFFERING_IMAGE_RES[item.getId()]);
        // A nonzero merit shows the merit layout and hides the merit image, and zero does the
        // reverse; both branches set both views because holders are reused across rows.
        if (item.getMeritValue() != 0) {
            holder.setVisible(R.id.lifotribute_merit_iv, false);
            holder.setVisible(R.id.lifotribute_merit_ll, true);
        } else {
            holder.setVisible(R.id.lifotribute_merit_ll, false);
            holder.setVisible(R.id.lifotribute_merit_iv, true);
        }
        holder.getView(R.id.lifotribute_tribute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured when this row was bound, sent along with
                // the tapped image view.
                itemClickListener.onItemClick(holder.getView(R.id.lifotribute_tribute), position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, TributeList item) {
        return R.layout.item_lifotribute;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
