/*
 * Binds a list of lamp choices to rows showing a picture, title and tags, and keeps one entry
 * marked as selected through a flag stored on each bean. `convert` styles every row from that
 * flag. A tap clears the flag on every entry in `mData`, refreshes the row that held it, then
 * marks and restyles the tapped row in place. The selection therefore lives in the shared data
 * list, not in the adapter.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class LightChooseListAdapter extends SuperBaseAdapter<LightItemInfoBean> {

    private Context context;
    /**
     * Index of the last entry found selected during a tap; it stays 0 until a tap finds a flagged
     * entry.
     */
    private int selectedPosition = 0;

    public LightChooseListAdapter(Context mContext, List<LightItemInfoBean> mData) {
        super(mContext, mData);
        this.context = mContext;
    }

    @Override
    protected int getItemViewLayoutId(int i, LightItemInfoBean item) {
        return R.layout.item_light_choose_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final  LightItemInfoBean bean, int position) {
        ImageLoadingManage.loadImageWithPlaceholder(context, bean.getPicUrl1(), (ImageView) holder.getView(R.id.item_light_pic), R.drawable.default_image);
        // Both branches set background and name colour, so a recycled row never keeps the look
        // from its previous item.
        if (bean.isSelected()){
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffccad52));
        }else{
            holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffc4c2be));
        }

        // Title and tags are written only when non-empty; an empty value leaves the view's current
        // text unchanged.
        if (!TextUtils.isEmpty(bean.getTitle())){
            holder.setText(R.id.item_light_name, bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getTags())){
            holder.setText(R.id.item_light_des, bean.getTags());

        }
        holder.getView(R.id.item_light_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selected flag and remembers the index of the last one found, so at
                // most one entry stays selected after the tap.
                for (int  i = 0 ; i < mData.size() ; i++ ){
                    if (mData.get(i).isSelected()){
                        selectedPosition = i;
                        mData.get(i).setSelected(false);
                    }
                }
                // Notifies the position one past the remembered index, e.g. index 2 refreshes
                // position 3. If no entry was flagged, the previous value is reused, so position 1
                // is refreshed at first.
                notifyItemChanged(selectedPosition+1);
                // The tapped row is restyled directly on its holder rather than through a rebind,
                // so it changes at once.
                bean.setSelected(true);
                holder.getView(R.id.item_light_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                holder.setTextColor(R.id.item_light_name, ContextCompat.getColor(context, R.color.color_ffccad52));
            }
        });
    }
}
