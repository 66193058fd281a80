/*
 * Builds the banner row in code and shows one GiftModel at a time. show and addCount both restart
 * a single delayed hideTask on the main looper, so the banner stays up until SHOW_MILLIS pass
 * without a new send. hideTask then hides the banner, clears current and runs the onHidden
 * callback that GiftControl uses to show the next queued gift. A non-null current is what marks
 * the banner as busy.
 */
package britenex.buddha.gongxiu.sendgift.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.gongxiu.sendgift.entity.GiftModel;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * 一条送礼横幅：头像、"某某 送出 礼物"、礼物图和 "x数量"，显示一段时间后自动隐藏
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Time in milliseconds that a banner stays up after its last show or addCount.
     */
    static final long SHOW_MILLIS = 3000;

    private final ImageView faceView;
    private final TextView textView;
    private final ImageView giftView;
    private final TextView countView;
    /**
     * A main-looper handler, so hideTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GiftModel current;
    private Runnable onHidden;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            setVisibility(INVISIBLE);
            current = null;
            if (onHidden != null) {
                onHidden.run();
            }
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The 36dp icon size in pixels, for example 108 at density 3; the background's corner
        // radius is half of it, which gives rounded ends.
        int icon = (int) (36 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(icon / 2f);
        row.setBackground(bg);
        faceView = new ImageView(context);
        row.addView(faceView, new LinearLayout.LayoutParams(icon, icon));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        row.addView(textView);
        giftView = new ImageView(context);
        row.addView(giftView, new LinearLayout.LayoutParams(icon, icon));
        countView = new TextView(context);
        countView.setTextColor(0xFFFFD54F);
        countView.setTextSize(20);
        countView.setPadding((int) (6 * density), 0, (int) (10 * density), 0);
        row.addView(countView);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    boolean isShowing() {
        return current != null;
    }

    /**
     * 正在显示的是同一人送的同一礼物
     */
    boolean isSameGift(GiftModel model) {
        // Both the gift id and the sender id must match, and two nulls count as equal.
        return current != null && equal(current.getGiftId(), model.getGiftId())
                && equal(current.getSendUserId(), model.getSendUserId());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    void setOnHidden(Runnable onHidden) {
        this.onHidden = onHidden;
    }

    void show(GiftModel model) {
        current = model;
        ImageLoadingManage.setCircleImage(model.getSendUserPic(), faceView);
        ImageLoadingManage.loadImageDefault(getContext(), model.getGiftPic(), giftView);
        textView.setText(model.getSendUserName() + " 送出 " + model.getGiftName());
        countView.setText("x" + model.getGiftCount());
        setVisibility(VISIBLE);
        // Any pending hide is removed first, so only one timer is ever pending.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_MILLIS);
    }

    /**
     * 同一礼物连送：数量累加并重新计时
     */
    void addCount(int count) {
        // GiftControl calls this only after isSameGift, so current is set; for example, x3 plus a
        // send of 2 shows x5 and restarts the timer.
        current.setGiftCount(current.getGiftCount() + count);
        countView.setText("x" + current.getGiftCount());
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_MILLIS);
    }

    void release() {
        handler.removeCallbacks(hideTask);
        // With onHidden and the pending hide both dropped, no callback reaches GiftControl after
        // release.
        onHidden = null;
        current = null;
    }
}
