/*
 * ClickableSpan base that paints its text gold with no underline; subclasses supply onClick.
 */
package britenex.buddha.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字：金色、不带下划线，点击由使用方实现
 */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFFCCAD52);
        ds.setUnderlineText(false);
    }
}
