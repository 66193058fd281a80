package britenex.buddha.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.LogUtil;

/**
 * 所有 Fragment 的基类：与 BaseActivity 相同的加载层和 Toast
 */
public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    /**
     * 一个新 Toast 替换屏幕上的旧 Toast
     */
    private static Toast mToast = null;
    /**
     * 加载层，第一次 showLoading 时创建
     */
    private GCDialogNew mLoadingDialog;

    /**
     * 显示加载页面（已显示时不做事）
     */
    public void showLoading() {
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new DialogManage().showLoadingDialogNew(activity);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 关闭加载页面
     */
    public void dismissLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    protected void showToast(String showContent) {
        showToast(showContent, Toast.LENGTH_SHORT);
    }

    protected void showToast(String showContent, int duration) {
        try {
            if (TextUtils.isEmpty(showContent) || getActivity() == null) {
                LogUtil.getInstance().logDebug(TAG, "toast内容不能为空!!!!!");
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(getActivity().getApplicationContext(), showContent, duration);
            } else {
                mToast.setText(showContent);
                mToast.setDuration(duration);
            }
            mToast.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 关闭 Fragment 所在的页面
     */
    protected void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.release();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }
}
