/*
 * Declares three display hooks: an empty view, the question types with a success flag, and a type
 * error state.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionTypeBean;

import java.util.List;

public interface IQuestionTypeV {

    void showEmptyView();

    void showQuestionTypes(List<QuestionTypeBean> data, boolean isSuccess);

    void showTypeError();
}
