/*
 * Wraps Glide and Universal Image Loader behind helpers that put remote images, app resources and
 * user avatars into ImageViews or custom targets. Most string-URL helpers pass the path through
 * RefererManage.buildRefererUrl, so the Glide request carries a Referer header; the NoReferer and
 * Plain variants and loadFromUrlString hand Glide the raw string. Relative paths get
 * Config.APP_BASE_URL in front when they contain none of "http:", "https:" or "file:".
 * initImageLoader has to run before the helpers that use Universal Image Loader: displayUniversal,
 * getDiskCacheDir, clearCache and loadImageWithListener. A lazily created singleton carries the
 * instance methods, which share resolveDisplayUrl for handling a null view or an empty URL.
 */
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
    private static final String TAG ="ImageLoadingManage" ;
    /**
     * volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    private static volatile ImageLoadingManage instance = null;
    protected ImageLoadingManage(){}

    /**
     * resolveUrl adds the base URL before the Referer wrapping. The transformations run in the
     * listed order: the bitmap is center-cropped to the view first, and only then does
     * bitmapTransformation (for example a rounding transform) work on the cropped result.
     */
    public static void loadCenterCrop(Context context, String urlPath, ImageView imageView,
                                      BitmapTransformation bitmapTransformation) {
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(resolveUrl(urlPath)))
                .transform(new CenterCrop(context),bitmapTransformation)
                .into(imageView);
    }

    /**
     * Shows placeholder while loading and fades the image in over 500 ms.
     */
    public static void loadTransformedThumbnail(Context context, String urlPath, ImageView imageView,
                                                BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(resolveUrl(urlPath)))
                .centerCrop()
                .crossFade(500)
                .placeholder(placeholder)
                .bitmapTransform(bitmapTransformation)
                .into(imageView);
    }

    /**
     * Loads a drawable resource id, so no base URL or Referer handling applies; the parameter
     * urlPath holds that id.
     */
    public static void loadResourceCenterCrop(Context context, int urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.with(context).load(urlPath).crossFade(500).transform(new CenterCrop(context),bitmapTransformation).into(imageView);
    }

    public static void loadDefault(Context context, String urlPath, ImageView imageView) {
        loadBitmap(context, urlPath, imageView, R.drawable.default_image);
    }

    /**
     * A relative path such as "img/a.jpg" becomes Config.APP_BASE_URL + "img/a.jpg". A null or
     * empty path skips the prefix and reaches buildRefererUrl, which returns null for it. Unlike
     * resolveUrl, the literal string "null" is prefixed here as well.
     */
    public static void loadBitmap(Context context, String urlPath, ImageView imageView, int placeholder) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).crossFade().placeholder(placeholder).centerCrop().into(imageView);
    }

    public static void loadImageDefault(Context context, String urlPath, ImageView imageView) {
        loadPlainBitmap(context, urlPath, imageView, R.drawable.default_image);
    }

    /**
     * Resolves the path the same way as loadBitmap, but the string goes to Glide unchanged,
     * without the Referer header.
     */
    public static void loadPlainBitmap(Context context, String urlPath, ImageView imageView, int placeholder) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        Glide.with(context).load(urlPath).crossFade().placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * Resolves relative paths as loadBitmap does, fades in over 500 ms, and center-crops before
     * bitmapTransformation runs.
     */
    public static void loadTransformedWithPlaceholder(Context context, String urlPath, ImageView imageView, int placeholder, BitmapTransformation bitmapTransformation) {
        if (!TextUtils.isEmpty(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).crossFade(500).placeholder(placeholder).transform(new CenterCrop(context), bitmapTransformation).into(imageView);
    }

    /**
     * The avatar helpers further down pass GlideRoundTransform or GlideCircleTransform through
     * this method.
     */
    public static void loadTransformedDefault(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        loadTransformedWithPlaceholder(context, urlPath, imageView, R.drawable.default_image, bitmapTransformation);
    }

    /**
     * Relative paths are not prefixed here, so url goes to buildRefererUrl exactly as given.
     */
    public static void loadImageWithDefaultPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(RefererManage.buildRefererUrl(url)).placeholder(R.drawable.default_image).centerCrop().into(imageView);
    }

    public static void loadResourceWithPlaceholder(Context context, int resourceId, ImageView imageView, int placeholder) {
        Glide.with(context).load(resourceId).placeholder(placeholder).centerCrop().into(imageView);
    }
    /**
     * Builds the same request as loadImageWithDefaultPlaceholder, but the caller picks the
     * placeholder.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(url)).placeholder(placeholder).centerCrop().into(imageView);
    }
    /**
     * Takes a Drawable placeholder instead of a resource id. The CenterCrop inside transform runs
     * before bitmapTransformation.
     */
    public static void loadTransformedWithDrawable(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation bitmapTransformation) {
        Glide.with(context).load(RefererManage.buildRefererUrl(url))
                .placeholder(placeholder)
                .centerCrop()
                .transform(new CenterCrop(context), bitmapTransformation).into(imageView);
    }
    /**
     * The result goes into a caller-supplied GlideDrawableImageViewTarget rather than a bare
     * ImageView; no crop or transform is set.
     */
    public static void loadIntoTarget(Context context, String urlPath, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).placeholder(placeholder).into(target);
    }

    /**
     * Runs through Universal Image Loader rather than Glide, so it relies on initImageLoader's
     * configuration and its default options.
     */
    private static void displayUniversal(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * barrageBgGif receives the Universal Image Loader loading callbacks for this request.
     */
    private static void displayUniversalWithListener(String url, ImageView imageView, SimpleImageLoadingListener barrageBgGif) {
        ImageLoader.getInstance().displayImage(url, imageView, barrageBgGif);
    }

    /**
     * Glide gets the raw string, so no Referer header is sent and relative paths are not prefixed.
     */
    public static void loadImageNoReferer(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * Same as loadTransformedWithDrawable, but without the Referer header.
     */
    public static void loadTransformedWithDrawableNoReferer(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation bitmapTransformation) {
        Glide.with(context).load(url).placeholder(placeholder).centerCrop().transform(new CenterCrop(context), bitmapTransformation).into(imageView);
    }

    /**
     * Same as loadIntoTarget, but without the Referer header.
     */
    public static void loadPlainIntoTarget(Context context, String urlPath, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.with(context).load(urlPath).placeholder(placeholder).into(target);
    }

    /**
     * errorDrawable is shown as the placeholder while the request runs.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorDrawable) {
        Glide.with(context).load(RefererManage.buildRefererUrl(url)).placeholder(errorDrawable).centerCrop().into(imageView);
    }

    /**
     * Returns Universal Image Loader's disk cache directory, not Glide's. Before initImageLoader
     * has run, the loader has no configuration and throws IllegalStateException.
     */
    public static File getDiskCacheDir() {
        return ImageLoader.getInstance().getDiskCache().getDirectory();
    }



    /**
     * Double-checked locking. The unlocked test skips synchronization once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from creating two
     * objects.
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


    public static String resolveUrl(String urlPath) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:") && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL +urlPath;
        }
        return urlPath;
    }
    /**
     * Sets up the Universal Image Loader with default_image for its placeholder and failure
     * images. It must run before any ImageLoader.getInstance() call in this class. The sizes work out as 8 *
     * 1024 * 1024 = 8388608 bytes and 30 * 1024 * 1024 = 31457280 bytes.
     */
    public static void initImageLoader(Context context) {
        // These options become the loader's defaults. EXACTLY scales decoded images down to the
        // target view's size, and results are kept in both memory and disk caches.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Thread priority is NORM_PRIORITY - 2 = 5 - 2 = 3, below normal. Three worker threads
        // take the most recently queued task first (LIFO). Images in memory are decoded to at most
        // 480 x 800, and only one size per URI is kept.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(8 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(30 * 1024 * 1024)
                .writeDebugLogs()
                .build();
        // Configures the process-wide loader singleton; Universal Image Loader ignores later init
        // calls on a loader that is already configured.
        ImageLoader.getInstance().init(config);
        // Called after init, this turns the library's global log output off.
        L.writeLogs(false);
    }


    /**
     * A null imageView is logged and ignored. dontAnimate shows the resource at once, with no
     * fade.
     */
    public void showResourceImage(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug("ImageLoadingManage", "ImageView is null");
            return;
        }
        Glide
                .with(context)
                .load(resourceId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Passes true, so relative URLs get the base-URL prefix.
     */
    public void showImage(Context context, String url, ImageView imageView) {
        showImage(context, url, imageView, true);
    }

    /**
     * Returns "" as a signal for callers to stop: when target is null (logged), or when url is
     * empty (target then shows default_image). Otherwise, if allowDefault is true and url lacks
     * "http:", "https:" and "file:", Config.APP_BASE_URL is prefixed; with allowDefault false the
     * url comes back unchanged.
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
     * resolveDisplayUrl has already dealt with a null view or an empty URL, so the empty check
     * stops Glide from being called in those cases. With resolve set to false, a relative path is
     * loaded as it is.
     */
    public void showImage(Context context, String url, ImageView imageView, boolean resolve) {
        url = resolveDisplayUrl(url, imageView, resolve);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide
                .with(context)
                .load(RefererManage.buildRefererUrl(url))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Like showResourceImage, but the resource is center-cropped to fill the view.
     */
    public void showResourceNoCache(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug("ImageLoadingManage", "ImageView is null");
            return;
        }

        Glide
                .with(context)
                .load(resourceId)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Passes true as the flag, so relative URLs get the base-URL prefix.
     */
    public void loadImageNoCache(Context context, String url, ImageView imageView) {
        this.loadImageWithFlag(context,url,imageView,true);
    }

    /**
     * Returns before resolveDisplayUrl when url is empty, so unlike showImage an empty URL leaves
     * the view's current image in place instead of showing default_image. flag controls base-URL
     * prefixing the same way as in resolveDisplayUrl.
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
                .with(context)
                .load(RefererManage.buildRefererUrl(url))
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Checks are the same as in loadImageWithFlag, and cached only controls base-URL prefixing.
     * The string goes to Glide without the Referer header.
     */
    public void loadFromUrlString(Context context, String url, ImageView imageView, boolean cached) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(url = resolveDisplayUrl(url, imageView, cached))) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 显示头像
     */
    public static void setFaceImage(ImageView imageView) {
        // A logged-out user, or a face image code that is empty or the literal "null", shows
        // default_face_image directly, with no rounding.
        if (UserInfo.isLogin()) {
            String url = MainApplication.userInfo.getFaceImageCode();
            if ("null".equals(url) || TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.default_face_image);
            } else {
                // A code that contains "http" anywhere is used as it is; otherwise
                // Config.APP_BASE_URL is prepended here. MainApplication.instance is the Glide
                // context, so the request is tied to the application rather than to an Activity
                // lifecycle.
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
     * Clears only Universal Image Loader's memory and disk caches; the caches Glide uses for the
     * other helpers are untouched. Needs initImageLoader to have run first.
     */
    public static void clearCache(){
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Resource counterpart of loadTransformedWithPlaceholder: a 500 ms fade, a center-crop, then
     * bitmapTransformation. The avatar helpers use it to draw their default faces.
     */
    public static void loadResourceWithTransform(Context context, int resourceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.with(context)
                .load(resourceId)
                .crossFade(500)
                .transform(new CenterCrop(context),bitmapTransformation)
                .into(imageView);
    }
    /**
     * A null, empty or literal "null" url falls back to default_face_image with the same rounded
     * transform. The scheme test looks for "https" without a colon, so any url containing that
     * text is used unprefixed.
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

    /**
     * asBitmap makes Glide decode a still Bitmap, so an animated GIF resource shows only its first
     * frame before the blur is applied.
     */
    public static void loadBlurredResource(Context context, int resourceId, ImageView imageView, BlurTransformation blurTransformation, int placeholder) {
        Glide.with(context)
                .load(resourceId)
                .asBitmap()
                .placeholder(placeholder)
                .centerCrop()
                .transform(blurTransformation)
                .into(imageView);
    }

    /**
     * Uses Universal Image Loader, so initImageLoader must have run. A url containing "http" or
     * "file:" is used as it is, and any other gets the base-URL prefix. Null, empty or "null"
     * shows default_image without calling the loader, so the listener gets no callbacks in that
     * case.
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

    /**
     * No placeholder and no fade; the center-crop runs before bitmapTransformation.
     */
    public static void loadResourceCropped(Context context, int resourceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.with(context).load(resourceId).transform(new CenterCrop(context), bitmapTransformation).into(imageView);
    }

    /**
     * Uses the same login and "null" checks as setFaceImage, but with a circle transform. The
     * fallback here is default_face_image1, which also goes through the circle transform.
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

    /**
     * asBitmap delivers the transformed result to simpleTarget as a Bitmap instead of setting it
     * on a view.
     */
    public static void loadResourceIntoTarget(Context context, int resourceId, SimpleTarget simpleTarget, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context).load(resourceId).asBitmap().placeholder(placeholder).transform(
                new CenterCrop(context), bitmapTransformation
        ).into(simpleTarget);
    }
    /**
     * Mirrors setRoundFaceImage with a circle transform. Its fallback is default_face_image,
     * whereas setCircleFaceImage falls back to default_face_image1.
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
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * override goes to Glide as the error drawable shown when the request fails, and placeholder
     * covers the loading period. With no transformation set, Glide picks center-crop or fit-center
     * from the ImageView's scaleType.
     */
    public static void loadWithSize(Context context, String urlPath, ImageView imageView, int placeholder, int override) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).placeholder(placeholder).error(override).into(imageView);
    }

    /**
     * Blurs the loaded image and fades it in over 500 ms; relative paths are not prefixed.
     */
    public static void loadBlurred(Context context, String urlPath, ImageView imageView, BlurTransformation blurTransformation, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).centerCrop().crossFade(500).placeholder(placeholder).bitmapTransform(blurTransformation).into(imageView);
    }

    public static void loadTransformed(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).centerCrop().transform(bitmapTransformation).into(imageView);
    }

    public static void loadTransformedWithError(Context context, String url, ImageView imageView, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(url)).placeholder(placeholder).centerCrop().transform(bitmapTransformation).into(imageView);
    }

    /**
     * Resolves through resolveUrl before the Referer wrapping, so the literal "null" passes
     * through without a prefix.
     */
    public static void loadTransformedIntoTarget(Context context, String urlPath, BitmapTransformation bitmapTransformation, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(resolveUrl(urlPath))).placeholder(placeholder).centerCrop().transform(bitmapTransformation).into(target);
    }

    /**
     * simpleTarget receives the result as a center-cropped Bitmap.
     */
    public static void loadBitmapIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).asBitmap().centerCrop().into(simpleTarget);
    }

    /**
     * Crops first, then applies bitmapTransformation, before handing the Bitmap to simpleTarget.
     */
    public static void loadBitmapTransformedIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).asBitmap().transform(new CenterCrop(context), bitmapTransformation).into(simpleTarget);
    }

    public static void loadPlainUrl(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).centerCrop().into(imageView);
    }

    /**
     * Same as loadBitmapIntoTarget, but without the Referer header.
     */
    public static void loadPlainBitmapIntoTarget(Context context, String urlPath, SimpleTarget simpleTarget, int placeholder) {
        Glide.with(context).load(urlPath).asBitmap().centerCrop().into(simpleTarget);
    }

    public static void loadCroppedWithPlaceholder(Context context, String urlPath, ImageView imageView, BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context).load(RefererManage.buildRefererUrl(urlPath)).transform(new CenterCrop(context), bitmapTransformation).into(imageView);
    }

    /**
     * Makes the same request as loadBitmap, but without base-URL resolution.
     */
    public static void loadBitmapByReferer(Context context, String urlPath, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(urlPath))
                .crossFade()
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view instead of cropping it. Relative
     * paths other than the literal "null" get the base-URL prefix first.
     */
    public static void loadBitmapNoCrossfade(Context context, String urlPath, ImageView imageView) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:")
                && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL + urlPath;
        }
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(urlPath))
                .crossFade()
                .fitCenter()
                .into(imageView);
    }
    /**
     * Resolves paths the same way as loadBitmapNoCrossfade, but center-crops so the image fills
     * the view.
     */
    public static void loadBitmapOnly(Context context, String urlPath, ImageView imageView) {
        if (!TextUtils.isEmpty(urlPath) && !"null".equals(urlPath) && !urlPath.contains("http:")
                && !urlPath.contains("https:") && !urlPath.contains("file:")) {
            urlPath = Config.APP_BASE_URL + urlPath;
        }
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(urlPath))
                .crossFade()
                .centerCrop()
                .into(imageView);
    }
}
