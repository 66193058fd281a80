/*
 * Loads grid thumbnails asynchronously. loadImage returns a cached bitmap at once; otherwise it
 * decodes on a two-thread pool and hands the result to the callback on the main thread. Decoded
 * bitmaps are kept under soft references, keyed by the thumbnail path or, when there is none, the
 * full path.
 */
package britenex.buddha.talk.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 选图网格的缩略图：后台解码（有缩略图用缩略图，否则按格子大小缩小原图），内存里软引用缓存
 */
public class BitmapCache {

    public interface ImageCallback {
        /**
         * @param params params[0] 为原图路径
         */
        void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    private static final int TARGET_SIZE = 256;
    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure; get then
     * returns null and the image is decoded again.
     */
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public void loadImage(final ImageView imageView, final String thumbPath, final String path,
                          final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(path)) {
            return;
        }
        final String key = TextUtils.isEmpty(thumbPath) ? path : thumbPath;
        Bitmap cached = get(key);
        if (cached != null) {
            // A cache hit calls back synchronously on the caller's thread.
            callback.onImageLoaded(imageView, cached, path);
            return;
        }
        // Cleared so a reused view does not show its previous picture while decoding.
        imageView.setImageBitmap(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()
                        ? BitmapFactory.decodeFile(thumbPath) : decodeScaled(path);
                if (bitmap != null) {
                    put(key, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback also runs with a null bitmap when decoding failed.
                        callback.onImageLoaded(imageView, bitmap, path);
                    }
                });
            }
        });
    }

    /**
     * Synchronized because worker threads put while the main thread reads.
     */
    private synchronized Bitmap get(String key) {
        SoftReference<Bitmap> reference = cache.get(key);
        return reference == null ? null : reference.get();
    }

    private synchronized void put(String key, Bitmap bitmap) {
        cache.put(key, new SoftReference<>(bitmap));
    }

    private static Bitmap decodeScaled(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Keeps doubling while both halved sides stay at least 256. For 4000x3000 the sample goes
        // 2, 4, 8 and stops before 16 (250 < 256), so the decode is about 500x375.
        while (options.outWidth / (sample * 2) >= TARGET_SIZE && options.outHeight / (sample * 2) >= TARGET_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
