// Stand-in for Umeng share's UMImage: an image to share, from a bitmap, a URL, a file or a resource
// (only a bitmap is read back).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int resId) {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
