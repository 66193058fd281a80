/*
 * Wraps a Dialog around a layout inflated by loadLayout and offers chainable setters that find a
 * view by id and skip it without error when the id is absent or the view is of the wrong kind.
 * Three optional listeners live in fields: a status listener told on every show and dismiss, a
 * cancel listener fired from the hook installed in the constructor, and a back-key listener that
 * takes over the back key when set. findActivity walks context wrappers so the back-key callbacks
 * receive the hosting Activity.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.gc.interf.GCDialogInterf;

/**
 * 通用弹窗：加载布局后按 id 设置文字、显隐和点击，返回自身以便链式调用
 */
public class GCDialog extends Dialog {

    /**
     * 返回键回调，按需重写其中一个
     */
    public static abstract class OnclickListener {
        public void onKeyCodeBack(Activity activity) {
        }

        public void onBack(Activity activity) {
        }
    }

    private View contentView;
    /**
     * When non-null, onKeyDown consumes the back key instead of letting the dialog cancel.
     */
    private OnclickListener keyCodeBackListener;
    private GCDialogInterf statusListener;
    private CanceledOnTouchOutsideInterf canceledInterf;

    public GCDialog(Context context) {
        this(context, R.style.GCDialog);
    }

    public GCDialog(Context context, int theme) {
        super(context, theme);
        // canceledInterf is read when the cancel happens, so it may be set or replaced after
        // construction; a later setOnCancelListener call on this dialog replaces this hook, and
        // canceledInterf would then stop firing.
        super.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (canceledInterf != null) {
                    canceledInterf.CanceledListener();
                }
            }
        });
    }

    public GCDialog loadLayout(int layoutId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(contentView);
        return this;
    }

    /**
     * 弹窗布局里的 View，按接收变量的类型返回
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) (contentView == null ? findViewById(id) : contentView.findViewById(id));
    }

    public GCDialog setText(int id, String text) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public GCDialog setTextColorRes(int id, int colorRes) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }

    public GCDialog setTextColor(int id, int color) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public GCDialog setBackgroundResource(int id, int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public GCDialog setImageResource(int id, int resId) {
        View view = getView(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public GCDialog setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            // Hidden views use GONE, so they give up their layout space rather than leaving a gap.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public GCDialog setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public GCDialog setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GCDialog setKeyCodeBack(OnclickListener listener) {
        keyCodeBackListener = listener;
        return this;
    }

    public GCDialog setStatusListener(GCDialogInterf listener) {
        statusListener = listener;
        return this;
    }

    public GCDialog setCanceledOnTouchOutsideInterf(CanceledOnTouchOutsideInterf interf) {
        canceledInterf = interf;
        return this;
    }

    /**
     * 关闭弹窗，已关闭时不做任何事
     */
    public void dismissCancel() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        if (statusListener != null) {
            // Runs after super.show(), so the window is already showing when the listener is
            // called.
            statusListener.onCancel();
        }
    }

    @Override
    public void dismiss() {
        // The listener is told even when the dialog was not showing, because this call follows
        // super.dismiss() unconditionally; dismissCancel avoids that by checking isShowing first.
        super.dismiss();
        if (statusListener != null) {
            statusListener.onDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only with a listener set; onKeyCodeBack runs, then
        // onBack, and returning true stops the default cancel, so the dialog stays open unless a
        // callback dismisses it.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyCodeBackListener != null) {
            // May be null when the context chain holds no Activity, and the callbacks then receive
            // that null.
            Activity activity = findActivity(getContext());
            keyCodeBackListener.onKeyCodeBack(activity);
            keyCodeBackListener.onBack(activity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an Activity, until
        // an Activity appears; a context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
