/*
 * Declares loading question types, loading more, and reading back the list of question types.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionTypeBean;

import java.util.List;

public interface IQuestionTypeP {

    void loadMore();
    void loadQuestionTypes();

    List<QuestionTypeBean> getList();
}
