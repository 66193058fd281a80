/*
 * TextView that styles itself as a red badge with white, centered text. GradientDrawable limits
 * the 100 dp corner radius to half the shorter side, which gives rounded ends: a pill, or a circle
 * when width equals height.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红点角标：红色圆底白字，用来显示未读数
 */
public class RedDotTextView extends TextView {

    public RedDotTextView(Context context) {
        this(context, null);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE53935);
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // Adds 4 dp of padding on the left and right only, so a longer count widens the badge into
        // a pill.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }
}
