/*
 * Binds DtoMeditation items to item_gx_manage rows, showing each item's background URL as a round
 * image and its title. Every position uses the same layout.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserEventAdapter extends SuperBaseAdapter<DtoMeditation> {

    public UserEventAdapter(Context context, List<DtoMeditation> data) {
        super(context, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, DtoMeditation item, int position) {
        // The background URL goes through the same round-face loader used for user photos, so it
        // shows as a round image.
        ImageLoadingManage.setRoundFaceImage(item.getBgUrl(), (ImageView) holder.getView(R.id.gx_manager_icon));
        holder.setText(R.id.gx_manager_name, item.getTitle());
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return R.layout.item_gx_manage;
    }

}
