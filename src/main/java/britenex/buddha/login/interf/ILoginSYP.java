/*
 * Presenter contract taking the token, opToken and operator strings for login.
 */
package britenex.buddha.login.interf;

public interface ILoginSYP {

     void postShanYanData(String token, String opToken, String operator);
}
