package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;

import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.NewsMasterAdapter;

/**
 * Grid of the masters who answer questions: the same face-and-name cell as the news master list.
 */
public class AnsweringQuestionsAdapter extends NewsMasterAdapter {

    /**
     * All of the cell layout and click handling come from NewsMasterAdapter.
     */
    public AnsweringQuestionsAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }
}
