/*
 * Declares submitting, deleting and updating an experience; delete and update take an int id,
 * while submit takes a String id.
 */
package britenex.buddha.activity.interf;

public interface IExperienceOperateP {

    void submitExperience(String searchKey, int type, String id);

    void deleteExperience(int id);

    void updateExperience(int id, String content, int type);

}
