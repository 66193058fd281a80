/*
 * RelativeLayout subclass that adds only the two standard constructors and no behaviour of its
 * own.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 反馈页的根布局，软键盘弹出时随窗口改变高度
 */
public class InputMethodLayout extends RelativeLayout {

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
