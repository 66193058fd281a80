/*
 * Declares three display hooks: a progress state, the experience list with a success flag, and an
 * error state.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceBean;

import java.util.List;

public interface IExperienceListV {

    void showProgress();

    void showExperiences(List<ExperienceBean> data, boolean isSuccess);

    void showError();

}
