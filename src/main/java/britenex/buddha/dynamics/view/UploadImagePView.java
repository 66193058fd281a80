/*
 * Callback that reports an image upload outcome, the resulting image string and any error message.
 */
package britenex.buddha.dynamics.view;

public interface UploadImagePView {

    void onUploadResult(boolean isSucess,String image,String errMsg);
}
