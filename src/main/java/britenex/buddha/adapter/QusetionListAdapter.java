/*
 * Binds question titles into item_question_list rows and hides the divider under the last row.
 * Exceptions during binding are passed to ExCatch.catchUpLoad instead of propagating.
 */
package britenex.buddha.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class QusetionListAdapter extends SuperBaseAdapter<QuestionListBean> {

    private Context context;

    public QusetionListAdapter(Context context, List<QuestionListBean> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, QuestionListBean bean, int positon) {
        try {
            holder.setText(R.id.question_name,bean.getTitle());
            // mData is the base adapter's list: with 3 items only position 2 hides its line, and
            // the else branch restores the line on recycled views.
            if (positon == mData.size()-1){
                holder.setVisible(R.id.question_line,false);
            }else {
                holder.setVisible(R.id.question_line,true);
            }


        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, QuestionListBean item) {
        return R.layout.item_question_list;
    }

}
