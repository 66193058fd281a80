/*
 * Binds animals into grid cards for the superrecycleview SuperBaseAdapter. Each card shows the
 * animal's name and a tag drawable picked from its numeric Id. Every item uses the same layout.
 * Any exception while binding is passed to ExCatch.catchUpLoad instead of propagating.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * <p/>
 * 动物界面列表
 * <p/>
 */
public class AnimalListAdapter extends SuperBaseAdapter<AnimalBean> {

    /**
     * 上下文
     */
    private Context mContext;

    public AnimalListAdapter(Context context, List<AnimalBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, AnimalBean item) {
        return R.layout.item_animal_gride_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnimalBean item, int position) {
        try {
            // An empty or null name sets "" so a recycled card never keeps the previous animal's
            // name.
            if (!TextUtils.isEmpty(item.Name)) {
                holder.setText(R.id.item_animal_name, item.Name);
            } else {
                holder.setText(R.id.item_animal_name, "");
            }
            int drawableId = 0;
            // Only Ids 1, 2, 4, 5 and 6 have their own tag drawable. Any other Id, including 3,
            // falls back to release_pool_tag_gezi.
            switch (item.Id) {
                case 1:
                    drawableId = R.drawable.release_pool_tag_jinyu;
                    break;
                case 2:
                    drawableId = R.drawable.release_pool_tag_wugui;
                    break;
                case 4:
                    drawableId = R.drawable.release_pool_tag_niqiu;
                    break;
                case 5:
                    drawableId = R.drawable.release_pool_tag_jiayu;
                    break;
                case 6:
                    drawableId = R.drawable.release_pool_tag_jinli;
                    break;
                default:
                    drawableId = R.drawable.release_pool_tag_gezi;
                    break;
            }
            holder.setImageResource(R.id.item_animal_pic, drawableId);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
