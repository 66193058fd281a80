/*
 * Binds each single media item to an item_photo cell by loading its thumbnail path into album_img;
 * one layout serves every view type and item.
 */
package britenex.buddha.album.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class PhotoAdapter extends SuperBaseAdapter<MediasItem> {
    private Context context;

    public PhotoAdapter(Context context, List<MediasItem>  data) {
        super(context,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediasItem mediasItem, int position) {
        // An exception from the image load goes to ExCatch.catchUpLoad instead of leaving convert,
        // so one bad item does not abort binding of the row.
        try {
            ImageLoadingManage.getInstance().loadFromUrlString(context,mediasItem.getThumbnailPath(),(ImageView)holder.getView(R.id.album_img),false);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, MediasItem data) {
        return R.layout.item_photo;
    }
}
