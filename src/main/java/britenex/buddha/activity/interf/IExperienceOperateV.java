/*
 * Declares three result callbacks, for submit, delete and update. Each carries a success flag, a
 * result object and an error message, and the delete callback also receives a request code.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceResultBean;

public interface IExperienceOperateV {

    void onSubmitResult(boolean isSuccess, ExperienceResultBean result, String errorMsg);

    void onDeleteResult(boolean isSuccess, ExperienceResultBean result, int reqCode, String errorMsg);

    void onUpdateResult(boolean isSuccess, ExperienceResultBean result, String errorMsg);

}
