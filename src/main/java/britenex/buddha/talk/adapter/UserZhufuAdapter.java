/*
 * Shows ZhufuDataBean texts as choices. Items with onswitch true get the ffccad52 shape background
 * and text color; the rest get a transparent background and black text. Tapping a text reports the
 * shown text and the row position to an optional EndListener. Nothing here changes onswitch, so
 * the highlight only changes when the data changes and rows are bound again.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZhufuDataBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserZhufuAdapter extends SuperBaseAdapter<ZhufuDataBean> {

    private Context context;
    private EndListener listener;

    public UserZhufuAdapter(Context context, List<ZhufuDataBean> list) {
        super(context, list);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ZhufuDataBean item, final int position) {
        Log.d("worklog","又一次又一次的进来了"+item.isOnswitch());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isOnswitch()){
            holder.setBackgroundRes(R.id.item_zhufutext,R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_zhufutext,context.getResources().getColor(R.color.color_ffccad52));
        }else {
            holder.setBackgroundColor(R.id.item_zhufutext,context.getResources().getColor(R.color.transparent));
            holder.setTextColor(R.id.item_zhufutext,context.getResources().getColor(R.color.black));
        }

        holder.setText(R.id.item_zhufutext,item.getData());

        holder.setOnClickListener(R.id.item_zhufutext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is read back from the view rather than from item.getData(), so the
                    // listener receives exactly what is shown.
                    TextView itemwork= (TextView) holder.getView(R.id.item_zhufutext);
                    listener.onTextSelected(itemwork.getText().toString(),position);
                }
            }
        });
    }

    public interface EndListener {
        void onTextSelected(String text, int position);
    }

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, ZhufuDataBean item) {
        return R.layout.item_user_zhufu;
    }
}
