/*
 * Lists share targets as an icon and a title in item_share_platform rows, taking both from each
 * ShareItem.
 */
package britenex.buddha.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.ShareItem;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ShareItemAdapter extends SuperBaseAdapter<ShareItem> {


    public ShareItemAdapter(Context context, List<ShareItem> data) {
        super(context, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ShareItem bean, int positon) {
        try {

            holder.setText(R.id.share_text, bean.getTitle());
            // The image resource is set as the view's background, not as its image; exceptions
            // here are only printed.
            holder.setBackgroundRes(R.id.share_icon, bean.getImgRes());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ShareItem item) {
        return R.layout.item_share_platform;
    }


}
