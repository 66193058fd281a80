/*
 * Declares loading questions for a question id and page number, loading more, and reading back the
 * question list.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionListBean;

import java.util.List;

public interface IQuestionListP {

    void loadMore();
    void loadQuestions(int questionId, int pageNum);

    List<QuestionListBean> getList();
}
