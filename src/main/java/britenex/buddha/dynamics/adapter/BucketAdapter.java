/*
 * Shows each media bucket (album) as one RecyclerView row with a cover image, name, item count and
 * a check mark on the selected row. The caller supplies the bucket list and the starting selected
 * index. onBindViewHolder reads selectedPosition on every bind, so a change made through
 * setSelectedPosition appears once rows are rebound. Row taps go to an optional
 * MyItemClickListener with the tapped position. Row 0 is a special entry whose image comes from a
 * resource rather than from its media.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Media选择器中，选择相册分类的Adappger
 *
 */

public class BucketAdapter extends RecyclerView.Adapter {
    /**
     * Set to the caller's list reference by the constructor, so later changes to that list show up
     * here once the adapter is notified.
     */
    private List<MediaBucketItem> mediaBuckets = new ArrayList<>();
    private Context context;
    /**
     * Index of the row that shows the check mark, compared against each bound position; a value
     * outside 0..size-1 leaves every row unchecked.
     */
    private int selectedPosition;

    public BucketAdapter(Context context, int selectedPosition, List<MediaBucketItem> mediaBuckets) {
        this.mediaBuckets = mediaBuckets;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }


    public MyItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    private MyItemClickListener itemClickListener;

    /**
     * Only stores the index and refreshes no views, so the caller must notify the adapter for the
     * check mark to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MyItemClickListener {
        /**
         * Every call from this adapter passes null as the third argument.
         */
        void onItemClick(View view, int position, MediasItem mediasItem);
    }

    @Override
    public int getItemCount() {
        return mediaBuckets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Row 0 shows its bucket's defaultBucketRes image and an empty description instead of a
        // cover taken from its media.
        if (position == 0) {
            //第一个相册默认显示，重置一些参数
            ImageLoadingManage.loadResourceWithPlaceholder(context, mediaBuckets.get(position).defaultBucketRes, viewHolder.photoImage, R.drawable.default_image);
            viewHolder.nameText.setText(mediaBuckets.get(position).bucketName);
            viewHolder.mediaDesText.setText("");
        } else {
            // For any position above 0 the cover is the thumbnail of the bucket's first media, so
            // each such bucket needs a non-empty mediasItemsList or get(0) throws. The description
            // is the item count followed by a localized suffix, for example 12 followed by that
            // string.
            MediasItem defaultMedia = mediaBuckets.get(position).mediasItemsList.get(0);
            ImageLoadingManage.loadImageNoReferer(context, defaultMedia.thumbnailPath, viewHolder.photoImage, R.drawable.default_image);
            viewHolder.nameText.setText(mediaBuckets.get(position).bucketName);
            //此照片相册下照片的数量文本
            viewHolder.mediaDesText.setText(mediaBuckets.get(position).mediasItemsList.size() + context.getString(R.string.bucket_photoes));
        }

        //设置勾的显示
        if (position == selectedPosition) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so row layouts line up
            // whether or not they are selected.
            viewHolder.checkImage.setVisibility(View.INVISIBLE);
        }
        // A new click handler is attached on each bind and captures the position at bind time.
        // itemClickListener is read when the tap happens, so a listener set after binding still
        // receives taps.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, null);
                }
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached to the RecyclerView here; the
        // RecyclerView adds it itself.
        View view = View.inflate(context, R.layout.item_media_bucket_list, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row so binds can reuse them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView checkImage;
        TextView nameText;
        TextView mediaDesText;
        LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(R.id.media_bucket_photo);
            checkImage = (ImageView) itemView.findViewById(R.id.media_bucket_check);
            nameText = (TextView) itemView.findViewById(R.id.media_bucket_name);
            mediaDesText = (TextView) itemView.findViewById(R.id.media_bucket_media_des);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.media_bucket_content);
        }
    }
}
