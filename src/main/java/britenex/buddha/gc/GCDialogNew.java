/*
 * Extends GCDialog and re-declares its chainable setters with a GCDialogNew return type, so a
 * chain keeps access to the added methods. It adds a close listener that, when set, takes
 * precedence over the parent's back-key handling. release dismisses the dialog and clears the
 * status, cancel and close listeners.
 */
package britenex.buddha.gc;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.gc.interf.GCDialogInterf;

/**
 * 新版通用弹窗：GCDialog 的链式设置（返回 GCDialogNew），另有返回键关闭回调与释放
 */
public class GCDialogNew extends GCDialog {

    /**
     * 按返回键关闭弹窗时回调，参数为弹窗的 Context
     */
    public interface OnCloseListener {
        void onClose(Context context);
    }

    /**
     * Checked before the parent's back-key listener; when set, the parent handler is never reached
     * for the back key.
     */
    private OnCloseListener closeListener;

    public GCDialogNew(Context context) {
        this(context, R.style.GCDialog);
    }

    public GCDialogNew(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public GCDialogNew loadLayout(int layoutId) {
        super.loadLayout(layoutId);
        return this;
    }

    @Override
    public GCDialogNew setText(int id, String text) {
        super.setText(id, text);
        return this;
    }

    @Override
    public GCDialogNew setTextColor(int id, int color) {
        super.setTextColor(id, color);
        return this;
    }

    @Override
    public GCDialogNew setVisible(int id, boolean visible) {
        super.setVisible(id, visible);
        return this;
    }

    @Override
    public GCDialogNew setOnClickListener(int id, View.OnClickListener listener) {
        super.setOnClickListener(id, listener);
        return this;
    }

    @Override
    public GCDialogNew setGCCanceledOnTouchOutside(boolean cancel) {
        super.setGCCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public GCDialogNew setStatusListener(GCDialogInterf listener) {
        super.setStatusListener(listener);
        return this;
    }

    public GCDialogNew setCanceledListener(CanceledOnTouchOutsideInterf listener) {
        setCanceledOnTouchOutsideInterf(listener);
        return this;
    }

    public GCDialogNew setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public GCDialogNew setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
        return this;
    }

    public int getStatusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name; a zero id means it was not found, and 0 pixels
        // is returned.
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 关闭弹窗，已关闭时不做任何事
     */
    public void dismissDialog() {
        dismissCancel();
    }

    /**
     * 页面销毁时调用：关闭弹窗并放开回调
     */
    public void release() {
        dismissCancel();
        // Goes through the parent setters because those fields are private there; the parent's
        // back-key listener is left in place.
        setStatusListener(null);
        setCanceledOnTouchOutsideInterf(null);
        closeListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && closeListener != null) {
            // Dismisses before notifying, so the listener sees the dialog already closed;
            // returning true skips the default cancel, so the cancel listener does not fire on
            // this path.
            dismissCancel();
            closeListener.onClose(getContext());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
