/*
 * Builds a confirm dialog entirely in code: a white, rounded, vertical panel with a title, a
 * message and a row of two equal-width buttons. The constructor creates every view and wires each
 * button to dismiss the dialog and then report to the listener set through setListener. It then
 * installs the panel as the dialog's content. Subclasses pass their texts through the constructor.
 * They may replace both click handlers with setButtonListeners, which drops the dismiss and the
 * listener call.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个按钮的确认弹窗：标题（为空不显示）、内容、左右按钮。
 * 点左边按钮回调 onResult(false)，点右边按钮回调 onResult(true)，之后关闭弹窗。
 */
public class ConfirmDialog extends Dialog {

    /**
     * Protected so subclasses can restyle the views the constructor builds.
     */
    protected final TextView titleView;
    protected final TextView messageView;
    protected final TextView leftButton;
    protected final TextView rightButton;
    private ConfirmClicklistener listener;

    public ConfirmDialog(Context context, String title, String message, String leftText, String rightText) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleView = text(context, title, 18, Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title;
        // ComfirmTipDialog relies on the empty string.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = text(context, message, 15, Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(16));
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, leftText, Color.parseColor("#999999"));
        rightButton = button(context, rightText, Color.parseColor("#CCAD52"));
        // Width 0 with weight 1 on both buttons splits the row evenly; when the left one is GONE,
        // the right one takes the whole width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(44), 1);
        buttons.addView(leftButton, lp);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        // Only a null left text hides the button; an empty string keeps an empty but clickable
        // left half.
        leftButton.setVisibility(leftText == null ? View.GONE : View.VISIBLE);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports false; with a null listener the click only closes
                // the dialog.
                dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        setContentView(root);
        if (getWindow() != null) {
            // An empty GradientDrawable draws nothing, so it replaces the window's default
            // background and only the root's rounded white shape shows.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    /**
     * Can be set after construction, because the click handlers read the field at click time; the
     * latest listener set is the one called.
     */
    public void setListener(ConfirmClicklistener listener) {
        this.listener = listener;
    }

    /**
     * 换掉两个按钮的点击处理（不再自动关闭弹窗，由处理方决定）
     */
    public void setButtonListeners(View.OnClickListener left, View.OnClickListener right) {
        // Overwrites the constructor's handlers, so the dialog no longer dismisses itself and the
        // ConfirmClicklistener is no longer called.
        leftButton.setOnClickListener(left);
        rightButton.setOnClickListener(right);
    }

    private TextView text(Context context, String value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(Context context, String value, int color) {
        TextView view = text(context, value, 16, color);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.33, dp(20) is 26.6 + 0.5 = 27.1, which the
        // cast turns into 27.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
