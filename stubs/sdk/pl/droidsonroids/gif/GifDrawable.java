// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): an animated GIF
// resource played frame by frame through android.graphics.Movie; a resource that is not a GIF is
// shown as its plain drawable.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Movie movie;
    private final Drawable still;
    private boolean running = true;
    private long startTime = -1;
    private int position;
    private int alpha = 255;

    public GifDrawable(Resources res, int id) throws IOException {
        Movie decoded = null;
        try (InputStream in = res.openRawResource(id)) {
            decoded = Movie.decodeStream(in);
        } catch (RuntimeException | LinkageError e) {
            // no GIF decoder at hand: shown as a still image
            decoded = null;
        }
        // The library decodes with its own native decoder and throws a GifIOException when the
        // resource is not a GIF; this stub instead falls back to the resource's ordinary drawable.
        if (decoded != null && decoded.width() > 0 && decoded.height() > 0) {
            movie = decoded;
            still = null;
        } else {
            movie = null;
            still = res.getDrawable(id, null);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : still != null ? still.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : still != null ? still.getIntrinsicHeight() : -1;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (still != null) {
            still.setBounds(bounds);
        }
    }

    public int getDuration() {
        return movie == null ? 0 : movie.duration();
    }

    public int getCurrentPosition() {
        return position;
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null) {
            if (still != null) {
                still.draw(canvas);
            }
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now - position;
        }
        int duration = Math.max(1, movie.duration());
        if (running) {
            position = (int) ((now - startTime) % duration);
        }
        movie.setTime(position);
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = -1;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    public void pause() {
        stop();
    }

    @Override
    public boolean isRunning() {
        return running && movie != null;
    }

    @Override
    public void setAlpha(int alpha) {
        // Here the alpha, like the colour filter below, reaches only the still drawable, so
        // animated frames are drawn unchanged, whereas the library applies both to every frame.
        this.alpha = alpha;
        if (still != null) {
            still.setAlpha(alpha);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (still != null) {
            still.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
