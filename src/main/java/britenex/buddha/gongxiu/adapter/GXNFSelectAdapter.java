/*
 * Shows selectable tributes, each with its picture, name and merit value, and reports a tap on a
 * row to one registered listener. A merit value of 0 swaps the number panel for an icon.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GXNFSelectAdapter extends SuperBaseAdapter<TributeBean> {
    private static final String TAG = "GXNFSelectAdapter";
    /**
     * Public, and also set through setListener; while it is null, taps are ignored.
     */
    public GXNFSelectAdapter.onClickListener listener;//获取点击事件
    private Context context;

    public  GXNFSelectAdapter(Context context, List<TributeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, TributeBean item) {
        return R.layout.item_gxnfselect;
    }

    /**
     * Receives the tapped item and the adapter position captured at bind time.
     */
    public interface onClickListener {
        /**
         * 点击事件
         */
        void onItemClick(TributeBean item, int position);
    }

    /**
     * No try/catch wraps this binding, so a failure here propagates to the caller.
     */
    @Override
    protected void convert(BaseViewHolder holder, final TributeBean item, final int position) {
        ImageView iv = (ImageView) holder.getView(R.id.lifotribute_tribute);
        ImageLoadingManage.getInstance().showImage(context, item.getImgUrl(), iv);
        // Both branches toggle the two merit views as a pair, so a recycled holder never shows
        // both; a value such as 30 is written as the text 30.
        if(item.getMeritValue() == 0) {
            holder.setVisible(R.id.lifotribute_merit_ll,false);
            holder.setVisible(R.id.lifotribute_merit_iv,true);
        } else {
            holder.setVisible(R.id.lifotribute_merit_ll,true);
            holder.setVisible(R.id.lifotribute_merit_iv,false);
            holder.setText(R.id.lifotribute_merit_tv, "" + item.getMeritValue());
        }

        holder.setText(R.id.lifotribute_name, item.getName());
        holder.setOnClickListener(R.id.lifotribute_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    public void setListener(GXNFSelectAdapter.onClickListener listener) {
        this.listener = listener;
    }
}
