/*
 * Two-button confirmation dialog that passes yes/no taps to an onListener and exposes a name
 * TextView for the caller to fill. The views are looked up only in onCreate, so masterNameView is
 * null until the dialog has been created. Neither button dismisses the dialog itself.
 */
package britenex.buddha.master.view;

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
 * 大师 - 取消关注二次提示框
 */
public class CancelFollowDialog extends Dialog {
    private TextView yesView, noView;
    /**
     * Public so callers can set the name text, but only after show() has run onCreate.
     */
    public TextView masterNameView;
    private onListener listener;

    public CancelFollowDialog(Context context) {
        super(context, R.style.PoolMoreDialog);
    }

    public void setWindowPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With CENTER gravity, params.y moves the window 47 dp off centre, converted to pixels for
        // the device's density.
        int quarterScreen = Utils.dpToPx(getContext(), 47.0F);
        params.y = quarterScreen;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_follow_login);
        // Tapping outside dismisses the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing and the dialog stays open; the listener is
                // responsible for dismissing it.
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });
    }

    private void findViews() {
        yesView = findViewById(R.id.dialog_yes);
        noView = findViewById(R.id.dialog_no);
        masterNameView = findViewById(R.id.dialog_master_name);
    }

    public interface onListener {
        void onYesClick();

        void onNoClick();
    }

}
