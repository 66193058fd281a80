/*
 * Clickable text span that passes taps to a supplied View.OnClickListener and draws its text in a
 * fixed colour without underline.
 */
package britenex.buddha.dynamics.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ThemeClickableSpan extends ClickableSpan {

    private int color;
    private View.OnClickListener listener;

    public ThemeClickableSpan(int color, View.OnClickListener listener) {
        super();
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The listener is not null-checked, so one must be given to the constructor.
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Applied after the default link styling, so this colour and the missing underline
        // override it.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
