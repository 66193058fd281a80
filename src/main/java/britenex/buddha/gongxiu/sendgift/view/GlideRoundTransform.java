/*
 * Rounds the corners of a bitmap for Glide at its own size: roundCrop fills a pooled or new
 * ARGB_8888 bitmap of the same dimensions with a rounded rectangle painted through a shader of the
 * source.
 */
package britenex.buddha.gongxiu.sendgift.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：四个角按 dp 半径画圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * The corner radius in pixels, computed once from dp.
     */
    private final float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density; for example, 4dp at density 3 gives 12 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform, radius);
    }

    static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius) {
        // A null source gives a null result.
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius goes into the cache key, so a radius of 12.0 pixels gives the class
        // name followed by 12, and different radii are cached separately.
        return getClass().getName() + Math.round(radius);
    }
}
