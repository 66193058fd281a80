/*
 * Shows a recording dialog whose icon, volume image and tip text switch between the recording,
 * cancel and too-short states. showDialog must run first, because it creates the Dialog, inflates
 * the layout, finds the three views and loads the default tip texts. The state and volume methods
 * do nothing unless that dialog is showing. dismissDialog drops the Dialog, so later state calls
 * stay no-ops until showDialog runs again.
 */
package britenex.buddha.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 录音的自定义dialog
 */
public class AutoRecordingDialog {

    private Dialog dialog;
    private Context context;
    private ImageView icon, voiceImage;
    private TextView textView;
    /**
     * Tip shown while recording. showDialog replaces it with the string resource every time, so
     * setTipTexts only sticks when it is called after showDialog.
     */
    private String upText = "";
    private String cancelText = "";

    public AutoRecordingDialog(Context context) {
        this.context = context;
    }

    /**
     * 取消dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference makes the isShowing guards in the state methods fail at once,
            // and lets the next showDialog build a fresh Dialog.
            dialog = null;
        }
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * 录音状态中
     */
    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.recorder);
            textView.setText(upText);
        }
    }

    /**
     * A null argument keeps the current text, so one tip can be changed on its own.
     */
    public void setTipTexts(String up, String cancel) {
        if (up != null) {
            this.upText = up;
        }
        if (cancel != null) {
            this.cancelText = cancel;
        }
    }

    public void setMessage(String msg) {
        // Has no showing check, so it must be called after showDialog has run at least once;
        // textView is only assigned there.
        textView.setText(msg);
    }

    /**
     * 显示录音dialog
     */
    public void showDialog() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        upText = context.getString(R.string.action_up_move);
        cancelText = context.getString(R.string.action_cancel);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_manager, null);
        // 设置自定义Dialog的View
        dialog.setContentView(v);
        // 获取在Dialog布局中的ImageView和TextView对象
        icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        voiceImage = (ImageView) dialog.findViewById(R.id.dialog_voice);
        textView = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
        dialog.show();
    }

    /**
     * 录音时间太短
     */
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.voice_to_short);
            textView.setText(R.string.tooshort);
        }
    }

    /**
     * 设置音量
     */
    public void setVolumeLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // Picks the drawable by name, so level 3 selects the drawable named v3. getIdentifier
            // gives 0 when no drawable has that name.
            int resId = context.getResources().getIdentifier("v" + level, "drawable", context.getPackageName());
            voiceImage.setImageResource(resId);
        }
    }

    /**
     * 想要取消
     */
    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.cancel);
            textView.setText(cancelText);

        }
    }
}
