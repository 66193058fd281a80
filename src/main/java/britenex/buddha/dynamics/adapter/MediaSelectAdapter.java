/*
 * Shows a grid of local media for picking. Images get a checkbox and a number giving their order
 * of selection, and other types get an overlay instead. The selected list is shared with the
 * caller: add and remove change it in place, and each bind works out selection and order from it
 * by matching itemId. Taps are passed on with the position and item, and the list changes only
 * when the listener calls add or remove.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private MyItemClickListener itemClickListener;
    private List<MediasItem> mediaItems = new ArrayList<>();
    private List<MediasItem> selectedItems = new ArrayList<>();
    private int maxCount = 9;

    public MediaSelectAdapter(Context context, List<MediasItem> selectedItems, List<MediasItem> mediaItems, int maxCount) {
        this.mediaItems = mediaItems;
        this.context = context;
        this.selectedItems = selectedItems;
        this.maxCount = maxCount;
    }

    /**
     * Returns the 1-based place in the selected list of the item with this row's itemId. With
     * selections A, B, C, C's row shows 3. It falls back to 1 with no match, but it is only called
     * after isSelected.
     */
    private int getSelectionNumber(int position) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).itemId.equals(mediaItems.get(position).itemId)) {
                return i + 1;
            }
        }

        return 1;
    }

    public List<MediasItem> getSelectedItems() {
        return selectedItems;
    }

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public boolean hasSelectedItems() {
        return selectedItems.size() > 0;
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Matches by itemId, not by reference, so a different object for the same media still counts
     * as selected. A null media returns false.
     */
    public boolean isSelected(MediasItem media) {
        if (media != null) {
            for (MediasItem mediasItem : selectedItems) {
                if (mediasItem.itemId.equals(media.itemId)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        View v = View.inflate(context, R.layout.item_media_list, null);
        return new ViewHolder(v);
    }

    /**
     * Uses List.contains and remove, which rely on MediasItem.equals, whereas isSelected compares
     * itemId.
     */
    public void removeSelectedItem(MediasItem media) {

        if (selectedItems.contains(media)) {
            selectedItems.remove(media);
        }
    }

    /**
     * An item the list already contains is not added again, so each selection keeps one number.
     */
    public void addSelectedItem(MediasItem media) {
        if (!selectedItems.contains(media)) {
            selectedItems.add(media);
        }
    }

    /**
     * Replaces the reference without a redraw, so the caller must notify the adapter.
     */
    public void setSelectedItems(List<MediasItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder hold = (ViewHolder) holder;
        String thumbnailPath = mediaItems.get(position).thumbnailPath;


        // For images whose thumbnail FileUtil.exists2 does not find, the full media path is loaded
        // instead.
        if (mediaItems.get(position).mediaType == 1 && !FileUtil.exists2(thumbnailPath)) {
            thumbnailPath = mediaItems.get(position).mediaPath;
        }

        ImageLoadingManage.loadPlainUrl(context, thumbnailPath, hold.thumbnailView, R.drawable.default_image);

        // Only images (type 1) get a checkbox. Other media show the overlay and no checkbox.
        if (mediaItems.get(position).mediaType == 1) {
            hold.overlayView.setVisibility(View.GONE);
            hold.checkboxView.setVisibility(View.VISIBLE);
        } else {
            hold.overlayView.setVisibility(View.VISIBLE);
            hold.checkboxView.setVisibility(View.GONE);
        }

        if (isSelected(mediaItems.get(position))) {
            hold.checkboxView.setImageResource(R.drawable.icon_photo_selected);
            hold.numberText.setVisibility(View.VISIBLE);
            int index = getSelectionNumber(position);
            hold.numberText.setText(String.valueOf(index));
        } else {
            hold.checkboxView.setImageResource(R.drawable.icon_photo_unselected);
            hold.numberText.setVisibility(View.GONE);
        }

        // The position is captured at bind time and the item is looked up again in the current
        // list when the row is clicked.
        hold.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, mediaItems.get(position));
                }
            }
        });
    }

    /**
     * Sets the same field as setItemClickListener.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.itemClickListener = myItemClickListener;
    }

    /**
     * Swaps the data list without notifying. Selections are kept, because they match by itemId.
     */
    public void setMediaItems(List<MediasItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView overlayView;
        ImageView checkboxView;
        ImageView thumbnailView;
        RelativeLayout contentLayout;
        // 选中顺序
        TextView numberText;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.media_thumbnail);
            overlayView = (ImageView) itemView.findViewById(R.id.media_overlay);
            checkboxView = (ImageView) itemView.findViewById(R.id.media_checkbox);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.media_content);
            numberText = (TextView) itemView.findViewById(R.id.item_media_numbers);
        }

    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position, MediasItem media);
    }
}
