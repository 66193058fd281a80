/*
 * TextView that paints its own white rounded box with a small downward arrow beneath it, and
 * reserves the arrow's height as extra bottom padding so the text stays in the box.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 地图标注气泡：圆角底框，下方带一个小三角，中间显示文字
 */
public class BubbleView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrow = 6 * density;
        paint.setColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF333333);
        // Bottom padding includes the arrow height, so the centered text sits inside the box above
        // the arrow.
        setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density + arrow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - arrow;
        // The radius is capped at half the box height, so a short bubble becomes a pill rather
        // than getting overlapping corners.
        float r = Math.min(h / 2, 8 * getResources().getDisplayMetrics().density);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        path.reset();
        path.moveTo(w / 2 - arrow, h);
        path.lineTo(w / 2, h + arrow);
        path.lineTo(w / 2 + arrow, h);
        path.close();
        canvas.drawPath(path, paint);
        // super.onDraw runs last so the text is drawn over the box and arrow.
        super.onDraw(canvas);
    }
}
