/*
 * Renders excess records through SuperBaseAdapter as read-only rows showing the to-user name, the
 * from-user name and a relative creation time. No click handling is set up here.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExcessListAdapter extends SuperBaseAdapter<ExcessItemBean> {

    private Context context;

    public ExcessListAdapter(Context context, List<ExcessItemBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExcessItemBean excessItemBean, int position) {
        try {
            holder.setText(R.id.item_excess_person_name, excessItemBean.getToUserName());
            holder.setText(R.id.item_excesser_name, excessItemBean.getFromUserName());

            // A missing time yields a blank text; the formatter is only called with a non-empty
            // string.
            String timeText = "";
            if (!TextUtils.isEmpty(excessItemBean.getCreateTime())) {
                timeText = RelativeDateFormat.formatRelativeTime(context, excessItemBean.getCreateTime());
            }
            holder.setText(R.id.item_content_time, timeText);
        } catch (Exception e) {
            // Any failure is reported through ExCatch, and the row is left partly filled.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ExcessItemBean item) {
        return R.layout.item_excess_list;
    }

}
