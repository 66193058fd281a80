/*
 * Shows each question type as its name over a background image loaded from the type's URL, with
 * default_image passed along to the loader. Any exception while binding goes to
 * ExCatch.catchUpLoad.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class QusetionTypeAdapter extends SuperBaseAdapter<QuestionTypeBean> {

    private Context context;

    public QusetionTypeAdapter(Context context, List<QuestionTypeBean> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, QuestionTypeBean bean, int positon) {
        try {
            holder.setText(R.id.question_type_name,bean.getName());

            // The cast expects question_type_bg in item_question_type to be an ImageView; a
            // mismatch ends up in the catch below.
            ImageLoadingManage.loadBitmap(context,
                    bean.getBgUrl(),
                    (ImageView) holder.getView(R.id.question_type_bg),
                    R.drawable.default_image);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, QuestionTypeBean item) {
        return R.layout.item_question_type;
    }

}
