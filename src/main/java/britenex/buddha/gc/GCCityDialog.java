/*
 * Builds a dialog pinned to the bottom of the screen from a layout inflated by loadLayout, which
 * must run first; getView and setOnClickListener then look up views inside that layout and return
 * the dialog for chaining.
 */
package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 城市/关系选择弹窗：从底部弹出，宽度占满屏幕
 */
public class GCCityDialog extends Dialog {

    /**
     * Set by loadLayout; while it is still null, lookups fall back to the dialog's own
     * findViewById.
     */
    private View contentView;
    /**
     * @param select 打开时选中的项，由调用方在滚轮上设置
     */
    public GCCityDialog(Context context, int theme, int select) {
        super(context, theme);
    }

    public GCCityDialog loadLayout(int layoutId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Unchecked cast, so a wrong target type fails with a ClassCastException at the caller's
        // assignment, while an id that is not found gives null.
        return (T) (contentView == null ? findViewById(id) : contentView.findViewById(id));
    }

    public GCCityDialog setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
