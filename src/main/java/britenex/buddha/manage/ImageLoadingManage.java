package britenex.buddha.manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.sendgift.view.BlurTransformation;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.utils.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

/**
 * 图片的加载 统一管理类
 */

public class ImageLoadingManage {
    /**
     * Log tag; the debug calls below pass the same text as a literal instead.
     */
    private static final String TAG ="ImageLoadingManage" ;
    /**
     * volatile lets getInstance use a double-checked lock: no thread can see a half-built
     * instance.
     */
    private static volatile ImageLoadingManage instance = null;
    protected ImageLoadingManage(){}

    /**
     * Resolves a relative path against Config.APP_BASE_URL, then adds the Referer header before
     * loading.
     */
    public static void loadCenterCrop(Context context, String urlPath, ImageView imageView,
                                      BitmapTransformation bitmapTransformation) {
        Glide.K(context)
                .u(RefererManage.buildRefererUrl(resolveUrl(urlPath)))
                .M0(new CenterCrop(context),bitmapTransformation)
                .E(imageView);
    }

    /**
     * The path is resolved against the base URL first, like loadCenterCrop.
     */
    public static void loadTransformedThumbnail(Context context, String urlPath, ImageView imageView,
                                                BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.K(context)
                .u(RefererManage.buildRefererUrl(resolveUrl(urlPath)))
                .g()
                .c(500)
                .K(placeholder)
                .f0(bitmapTransformation)
                .E(imageView);
    }

    public static void loadResourceCenterCrop(Context context, int urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.K(context).t(urlPath).c(500).M0(new CenterCrop(context),bitmapTransformation).E(imageView);
    }

    public static void loadDefault(Context context, String urlPath, ImageView imageView) {
        loadBitmap(context, urlPath, imageView, R.drawable.default_image);
    }

