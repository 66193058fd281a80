/*
 * Shows gifts with a picture, price and name, and moves a single selection among them. A tap
 * shifts the selected flag from the recorded position to the tapped one, redraws the whole list so
 * the backgrounds follow the flags, and then tells the listener.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GiftAdapter extends SuperBaseAdapter<DtoGetGifts> {
    public onClickListener listener;//获取点击事件
    /**
     * Kept so the tap handler can flip the selected flags on the list given to the constructor.
     */
    private List<DtoGetGifts> gifts;
    private final Context context;
    /**
     * Starts at 0, so the first tap always clears item 0's flag, whether or not it was set.
     */
    private int selectedPosition = 0;// 选中的位置

    public  GiftAdapter(Context context, List<DtoGetGifts> data) {
        super(context, data);
        this.gifts = data;
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetGifts item) {
        return R.layout.adapter_gift;
    }

    public interface onClickListener {
        /**
         * 点击事件
         */
        void onItemClick(DtoGetGifts item, int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoGetGifts item, int position) {
        try {
            ImageView iv1 = (ImageView) holder.getView(R.id.adapter_gift_image);
            ImageLoadingManage.setRoundFaceImage(item.getPicUrl(), iv1);
            // The background comes only from the item's own flag, so the selection shown on screen
            // matches the data after notifyDataSetChanged.
            if (item.isSelected()) {
                holder.setBackgroundRes(R.id.adapter_gift_ll, R.drawable.shape_55ccad52_4444);
            } else {
                holder.setBackgroundRes(R.id.adapter_gift_ll, R.color.color_fffcfbf7);
            }
            // The price text is the moneys value followed by the bi string; for example, 10 gives
            // 10 followed by that suffix.
            String text3 = item.getMoneys() + context.getString(R.string.bi);
            holder
                    .setText(R.id.adapter_gift_text1, text3)
                    .setText(R.id.adapter_gift_text2, item.getName())
                    .setOnClickListener(R.id.adapter_gift_ll, new View.OnClickListener() {
                        // Example: with row 0 selected, tapping row 3 clears row 0, sets row 3,
                        // records 3 and redraws every row before the listener runs.
                        @Override
                        public void onClick(View view) {
                            //跟新上个被选中的page状态
                            gifts.get(selectedPosition).setSelected(false);
                            //跟新自己被选中的page状态
                            gifts.get(position).setSelected(true);
                            //记录选中号码的下标
                            selectedPosition = position;
                            //通知数据更新
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onItemClick(item, position);
                            }

                        }
                    });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
