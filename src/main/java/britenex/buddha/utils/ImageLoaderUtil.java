/*
 * Loads an image from a URL synchronously through Universal Image Loader, keeping it in both the
 * memory and disk caches. The call blocks the calling thread until the image is loaded.
 */
package britenex.buddha.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil {

    /**
     * 从网络中加载图片
     * @param url
     * @return
     */
    public static Bitmap loadBitmap(String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)  //缓存在文件
                .cacheInMemory(true) //缓存在内存
                .build();
        //同步的方式
        return ImageLoader.getInstance().loadImageSync(url,options);
    }
}
