/*
 * A Picasso transformation that redraws a bitmap onto a new bitmap of the same size with corners
 * rounded to a 20-pixel radius.
 */
package britenex.buddha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleCornerForm implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // Falls back to ARGB_8888 when the source reports no config, since createBitmap needs one.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // The shader supplies source pixels wherever the rounded rect is drawn; the cut-off
        // corners keep the blank contents of the new bitmap.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, width, height);

        canvas.drawRoundRect(rectF, 20, 20, paint);
        // Picasso's Transformation contract calls for recycling the input when a different bitmap
        // is returned, so source must not be used afterwards.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key; it is a constant because the radius never
        // changes.
        return "roundcorner";
    }
}
