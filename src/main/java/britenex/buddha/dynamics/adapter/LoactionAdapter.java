/*
 * Lists place search results for picking a location and marks one row as chosen. The chosen index
 * comes from the constructor, can be changed with setSelectedPosition, and is compared with each
 * row's position during binding. A click listener is stored and returned, and rows take their
 * names from the list the adapter was built with.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;

import com.amap.api.services.core.PoiItem;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoactionAdapter extends SuperBaseAdapter<PoiItem> {
    private Context context;
    private MyItemClickListener itemClickListener;
    private List<PoiItem> poiItems = new ArrayList<>();
    private int selectedPosition;

    public LoactionAdapter(Context context, int chooseLoaction, List<PoiItem> poisearchs) {
        super(context, poisearchs);
        this.poiItems = poisearchs;
        this.context = context;
        this.selectedPosition = chooseLoaction;
    }


    @Override
    protected int getItemViewLayoutId(int position, PoiItem item) {
        return R.layout.item_loaction_select;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item, int position) {

        // Reads from the adapter's own list by position. An empty title leaves the name view as it
        // was.
        if (!TextUtils.isEmpty(poiItems.get(position).getTitle())) {
            helper.setText(R.id.location_name, poiItems.get(position).getTitle());

        }
        // Only the row whose index equals selectedPosition shows the check mark. Changing the
        // index redraws rows only after the caller notifies the adapter.
        if (position == selectedPosition) {
            helper.setVisible(R.id.location_state, true);


        } else {
            helper.setVisible(R.id.location_state, false);

        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list reference that was given to the superclass.
        return poiItems.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stateImage;
        View rootView;
        View contentView;
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            stateImage = (ImageView) itemView.findViewById(R.id.location_state);
            nameText = (TextView) itemView.findViewById(R.id.location_name);
            contentView = itemView.findViewById(R.id.loaction_content);
        }

    }

    /**
     * Reports the tapped view and position together with a MediasItem.
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position, MediasItem media);
    }

}
