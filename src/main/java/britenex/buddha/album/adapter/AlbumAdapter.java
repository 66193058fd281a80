/*
 * Binds each media bucket to an item_album row: the first item's thumbnail goes into photo_img,
 * the bucket name into photo_name and its count, turned into text, into photo_num.
 */
package britenex.buddha.album.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class AlbumAdapter extends SuperBaseAdapter<MediaBucketItem> {
    private static final String TAG = "AlbumAdapter";
    private Context context;

    public AlbumAdapter(Context context, List<MediaBucketItem>  data) {
        super(context,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaBucketItem mediaBucketItem, int position) {
        // The bucket's first item serves as its cover, so every bucket must hold at least one
        // item; get(0) on an empty list throws, and nothing in convert catches it.
        ImageLoadingManage.getInstance().loadFromUrlString(context,mediaBucketItem.getMediasItemsList().get(0).getThumbnailPath(),(ImageView)holder.getView(R.id.photo_img),false);
        holder.setText(R.id.photo_name,mediaBucketItem.getBucketName())
                .setText(R.id.photo_num,mediaBucketItem.getCount() + "");
    }

    @Override
    protected int getItemViewLayoutId(int viewType, MediaBucketItem data) {
        return R.layout.item_album;
    }
}
