/*
 * Binds a list of DtoMeditation entries to cards that show a background picture, the name and a
 * type label.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class EndAdapter extends SuperBaseAdapter<DtoMeditation> {
    private Context context;

    public EndAdapter(Context context, List<DtoMeditation> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return R.layout.adapter_end;
    }

    /**
     * The background loads with default_image as its placeholder. Only typeId 1 gets the
     * dynamic_share_type_master_nianfo label; every other value, including 0 or an unknown id,
     * falls through to the zuochan label.
     */
    @Override
    protected void convert(BaseViewHolder holder, DtoMeditation item, int position) {
        try {
            ImageLoadingManage.loadImageWithPlaceholder(context, item.getBgUrl(), (ImageView) holder.getView(R.id.gxlist_bg), R.drawable.default_image);
            holder.setText(R.id.gxlist_name, item.getName());
            if (item.getTypeId() == 1) {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_nianfo));
            } else {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_zuochan));
            }

        } catch (Exception e) {
            // Any failure in binding goes to ExCatch, and the card stays as far as it was filled.
            ExCatch.catchUpLoad(e);
        }
    }
}
