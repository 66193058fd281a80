/*
 * View callback receiving the login result, its success flag and error text.
 */
package britenex.buddha.login.interf;

import britenex.buddha.entity.UserInfo;

public interface ILoginSYV {

     void onLoginResult(UserInfo  userInfo, boolean success, String errorMsg);
}
