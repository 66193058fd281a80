/*
 * Dialog that shows a single text line, pinned to the bottom centre of the screen when
 * setWindowGravity is called. Tapping outside dismisses it.
 */
package britenex.buddha.master.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

public class IsSpackDialog extends Dialog {
    private TextView textView;
    private onListener listener;
    public IsSpackDialog(Context context) {
        super(context, R.style.PoolMoreDialog);
    }
    private void findViews() {
        // This lookup runs only from onCreate, so setText must come after the dialog is created or
        // shown; before that, textView is still null.
        textView=findViewById(R.id.isspack_text);
    }
    public void setWindowGravity() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The OR of the two flags centres the window horizontally and anchors it to the bottom
        // edge.
        window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        window.setAttributes(params);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
    public void setText(String text){
        textView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_isspack);
        setCanceledOnTouchOutside(true);
        findViews();
        initData();
    }

    private void initData() {
    }


    public interface onListener {
        void onYesClick();

        void onNoClick();
    }

}
