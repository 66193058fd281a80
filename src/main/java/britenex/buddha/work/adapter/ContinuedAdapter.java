/*
 * Binds each WorkDetails to one row of the adapter_continued layout. The first text view gets the
 * item name, and the second gets a completion label whose text and colour depend on the finish
 * flag.
 */
package britenex.buddha.work.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.WorkDetails;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 课程项  适配器
 */
public class ContinuedAdapter extends SuperBaseAdapter<WorkDetails> {
    private final Context context;

    public ContinuedAdapter(Context context, List<WorkDetails> mData) {
        super(context, mData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkDetails workDetails, int position) {
        holder.setText(R.id.adapter_continue_text1,workDetails.getItemName());
        // Only an isFinish of exactly 0 gives the red "not complete" label. Any other value, such
        // as 1 or 2, gives the "already complete" label in colour_99.
        if(workDetails.getIsFinish() == 0){
            holder.setText(R.id.adapter_continue_text2,context.getString(R.string.common_not_complete));
            holder.setTextColorRes(R.id.adapter_continue_text2, R.color.red);
        }else{
            holder.setText(R.id.adapter_continue_text2,context.getString(R.string.common_already_complete));
            holder.setTextColorRes(R.id.adapter_continue_text2, R.color.color_99);
        }
    }

    @Override
    protected int getItemViewLayoutId(int i, WorkDetails workDetails) {
        return R.layout.adapter_continued;
    }
}
