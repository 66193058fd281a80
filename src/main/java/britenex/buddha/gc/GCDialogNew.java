package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.gc.interf.GCDialogInterf;

/**
 * 新版通用弹窗：与 GCDialog 相同的链式设置，另有返回键关闭回调与释放
 */
public class GCDialogNew extends Dialog {

    /**
     * 按返回键关闭弹窗时回调，参数为弹窗的 Context
     */
    public interface OnCloseListener {
        void onClose(Context context);
    }

    private View contentView;
    private GCDialogInterf statusListener;
    private CanceledOnTouchOutsideInterf canceledListener;
    private OnCloseListener closeListener;

    public GCDialogNew(Context context) {
        this(context, R.style.GCDialog);
    }

    public GCDialogNew(Context context, int theme) {
        super(context, theme);
        super.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (canceledListener != null) {
                    canceledListener.CanceledListener();
                }
            }
        });
    }

    public GCDialogNew loadLayout(int layoutId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(contentView);
        return this;
    }

    public View getView(int id) {
        return contentView == null ? findViewById(id) : contentView.findViewById(id);
    }

    public GCDialogNew setText(int id, String text) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public GCDialogNew setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public GCDialogNew setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GCDialogNew setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public GCDialogNew setStatusListener(GCDialogInterf listener) {
        statusListener = listener;
        return this;
    }

    public GCDialogNew setCanceledListener(CanceledOnTouchOutsideInterf listener) {
        canceledListener = listener;
        return this;
    }

    public GCDialogNew setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
        return this;
    }

    public int getStatusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 关闭弹窗，已关闭时不做任何事
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 取消弹窗：与点击外部取消一样通知取消回调
     */
    public void dismissCancel() {
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * 页面销毁时调用：关闭弹窗并放开所有回调
     */
    public void release() {
        dismissDialog();
        statusListener = null;
        canceledListener = null;
        closeListener = null;
    }

    @Override
    public void show() {
        super.show();
        if (statusListener != null) {
            statusListener.onCancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (statusListener != null) {
            statusListener.onDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && closeListener != null) {
            dismissDialog();
            closeListener.onClose(getContext());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
