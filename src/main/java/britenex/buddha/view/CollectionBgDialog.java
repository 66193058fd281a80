/*
 * Shows one image in a dialog and passes a tap on that image to a listener. onCreate sets the
 * content, allows closing by a touch outside, then finds the image and attaches its click handler.
 * That order matters, since the handler needs the view to exist.
 */
package britenex.buddha.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

public class CollectionBgDialog extends Dialog {
    private ImageView mShuoshuoCollectionBg;

    public CollectionBgDialog(@NonNull Context context) {
        super(context, R.style.PoolMoreDialog);
    }

    /**
     * 描述 初始化事件
     */
    private void initEven() {
        mShuoshuoCollectionBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only notifies the listener. The dialog stays open unless the listener
                // closes it, and with no listener set the tap does nothing.
                if (onListener != null) {
                    onListener.onYesClick();
                }
            }
        });
    }

    /**
     * 描述 初始化一些view
     */
    private void initView() {
        mShuoshuoCollectionBg = (ImageView) findViewById(R.id.shuoshuo_collection_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_bg);
        setCanceledOnTouchOutside(true);
        initView();
        initEven();
    }

    public void setDialogPosition() {
        Window w = getWindow();// 获取窗口属性

        WindowManager.LayoutParams params = w.getAttributes();

        // Keeps the window centred but shifts it vertically by 47 dp, converted to pixels for the
        // screen's density.
        params.y = Utils.dipToPx(getContext(), 47);
        w.setGravity(Gravity.CENTER);// 设置gravity属性
        w.setAttributes(params);// 将属性设置到窗口
    }

    /**
     * 描述 按钮事件回调
     */

    public interface onListener {
        void onYesClick();
    }

    private onListener onListener;

    public void setOnListener(CollectionBgDialog.onListener onListener) {
        this.onListener = onListener;
    }
}
