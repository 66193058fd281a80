/*
 * Wraps an image URL in a GlideUrl that carries a fixed Referer header for Glide requests; a null
 * or empty path yields null instead.
 */
package britenex.buddha.manage;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class RefererManage {
    public static GlideUrl buildRefererUrl(String urlPath) {
        if (urlPath == null || "".equals(urlPath)) {
            return null;
        }
        return new GlideUrl(
                urlPath,
                new LazyHeaders.Builder()
                        .addHeader("Referer", "referer.example")
                        .build()
        );
    }
}
