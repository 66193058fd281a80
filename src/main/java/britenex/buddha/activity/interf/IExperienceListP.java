/*
 * Declares loading experiences, requesting them by search key and page number, and reading back
 * the current list.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceBean;

import java.util.List;

public interface IExperienceListP {

    void loadExperiences();

    void requestExperiences(String searchKey, int pageNum);

    List<ExperienceBean> getList();

}
