/*
 * Binds each TributeBean to a grid cell that shows its name and a picture loaded with Glide; every
 * position uses the same cell layout.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExcessTributeListAdapter extends SuperBaseAdapter<TributeBean> {

    private Context context;

    public ExcessTributeListAdapter(Context context, List<TributeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TributeBean
            dtoTributeObj, int position) {
        try {
            // TextUtils.isEmpty is true for null as well as for "", and the else branch clears any
            // name a recycled holder kept from an earlier item.
            if (!TextUtils.isEmpty(dtoTributeObj.getName())) {
                holder.setText(R.id.item_animal_name, dtoTributeObj.getName());
            } else {
                holder.setText(R.id.item_animal_name, "");
            }
            // The picture address is Config.APP_BASE_URL with the bean's image path appended,
            // passed through RefererManage.buildRefererUrl before Glide loads it into the cell's
            // image view.
            Glide.with(context).load(RefererManage.buildRefererUrl(Config.APP_BASE_URL + dtoTributeObj.getImgUrl())).into((ImageView) holder.getView(R.id.item_animal_pic));
        } catch (Exception e) {
            // Any exception while binding goes to ExCatch.catchUpLoad, so the cell keeps whatever
            // was set before the failure.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, TributeBean item) {
        return R.layout.item_excss_gride_list;
    }
}