    /**
     * Paths that contain none of "http:", "https:" or "file:" anywhere get Config.APP_BASE_URL
     * prepended; for example "img/a.png" becomes APP_BASE_URL + "img/a.png". The check uses
     * contains rather than startsWith, so a relative path with "http:" inside it stays unchanged.
     * Empty input is passed on as is.
     */
    public static void loadBitmap(Context context, String urlPath, ImageView imageView, int placeholder) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        // An empty path makes buildRefererUrl return null, and that null goes straight into the
        // request.
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).e().K(placeholder).g().E(imageView);
    }

    public static void loadImageDefault(Context context, String urlPath, ImageView imageView) {
        loadPlainBitmap(context, urlPath, imageView, R.drawable.default_image);
    }

    /**
     * Same prefixing as loadBitmap, but the string goes to Glide without a Referer header.
     */
    public static void loadPlainBitmap(Context context, String urlPath, ImageView imageView, int placeholder) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        Glide.K(context).v(urlPath).e().K(placeholder).g().E(imageView);
    }

    /**
     * Same prefixing rule as loadBitmap, followed by a CenterCrop and then the caller's
     * transformation.
     */
    public static void loadTransformedWithPlaceholder(Context context, String urlPath, ImageView imageView, int placeholder, BitmapTransformation bitmapTransformation) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).c(500).K(placeholder).M0(new CenterCrop(context), bitmapTransformation).E(imageView);
    }

    public static void loadTransformedDefault(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        loadTransformedWithPlaceholder(context, urlPath, imageView, R.drawable.default_image, bitmapTransformation);
    }

    /**
     * No base-URL prefixing here, so the caller must pass a full URL.
     */
    public static void loadImageWithDefaultPlaceholder(Context context, String url, ImageView imageView) {
        Glide.K(context).u(RefererManage.buildRefererUrl(url)).K(R.drawable.default_image).g().E(imageView);
    }

    public static void loadResourceWithPlaceholder(Context context, int resourceId, ImageView imageView, int placeholder) {
        Glide.K(context).t(resourceId).K(placeholder).g().E(imageView);
    }
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(url)).K(placeholder).g().E(imageView);
    }
    public static void loadTransformedWithDrawable(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation bitmapTransformation) {
        Glide.K(context).u(RefererManage.buildRefererUrl(url))
                .L(placeholder)
                .g()
                .M0(new CenterCrop(context), bitmapTransformation).E(imageView);
    }
    public static void loadIntoTarget(Context context, String urlPath, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).K(placeholder).F(target);
    }

    /**
     * Uses the Universal Image Loader, so initImageLoader must run first.
     */
    private static void displayUniversal(String url, ImageView imageView) {
        ImageLoader.x().j(url, imageView);
    }

    private static void displayUniversalWithListener(String url, ImageView imageView, SimpleImageLoadingListener barrageBgGif) {
        ImageLoader.x().o(url, imageView, barrageBgGif);
    }

    /**
     * Methods named NoReferer or Plain pass the raw string without the Referer header or any
     * prefixing.
     */
    public static void loadImageNoReferer(Context context, String url, ImageView imageView, int placeholder) {
        Glide.K(context).v(url).K(placeholder).g().E(imageView);
    }

    public static void loadTransformedWithDrawableNoReferer(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation bitmapTransformation) {
        Glide.K(context).v(url).L(placeholder).g().M0(new CenterCrop(context), bitmapTransformation).E(imageView);
    }

    public static void loadPlainIntoTarget(Context context, String urlPath, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.K(context).v(urlPath).K(placeholder).F(target);
    }

    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorDrawable) {
        Glide.K(context).u(RefererManage.buildRefererUrl(url)).K(errorDrawable).g().E(imageView);
    }

    /**
     * Reads the Universal Image Loader disk cache, so initImageLoader must have run.
     */
    public static File getDiskCacheDir() {
        return ImageLoader.x().w().a();
    }



    /**
     * The instance is only needed for the non-static show/load methods below.
     */
    public static ImageLoadingManage getInstance() {
        if (instance == null) {
            synchronized (ImageLoadingManage.class) {
                if (instance == null) {
                    instance = new ImageLoadingManage();
                }
            }
        }
        return instance;
    }


    /**
     * Unlike loadBitmap, the literal string "null" is also left unprefixed here. Empty input and
     * full URLs are returned unchanged.
     */
    public static String resolveUrl(String urlPath) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        return urlPath;
    }
    /**
     * Sets up the Universal Image Loader with default_image for its placeholder and failure
     * images. It must run before any ImageLoader.x() call in this class. The sizes work out as 8 *
     * 1024 * 1024 = 8388608 bytes and 30 * 1024 * 1024 = 31457280 bytes.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .M(R.drawable.default_image)
                .O(R.drawable.default_image)
                .w(true)
                .z(true)
                .H(ImageScaleType.EXACTLY)
                .u();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .Q(Thread.NORM_PRIORITY - 2)
                .K(480, 800)
                .R(3)
                .v()
                .L(8 * 1024 * 1024)
                .P(QueueProcessingType.LIFO)
                .u(options)
                .J(new WeakMemoryCache())
                .F(30 * 1024 * 1024)
                .S()
                .t();
        ImageLoader.x().C(config);
        L.k(false);
    }


    public void showResourceImage(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug("ImageLoadingManage", "ImageView is null");
            return;
        }
        Glide
                .K(context)
                .t(resourceId)
                .u()
                .E(imageView);
    }

    public void showImage(Context context, String url, ImageView imageView) {
        showImage(context, url, imageView, true);
    }

    /**
     * Returns "" to tell callers to stop. That happens when the target is null, which is only
     * logged, or when the url is empty, in which case default_image is shown first. When
     * allowDefault is false, relative paths are not prefixed.
     */
    private String resolveDisplayUrl(String url, ImageView target, boolean allowDefault) {
        if (target == null) {
            LogUtil.getInstance().logDebug("ImageLoadingManage", "ImageView is null");
            return "";
        } else if (TextUtils.isEmpty(url)) {
            target.setImageResource(R.drawable.default_image);
            return "";
        } else {
            if (allowDefault && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
                url = Config.APP_BASE_URL +url;
            }
            return url;
        }
    }

    /**
     * The resolve flag only controls base-URL prefixing, not caching.
     */
    public void showImage(Context context, String url, ImageView imageView, boolean resolve) {
        url = resolveDisplayUrl(url, imageView, resolve);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide
                .K(context)
                .u(RefererManage.buildRefererUrl(url))
                .u()
                .E(imageView);
    }

    public void showResourceNoCache(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug("ImageLoadingManage", "ImageView is null");
            return;
        }

        Glide
                .K(context)
                .t(resourceId)
                .g()
                .u()
                .E(imageView);
    }

    public void loadImageNoCache(Context context, String url, ImageView imageView) {
        this.loadImageWithFlag(context,url,imageView,true);
    }

    /**
     * The early return on an empty url happens before resolveDisplayUrl. So, unlike showImage, an
     * empty url leaves the view untouched and does not show default_image.
     */
    public void loadImageWithFlag(Context context, String url, ImageView imageView,boolean flag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = resolveDisplayUrl(url, imageView, flag);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide
                .K(context)
                .u(RefererManage.buildRefererUrl(url))
                .g()
                .u()
                .E(imageView);
    }

    /**
     * Despite its name, the cached flag is passed through as the prefixing flag of
     * resolveDisplayUrl. No Referer header is added.
     */
    public void loadFromUrlString(Context context, String url, ImageView imageView, boolean cached) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(url = resolveDisplayUrl(url, imageView, cached))) {
            return;
        }
        Glide
                .K(context)
                .v(url)
                .g()
                .u()
                .E(imageView);
    }

    /**
     * 显示头像
     */
    public static void setFaceImage(ImageView imageView) {
        // A user who is not logged in, or whose face code is empty or the literal "null", gets
        // default_face_image. The check is contains("http") with no colon, so any path with "http"
        // in it is used as is.
        if (UserInfo.isLogin()) {
            String url = MainApplication.userInfo.getFaceImageCode();
            if ("null".equals(url) || TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.default_face_image);
            } else {
                if (url.contains("http")) {
                    ImageLoadingManage.loadTransformedDefault(MainApplication.instance, MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
                } else {

                    ImageLoadingManage.loadTransformedDefault(MainApplication.instance, Config.APP_BASE_URL + MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
                }
            }
        } else {
            imageView.setImageResource(R.drawable.default_face_image);
        }
    }
    /**
     * Both calls go to the Universal Image Loader; Glide caches are not touched.
     */
    public static void clearCache(){
        ImageLoader.x().e();
        ImageLoader.x().f();
    }

    public static void loadResourceWithTransform(Context context, int resourceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.K(context)
                .t(resourceId)
                .c(500)
                .M0(new CenterCrop(context),bitmapTransformation)
                .E(imageView);
    }
    /**
     * Here "https" is checked without a colon, unlike the other methods. Empty input or the
     * literal "null" loads default_face_image with the same rounded transform.
     */
    public static void setRoundFaceImage(String url, ImageView imageView) {
        if (url != null && !TextUtils.isEmpty(url) && !"null".equals(url)) {
            if (url.contains("http:") || url.contains("file:") || url.contains("https")) {
                ImageLoadingManage.loadTransformedDefault(MainApplication.instance, url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
            } else {
                ImageLoadingManage.loadTransformedDefault(MainApplication.instance, Config.APP_BASE_URL+ url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
            }
        } else {
            ImageLoadingManage.loadResourceWithTransform(MainApplication.instance,R.drawable.default_face_image, imageView, new GlideRoundTransform(MainApplication.instance, 5));
        }

    }

    public static void loadBlurredResource(Context context, int resourceId, ImageView imageView, BlurTransformation blurTransformation, int placeholder) {
        Glide.K(context)
                .t(resourceId)
                .N0()
                .K(placeholder)
                .g()
                .b0(blurTransformation)
                .E(imageView);
    }

    /**
     * Uses the Universal Image Loader, not Glide, and sends no Referer header. Empty input or the
     * literal "null" shows default_image directly.
     */
    public static void loadImageWithListener(String url, ImageView imageView, SimpleImageLoadingListener barrageBgGif) {
        if (url != null && !TextUtils.isEmpty(url) && !"null".equals(url)) {
            if (!url.contains("http") && !url.contains("file:")) {
                url = Config.APP_BASE_URL + url;
            }

            displayUniversalWithListener(url, imageView, barrageBgGif);
        } else {
            imageView.setImageResource(R.drawable.default_image);
        }
    }

    public static void loadResourceCropped(Context context, int resourceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.K(context).t(resourceId).M0(new CenterCrop(context), bitmapTransformation).E(imageView);
    }

    /**
     * Same rules as setFaceImage, but with a circle transform. The fallback is
     * default_face_image1, loaded through Glide so it is also cropped to a circle.
     */
    public static void setCircleFaceImage(ImageView imageView) {
        if (UserInfo.isLogin()) {
            String url = MainApplication.userInfo.getFaceImageCode();
            if ("null".equals(url) || TextUtils.isEmpty(url)) {
                loadResourceWithTransform(MainApplication.instance,R.drawable.default_face_image1, imageView, new GlideCircleTransform(MainApplication.instance));
            } else {
                if (url.contains("http")) {
                    loadTransformedDefault(MainApplication.instance, MainApplication.userInfo.getFaceImageCode(), imageView, new GlideCircleTransform(MainApplication.instance));
                } else {
                    loadTransformedDefault(MainApplication.instance, Config.APP_BASE_URL + MainApplication.userInfo.getFaceImageCode(), imageView, new GlideCircleTransform(MainApplication.instance));
                }
            }
        } else {
            loadResourceWithTransform(MainApplication.instance,R.drawable.default_face_image1, imageView, new GlideCircleTransform(MainApplication.instance));

        }
    }

    public static void loadResourceIntoTarget(Context context, int resourceId, SimpleTarget simpleTarget, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.K(context).t(resourceId).N0().K(placeholder).N0(
                new CenterCrop(context), bitmapTransformation
        ).F(simpleTarget);
    }
    /**
     * The fallback is default_face_image, not default_face_image1 as in setCircleFaceImage.
     */
    public static void setCircleImage(String url, ImageView imageView) {
        if (url == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            loadResourceWithTransform(MainApplication.instance,R.drawable.default_face_image, imageView, new GlideCircleTransform(MainApplication.instance));

        } else {
            if (url.contains("http:") || url.contains("file:") || url.contains("https")) {
                loadTransformedDefault(MainApplication.instance, url, imageView, new GlideCircleTransform(MainApplication.instance));
            } else {
                loadTransformedDefault(MainApplication.instance, Config.APP_BASE_URL + url, imageView, new GlideCircleTransform(MainApplication.instance));
            }
        }
    }

    public static void loadUrlWithPlaceholder(Context context, String urlPath, ImageView imageView, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).K(placeholder).g().E(imageView);
    }

    public static void loadWithSize(Context context, String urlPath, ImageView imageView, int placeholder, int override) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).K(placeholder).y(override).E(imageView);
    }

    public static void loadBlurred(Context context, String urlPath, ImageView imageView, BlurTransformation blurTransformation, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).g().c(500).K(placeholder).f0(blurTransformation).E(imageView);
    }

    public static void loadTransformed(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).g().M0(bitmapTransformation).E(imageView);
    }

    public static void loadTransformedWithError(Context context, String url, ImageView imageView, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(url)).K(placeholder).g().M0(bitmapTransformation).E(imageView);
    }

    /**
     * Only this target loader resolves relative paths through resolveUrl.
     */
    public static void loadTransformedIntoTarget(Context context, String urlPath, BitmapTransformation bitmapTransformation, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(resolveUrl(urlPath))).K(placeholder).g().M0(bitmapTransformation).F(target);
    }

    public static void loadBitmapIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).N0().g().F(simpleTarget);
    }

    public static void loadBitmapTransformedIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).N0().N0(new CenterCrop(context), bitmapTransformation).F(simpleTarget);
    }

    public static void loadPlainUrl(Context context, String url, ImageView imageView, int placeholder) {
        Glide.K(context).v(url).K(placeholder).g().E(imageView);
    }

    public static void loadPlainBitmapIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, int placeholder) {
        Glide.K(context).v(urlPath).N0().g().F(simpleTarget);
    }

    public static void loadCroppedWithPlaceholder(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.K(context).u(RefererManage.buildRefererUrl(urlPath)).M0(new CenterCrop(context), bitmapTransformation).E(imageView);
    }

    public static void loadBitmapByReferer(Context context, String urlPath, ImageView imageView, int placeholder) {
        Glide.K(context)
                .u(RefererManage.buildRefererUrl(urlPath))
                .e()
                .K(placeholder)
                .g()
                .E(imageView);
    }

    /**
     * Same prefixing as resolveUrl, so the literal "null" is not prefixed.
     */
    public static void loadBitmapNoCrossfade(Context context, String urlPath, ImageView imageView) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:")
                && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL + urlPath;
        }
        Glide.K(context)
                .u(RefererManage.buildRefererUrl(urlPath))
                .e()
                .b()
                .E(imageView);
    }
    public static void loadBitmapOnly(Context context, String urlPath, ImageView imageView) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:")
                && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL + urlPath;
        }
        Glide.K(context)
                .u(RefererManage.buildRefererUrl(urlPath))
                .e()
                .g()
                .E(imageView);
    }
}
