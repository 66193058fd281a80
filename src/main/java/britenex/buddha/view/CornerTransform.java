/*
 * Glide bitmap transformation that redraws the loaded image through a shader onto a path in which
 * only the chosen corners are rounded. The corner flags and radius are fixed at construction, and
 * getId folds all of them into Glide's cache key.
 */
package britenex.buddha.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：只把标记为 true 的角画成圆角（半径以 dp 计）
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public CornerTransform(Context context, float dp, boolean leftTop, boolean rightTop,
                           boolean leftBottom, boolean rightBottom) {
        super(context);
        // Uses the system display density rather than the context's; 8 dp at density 3 gives 24
        // px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The output keeps the source bitmap's size. A pooled bitmap is reused when Glide has one,
        // and a new one is allocated otherwise.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0, lb = leftBottom ? radius : 0;
        Path path = new Path();
        // Radii go clockwise from top-left as x,y pairs: top-left, top-right, bottom-right,
        // bottom-left.
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public String getId() {
        // Transforms with a different radius or different flags must produce different ids, or
        // Glide would serve a cached image with the wrong corners.
        return getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }
}
