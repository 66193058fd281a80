/*
 * Supplies empty share-lifecycle callbacks (start, success, failure with a message, cancel), so a
 * subclass overrides only the ones it needs.
 */
package britenex.buddha.abstr;

public abstract class ShareManageAbstr {

    /**
     * 分享开始的回调接口
     */
    public void onStart() {
    }

    ;

    /**
     * 分享成功的回调
     */
    public void onResult() {
    }

    ;

    /**
     * 分享失败的回调
     *
     * @param errorMsg 错误信息
     */
    public void onError(String errorMsg) {
    }

    ;

    /**
     * 分享取消的回调
     */
    public void onCancel() {
    }

    ;
}
