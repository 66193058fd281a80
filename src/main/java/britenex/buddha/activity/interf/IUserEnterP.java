/*
 * Declares a single operation, enterUser, which takes a user id code as a String.
 */
package britenex.buddha.activity.interf;

public interface IUserEnterP {
    void enterUser(String userIdCode);
}
