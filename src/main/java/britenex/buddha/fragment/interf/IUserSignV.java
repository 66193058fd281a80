/*
 * View callback that receives the sign result, a success flag and an error message.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.DtoMeritResult;

public interface IUserSignV {

    void showUserSignResult(DtoMeritResult result, boolean isSuccess, String errorToast);

}
