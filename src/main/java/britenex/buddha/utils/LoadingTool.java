/*
 * Lazily created shared holder for a single loading dialog. show builds a new GCDialog with an
 * animated ChasingDots drawable for the given activity, and dismissDialog closes whichever one is
 * stored. Each show replaces the dialog field, so an earlier dialog that is still showing can no
 * longer be closed through dismissDialog.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.view.loading.ChasingDots;

public class LoadingTool {
    public static LoadingTool instance;
    public GCDialog dialog = null;

    public static LoadingTool getInstance() {
        if (instance == null) {
            instance = new LoadingTool();
        }
        return instance;
    }

    public void dismissDialog() {
        // The null and isShowing checks make this a no-op before the first show or after the
        // dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(Activity activity) {
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_loading);
        ImageView img = (ImageView) dialog.getView(R.id.gcdialog_loading_image);
        final ChasingDots d = new ChasingDots();
        d.setColor(activity.getResources().getColor(R.color.color_ffccad52));
        img.setImageDrawable(d);

        // The listener ties the animation to the dialog: onCancel starts the dots and onDismiss
        // stops them.
        dialog.setStatusListener(new GCDialogInterf() {
            @Override
            public void onCancel() {
                d.start();
            }

            @Override
            public void onDismiss() {
                d.stop();
            }
        });

        dialog.show();
    }
}
