/*
 * Shows a small menu popup pinned to the top-right of the window, 47dp below the top edge, with a
 * share entry and a collection entry. The constructor places the window, and onCreate inflates the
 * layout, finds both text views and wires their clicks to the listener given through
 * setMenuListener. A click made while no listener is set does nothing, and a tap outside the popup
 * closes it.
 */
package britenex.buddha.lifo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

/**
 * 人生列表界面更多
 */
public class LifeMoreDialog extends Dialog {

    public TextView  textCollection;
    private TextView  textShare;

    public LifeMoreDialog(Context context) {
        super(context, R.style.PoolMoreDialog);
        // Runs in the constructor, before onCreate, so the window attributes are in place before
        // the popup is first shown.
        setDialogPosition();

    }

    private void bindClickListeners() {
        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onShareClick();
                }
            }
        });
        textCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onCollectionClick();
                }
            }
        });

    }

    private void initViews() {
        textCollection = findViewById(R.id.text_Collection);
        textShare = findViewById(R.id.tv_share);
     }

    public void setDialogPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With TOP gravity, y is the offset down from the top edge, converted from dp so the gap
        // is the same on any screen density.
        lp.y = Utils.dpToPx(getContext(), 47.0F); //新位置Y坐标
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(lp);
    }

    public interface onMenuListener {
        void onShareClick();

        void onCollectionClick();


    }

    /**
     * Read on each click rather than captured at bind time, so it may be set or replaced before or
     * after the dialog is shown.
     */
    private onMenuListener menuListener;

    public void setMenuListener(onMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_life_more);

        setCanceledOnTouchOutside(true);
        // The views must be found before listeners are attached, because bindClickListeners
        // dereferences both fields.
        initViews();
        bindClickListeners();
    }

}
