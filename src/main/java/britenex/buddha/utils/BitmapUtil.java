/*
 * Decodes, scales, rotates, frames, encodes, downloads and saves Bitmaps. The size-limited decodes
 * first read only the bounds, then pick a sample size, then decode for real. The rotation paths
 * read the EXIF angle with getExifRotation, decode and rotate with rotateBitmapFile, and write the
 * result with saveJpeg or a direct compress call. loadHeadBitmap and savePng build the same
 * msg/head directory from the application instance, so a PNG saved under a name can later be
 * loaded by that name. Scaling helpers recycle their input Bitmap when they produce a new one.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import britenex.buddha.MainApplication;
import britenex.buddha.exception.ExCatch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片的剪裁,压缩,旋转
 */
public class BitmapUtil {

    /**
     * Returns the largest power of two that still leaves both halved dimensions above the request,
     * or 1 when the image already fits. For 4000x3000 with 500x500 requested, the halves are
     * 2000x1500. The size goes from 1 to 2 (2000>500, 1500>500), then to 4 (1000>500, 750>500),
     * and stops because 500 is not above 500. A size of 4 gives a 1000x750 decode.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on size. The DEFAULT Base64 flags
        // insert line breaks into the output string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * 加载图片防止oom
     */
    public static Bitmap decodeFileSafely(String file) {
        Bitmap image = null;
        try {
            // Decoding failures return null. An OutOfMemoryError is caught and printed rather than
            // thrown, so a too-large image also yields null.
            image = BitmapFactory.decodeFile(file);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return image;
    }

    private static Bitmap scaleBitmapIfNeeded(Bitmap bitmap, int reqWidth, int reqHeight, int inSize) {
        int size = inSize;
        // calculateInSampleSize only yields powers of two, so the only odd value is 1, which means
        // no subsampling happened. The image is then stretched to exactly reqWidth x reqHeight;
        // for example, 600x400 requested at 500x500 samples at 1 and becomes 500x500.
        if (size % 2 != 0) {
            // 采样率为奇数时缩放到请求的尺寸
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
            // createScaledBitmap can return the same object, so only a different result recycles
            // the input and the returned Bitmap stays usable.
            if (bitmap != scaledBitmap) {
                bitmap.recycle();
            }
            bitmap = scaledBitmap;
        }
        return bitmap;
    }

    /**
     * 调整大小压缩 scaledBitmap
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // One factor taken from the width is applied to both axes, which keeps the aspect ratio.
        // For example, 1000x800 with maxWidth 500 uses 0.5 and becomes 500x400.
        float scaleWidth = (float) maxWidth / width;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The source is recycled only when a distinct Bitmap came back, so the caller must switch
        // to the returned one.
        if (bitmap != null && !bitmap.equals(resizedBitmap)) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return resizedBitmap;
    }

    /**
     * 压缩，以解决java.lang.OutOfMemoryError: bitmap size exceeds VM budget
     *
     * @return Bitmap
     */
    public static Bitmap decodeResourceWithDensity(Resources res, int id) {
        TypedValue value = new TypedValue();
        res.openRawResource(id, value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The target density is set to the resource's own density, so no density scaling is
        // applied and the Bitmap keeps the file's pixel size.
        options.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(res, id, options);
    }

    /**
     * 按请求的宽高采样解码资源图片
     */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeResource(res, resId, options);
        // The sample size is passed on so that an unsampled decode gets stretched to the requested
        // size.
        return scaleBitmapIfNeeded(image, reqWidth, reqHeight, options.inSampleSize);
    }

    /**
     * 获取照片的旋转角度
     */
    public static int getExifRotation(String imgPath) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable file leaves exifInterface null and the angle at 0. Flip, transpose and
        // undefined orientations also leave 0.
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:// 旋转0
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:// 顺时针旋转90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:// 顺时针旋转180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:// 顺时针旋转270度
                    degree = 270;
                    break;

            }
        }
        return degree;
    }

    /**
     * 获取缓存的个人头像
     */
    public static Bitmap loadHeadBitmap(String name) {
        String headFile = "";
        // Picks the first available of three directories, matching savePng: the app's external
        // files dir, else a package-named folder on mounted external storage, else the internal
        // files dir. In each case msg/head is appended.
        if (MainApplication.instance.getExternalFilesDir("") != null) {
            headFile = MainApplication.instance.getExternalFilesDir("").getAbsolutePath() + "/msg/head/";
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                headFile = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName()
                        + "/msg/head/";
            } else {
                headFile = MainApplication.instance.getFilesDir().getAbsolutePath() + "/msg/head/";
            }
        }
        // Returns null when no decodable file exists under that name.
        Bitmap headbitmap = BitmapFactory.decodeFile(headFile + name, null);
        return headbitmap;
    }

    /**
     * 根据的本地路径，得到图片，并调节图片大小
     */
    public static Bitmap decodeFileScaled(Context context, String img_path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img_path, opts);
        int height = opts.outHeight;
        // Aims the decoded height at about 200 pixels, rounding the ratio to the nearest whole
        // number. A height of 1000 gives 5. A height of 1100 gives 5, plus 1 because the remainder
        // of 100 is 0.5 of 200, so 6. A height of 150 gives 0, then 1. Heights under 100 give 0,
        // which the next line lifts to 1.
        int s = (int) (height / 200.0f);
        if ((float) (height % 200) / 200 >= 0.5) {
            s = s + 1;
        }
        opts.inSampleSize = (s > 0 ? s : 1);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(img_path, opts);
    }

    /**
     * 圆角Bitmap
     */
    public static Bitmap maskBitmap(Bitmap frame, Bitmap things) {
        // The output is always 500x500 whatever the input sizes, and things is stretched to fill
        // it.
        Bitmap bmp = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        Rect outRect = new Rect(0, 0, 500, 500);
        Rect drawableRect = new Rect(0, 0, things.getWidth(), things.getHeight());
        paint.setAntiAlias(true);

        NinePatch patch = new NinePatch(frame, frame.getNinePatchChunk(), null);
        patch.draw(canvas, outRect);
        // SRC_IN keeps the image's pixels only where the frame patch already drew, so the frame's
        // alpha shape cuts out the image.
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(things, drawableRect, outRect, paint);

        return bmp;
    }

    /**
     * 尽量减少低内存大小
     */
    public static Bitmap decodeFileLowMemory(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so transparent areas come
        // out opaque.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(file, options);
    }

    public static String getExternalStoragePath() {
        File sdcardDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // 获取根目录
        if (sdCardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        // Returns null when external storage is not mounted.
        return sdcardDir == null ? null : sdcardDir.toString();
    }

    /**
     * 添加边框
     */
    public static Bitmap drawFramed(Bitmap frame, Bitmap things) {
        Bitmap bmp = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        Rect outRect = new Rect(0, 0, 500, 500);
        paint.setAntiAlias(true);

        NinePatch patch = new NinePatch(frame, frame.getNinePatchChunk(), null);
        patch.draw(canvas, outRect);
        // The 500x500 top-left region of things is drawn 2 pixels inside the frame, which leaves
        // the patch visible as a 2-pixel border.
        canvas.drawBitmap(things, outRect, new Rect(2, 2, 498, 498), paint);

        return bmp;
    }

    /**
     * 旋转图片
     */
    public static boolean correctRotation(String imagePath, String amimagePathmount) {
        int rotation = getExifRotation(imagePath);

        // Returns true only when EXIF reports a non-zero angle and the rotated image is written
        // back over the file.
        if (rotation != 0) {
            File file = new File(imagePath);
            // Overwrites the original file with the rotated image as a JPEG at quality 90. If
            // saveJpeg fails it returns an empty string, and this method then returns false.
            return !TextUtils.isEmpty(saveJpeg(rotateBitmapFile(imagePath, rotation), file.getParent(), file.getName(), 90));
        }
        return false;
    }

    public static Bitmap decodeRawResourceArgb4444(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // ARGB_4444 uses half the memory of ARGB_8888 and keeps alpha, at the cost of colour
        // depth.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    /**
     * download 网络图片
     */
    public static Bitmap downloadBitmap(String imagePath) {

        Bitmap bmp = null;
        URL imageUrl = null;
        try {
            // A malformed address returns null at once. Network or read errors are printed and
            // also give null, as does a stream that is not an image.
            imageUrl = new URL(imagePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bmp;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 保存网络图片
     */
    public static void downloadAndSave(Context context, String imagePath, String filename) {

        Bitmap bmp = null;
        URL imageUrl = null;
        try {
            imageUrl = new URL(imagePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            // Saves into the msg/head directory under filename, so loadHeadBitmap can later read
            // it by the same name.
            savePng(bmp, filename);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * bitmap转文件缓存
     */
    public static String saveJpeg(Bitmap bmp, String outPath, String filename, int quality) {
        try {
            if (TextUtils.isEmpty(outPath)) {
                // An empty target directory falls back to PathUtil's temp directory.
                outPath = PathUtil.getTempDir();
            }

            File mFile = new File(outPath, filename);
            // Any existing file is removed first so the new image fully replaces it.
            if (mFile.exists()) {
                mFile.delete();
            }
            FileOutputStream out = new FileOutputStream(mFile);
            // Qualities outside 1..100 fall back to 90, so 0 and 150 both save at 90.
            if (quality <= 0 || quality > 100) {
                quality = 90;
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            LogUtil.getInstance().logDebug("FileUtils", "图片保存成功");
            // Success returns a non-empty string and any IO failure returns an empty one;
            // correctRotation relies on that difference.
            return outPath + filename;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将图片保存成PNG格式
     *
     * @throws IOException
     */
    public static void savePng(Bitmap bitmap, String name) throws IOException {
        FileOutputStream outputStream = null;
        String file = "";
        if (MainApplication.instance.getExternalFilesDir("") != null) {
            file = MainApplication.instance.getExternalFilesDir("").getAbsolutePath() + "/msg/head";
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName()
                        + "/msg/head";
            } else {
                file = MainApplication.instance.getFilesDir().getAbsolutePath() + "/msg/head";
            }
        }

        File dirs = new File(file);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        try {

            File pngFile = new File(file, name);
            // createNewFile leaves an existing file in place, and the FileOutputStream then
            // truncates it, so a same-named image is overwritten.
            pngFile.createNewFile();
            outputStream = new FileOutputStream(pngFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 根据倾斜角度旋转图片
     */
    public static Bitmap rotateBitmapFile(String imagePath, int amimagePathmount) {
        // Decodes at full size before rotating, so a large photo briefly needs memory for two full
        // Bitmaps.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Matrix matrix = new Matrix();
        // Positive angles rotate clockwise, matching the degrees from getExifRotation. The filter
        // flag passed to createBitmap smooths the result.
        matrix.postRotate(amimagePathmount);
        Bitmap rotateBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bitmap != rotateBmp) {
            bitmap.recycle();
        }
        return rotateBmp;
    }

    /**
     * 保存成JPEG
     *
     * @param dest    保存路径
     */
    public static boolean saveUriAsJpeg(Context context, Uri uri, String dest, int quality) {
        return saveUriAsFormat(context, uri, dest, quality, Bitmap.CompressFormat.JPEG);
    }

    public static boolean saveUriAsFormat(Context context, Uri uri, String dest, int quality,
                                          Bitmap.CompressFormat format) {
        try {
            Bitmap bitmap = null;
            // The Uri is turned into a file path so EXIF can be read. A rotated photo is decoded
            // from that path and straightened; otherwise the Bitmap is loaded unchanged through
            // the content resolver.
            String path = FileUtil.getPathFromUri(context, uri);
            int rotation = getExifRotation(path);
            if (rotation != 0) {
                bitmap = rotateBitmapFile(path, rotation);
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }

            File file = new File(dest);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(dest);
            // Out-of-range qualities fall back to 80 here, unlike the 90 used in saveJpeg.
            if (quality <= 0 || quality > 100) {
                quality = 80;
            }
            bitmap.compress(format, quality, out);
            out.flush();
            out.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
