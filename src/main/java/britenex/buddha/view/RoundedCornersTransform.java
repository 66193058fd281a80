/*
 * ImageView that clips everything it draws to a rounded rectangle with a 6 dp radius. The clip
 * path is rebuilt on each draw so it follows size changes.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片控件：绘制时把内容裁成 6dp 的圆角矩形
 */
public class RoundedCornersTransform extends ImageView {

    private final Path clipPath = new Path();
    private final float radius;

    public RoundedCornersTransform(Context context) {
        this(context, null);
    }

    public RoundedCornersTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it applies only to this content and does not
        // remain on the canvas afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
