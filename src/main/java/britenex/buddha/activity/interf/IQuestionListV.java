/*
 * Declares hooks that show and hide a refreshing state, and a hook that shows questions along with
 * a success flag.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionListBean;

import java.util.List;

public interface IQuestionListV {

    void showRefreshing();

    void showQuestions(List<QuestionListBean> data, boolean isSuccess);

    void hideRefreshing();
}
