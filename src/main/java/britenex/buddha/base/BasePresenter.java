/*
 * Base for presenters that hold a Context and show toasts through it. cancel() clears that
 * context, after which showToast silently does nothing.
 */
package britenex.buddha.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

public class BasePresenter {
    /**
     * This field is static, so every presenter shares one TAG, and each constructor overwrites it
     * with the upper-cased simple name of the class being built.
     */
    protected static String  TAG       = BasePresenter.class.getSimpleName().toUpperCase();
    protected        Context mContext;

    public BasePresenter(Context context) {
        TAG = this.getClass().getSimpleName().toString().toUpperCase();
        mContext = context;
    }

    public void cancel(){
        // Once the context is cleared, any later showToast call returns before creating a toast.
        mContext = null;
    }

    protected void showToast(String showContent, int duration) {
        try {
            if (TextUtils.isEmpty(showContent)) {
                LogUtil.getInstance().logDebug(TAG, "toast内容不能为空!!!!!");
                return;
            }
            // A null context, which follows cancel(), skips the toast without any error.
            if (mContext == null)
                return;
            // Unlike BaseActivity, each call builds a new Toast, so several calls in a row queue
            // separate toasts.
            Toast.makeText(mContext, showContent, duration).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    protected void showToast(String showContent) {
        try {
            // Defaults to Toast.LENGTH_SHORT.
            showToast(showContent, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
