/*
 * Builds and shows a modal update prompt with the server version and the change notes. The prompt
 * is held in the shared dialog field, which setWidthRatio and the click listeners also use. The
 * update button dismisses the prompt and asks for storage read and write permissions through
 * GCPermission. Only when they are granted does it start an AutoUpdate download and its progress
 * dialog. The close icon just dismisses the prompt, and the "don't remind" toggle saves a
 * preference.
 */
package britenex.buddha.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.utils.SpUtil;

public class UpdateDialog {
    //对话框
    private Dialog dialog;
    /**
     * @param factor 设置宽度与手机屏幕的比例
     */
    private void setWidthRatio(Context mContext, double factor) {
        // Needs dialog to exist already; showUpdateDialog calls this after setting the content
        // view. The context must be an Activity or the cast below throws.
        Window window = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double screenWidth = metrics.widthPixels;//取得手机屏幕的宽度

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is truncated to whole pixels: a 1080-pixel-wide screen with factor 0.8 gives
        // 864.
        lp.width = (int) (screenWidth * factor);  //dialog的宽度为手机屏幕宽度乘以factor
        window.setAttributes(lp);
    }
    @SuppressLint("SetTextI18n")
    public void showUpdateDialog(final Context context, String serverVersionName, String content){
        // Each call builds a new dialog and replaces the field, so the listeners below act on the
        // latest one.
        dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_update, null);
        TextView contentTv = view.findViewById(R.id.dialog_update_content);
        TextView serverVersionTv = view.findViewById(R.id.dialog_update_txt_serverVersion);
        TextView btn_update = view.findViewById(R.id.dialog_update_update);
        ImageView btn_cancel = view.findViewById(R.id.dialog_update_cancel);
        final TextView stateTv = view.findViewById(R.id.change_state);

        // The update_tip string is a format pattern, and the server version name is inserted into
        // it.
        serverVersionTv.setText(String.format(context.getString(R.string.update_tip),serverVersionName));

        contentTv.setText(content);
        //默认设置状态
        stateTv.setSelected(false);

        //对话框的按钮
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is dismissed before permissions are asked. On a denial or a thrown
                // exception the user sees neither the prompt nor a download.
                dialog.dismiss();
                final AutoUpdate update = new AutoUpdate(context);
                try {
                    // The context must be an Activity here too; any exception from the check is
                    // caught and only printed.
                    GCPermission.getInstance().checkPermissions((Activity) context, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean isSuccess) {
                            if (isSuccess) {
                                update.startDownload("http://media2.example/Media/apk/app.apk");
                                update.showDownloadDialog();
                                dialog.cancel();
                            }
                        }
                    },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //取消更新
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //不做提示
        stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored "update_dialog" value is the inverse of the new selected state:
                // selecting the toggle writes false, and clearing it writes true.
                if(stateTv.isSelected()){
                    stateTv.setSelected(false);
                    SpUtil.putBoolean(context,"update_dialog",true);
                }else{
                    stateTv.setSelected(true);
                    SpUtil.putBoolean(context,"update_dialog",false);
                }
            }
        });

        dialog.setContentView(view);
        // Not cancelable, so the back key does not close it; only the two buttons do.
        dialog.setCancelable(false);
        //显示对话框
        setWidthRatio(context,0.8);
        dialog.show();
    }
}
