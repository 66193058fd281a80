/*
 * Adds nothing to NineGridImageView beyond its two constructors, so it measures, lays out and
 * hides itself exactly as that class does.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人主页动态里的九宫格图片，排法同 NineGridImageView
 */
public class NineGroupImageView<T> extends NineGridImageView<T> {

    public NineGroupImageView(Context context) {
        super(context);
    }

    public NineGroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
