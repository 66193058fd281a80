/*
 * Resolves the app's storage directories as path strings and creates each directory the first time
 * it is requested. Three private resolvers work the same way: each picks a base directory from a
 * fixed fallback order, appends a subpath, calls mkdirs if that path does not exist, and returns
 * base plus subpath. The public getters only choose a resolver and a subpath. The cache resolver
 * prefers the app's external cache, the download resolver prefers shared external storage under
 * the package name, and the files resolver prefers the app's external files directory; getMusicDir
 * and getTempDir repeat the files order inline. Every resolver reads MainApplication.instance, so
 * it must be set before any call.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.constant.ConstantsDir;

import java.io.File;

public class PathUtil {

    /**
     * Subpaths are appended straight onto a base path with no separator added, so each one starts
     * with "/". The single-level names also end in "/", so the directories returned carry a
     * trailing separator. TEMP_DIR and DOWNLOAD_DIR have no trailing slash, and DOWNLOAD_DIR is
     * used as a prefix: DOWNLOAD_DIR + VIDEO_DIR is "/download/video/".
     */
    public static final String TEMP_DIR = "/temp";
    public static final String DOWNLOAD_DIR = "/download";
    public static final String IMAGE_DIR = "/image/";
    public static final String VIDEO_DIR = "/video/";
    public static final String AUDIO_DIR = "/audio/";
    public static final String BOOK_DIR = "/book/";
    public static final String OTHER_DIR = "/other/";
    public static final String FOXIANG_DIR = "/foxiang/";
    public static final String WELCOME_DIR = "/welcome/";



    /**
     * 获取视频下载目录
     *
     * @return 视频下载目录
     */
    public static String getDownloadVideoPath() {
        // Goes through the download resolver, so with a mounted external root the result is
        // "<external root>/<package>/download/video/".
        return getDownloadPath(DOWNLOAD_DIR + VIDEO_DIR);
    }

    /**
     * 获取缓存地址
     *
     * @param dir 文件目录
     * @return 缓存地址
     */
    private static String getCachePath(String dir) {
        // Base order: the app's external cache directory first, then "<external root>/<package>"
        // when external storage is mounted, then the internal cache directory.
        String path;
        // 优先使用外部缓存目录
        if (MainApplication.instance.getExternalCacheDir() != null) {
            path = MainApplication.instance.getExternalCacheDir().getAbsolutePath();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //默认sd卡
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else {
            // 存储文件到内部存储
            path = MainApplication.instance.getCacheDir().getAbsolutePath();
        }
        TextUtils.isEmpty(path);

        // The returned string does not depend on whether mkdirs succeeds; callers get the same
        // path either way.
        File file = new File(String.valueOf(path + dir));
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + dir;
    }

    /**
     * 获取下载地址
     *
     * @param dir 下载文件夹
     * @return 下载文件夹
     */
    private static String getDownloadPath(String dir) {
        // The order differs from the cache resolver. Mounted shared storage comes first, so
        // downloads land under "<external root>/<package>" whenever it is mounted. The
        // app-specific external files directory is used only when it is not mounted, and the
        // internal files directory comes last.
        String path;
        // 首先判断是否是默认存储
        if (android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //默认sd卡
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else {
            if (MainApplication.instance.getExternalCacheDir() != null)//外部存储
                path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
            else//内部存储文件
                path = MainApplication.instance.getFilesDir().getAbsolutePath();
        }

        TextUtils.isEmpty(path);
        // Nested subpaths such as "/download/book/" are created in one step because mkdirs also
        // creates any missing parents.
        File file = new File(path + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + dir;
    }

    /**
     * 获取下载文件地址
     *
     * @param dir 目录
     * @return 文件下载地址
     */
    private static String getFilesPath(String dir) {

        // Base order: the app's external files root (getExternalFilesDir("")), then "<external
        // root>/<package>" if mounted, then the internal files directory.
        String path;
        if (MainApplication.instance.getExternalFilesDir("") != null)//外部存储
            path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //默认sd卡
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else//内部存储文件
            path = MainApplication.instance.getFilesDir().getAbsolutePath();
        File file = new File(path + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + dir;
    }

    /**
     * 书籍缓存地址
     *
     * @return 路径
     */
    public static String getBookCachePath() {
        return getCachePath(BOOK_DIR);
    }




    /**
     * 书籍下载地址
     *
     * @return 下载地址
     */
    public static String getDownloadBookPath() {
        return getDownloadPath(DOWNLOAD_DIR + BOOK_DIR);
    }

    /**
     * 书籍文件地址
     *
     * @return 文件地址
     */
    public static String getBookDir() {
        // Uses the files resolver, so this book location differs from getDownloadBookPath
        // (download resolver) and getBookCachePath (cache resolver).
        return getFilesPath(BOOK_DIR);
    }
    /**
     * 动态文件地址
     *
     * @return 文件地址
     */
    public static String getDynamicDir() {
        return getFilesPath("/dynamic/");
    }
    /**
     * 语音消息
     *
     * @return 下载地址
     */
    public static String getChatAudioDir() {
        // The chat audio and photo directories share the "/chat_file/" parent, which mkdirs
        // creates along with the leaf.
        return getFilesPath("/chat_file/audio/");
    }
    /**
     * 照片消息
     *
     * @return 下载地址
     */
    public static String getChatPhotoDir() {
        return getFilesPath("/chat_file/photo/");
    }
    /**
     * sqlDB 路径
     *
     * @return 路径
     */
    public static String getSqlDbDir() {
        return getFilesPath("/sql_db/");
    }

    /**
     * 下载路径
     *
     * @return 下载地址
     */
    private static String getDownloadDir() {

        // Returns "<base>/download" with no trailing separator, unlike the other getters.
        return getFilesPath(DOWNLOAD_DIR);
    }



    /**
     * bug 文件目录
     *
     * @return 路径
     */
    public static String getBugDir() {

        return getFilesPath("/bug/");
    }

    /**
     * 共修语音文件
     *
     * @return 路径
     */
    public static String getGongxiuAudioDir() {

        // The audio, photo and txt getters below all sit under one "/gongxiu_file/" parent.
        return getFilesPath("/gongxiu_file/audio/");
    }
    /**
     * 共修照片文件
     *
     * @return 路径
     */
    public static String getGongxiuPhotoDir() {

        return getFilesPath("/gongxiu_file/photo/");
    }
    /**
     * 共修文本文件
     *
     * @return 路径
     */
    public static String getGongxiuTxtDir() {

        return getFilesPath("/gongxiu_file/txt/");
    }
    /**
     * 图片缓存地址
     *
     * @return 图片缓存地址
     */
    public static String getImageCachePath() {
        return getCachePath(IMAGE_DIR);
    }

    /**
     * 图片下载地址
     *
     * @return 图片下载地址
     */
    public static String getDownloadImageDir() {
        return getDownloadPath(DOWNLOAD_DIR + IMAGE_DIR);
    }

    /**
     * apk下载地址
     *
     * @param context 应用上下文
     * @return apk路径
     */
    public static String getTempApkPath(Context context) {
        // getExternalFilesDir("apk") names the app-specific "apk" folder on external storage.
        String path = context.getExternalFilesDir("apk").getAbsolutePath();
        File file = new File(path + File.separator + "temp.apk");
        if (!file.exists()) {
            file.mkdirs();
        }
        // file.getName() is "temp.apk", so the result is "<apk dir>/temp.apk": a file path, not a
        // directory.
        return path + File.separator + file.getName();
    }

    /**
     * 音频缓存地址
     *
     * @return 音频缓存地址
     */
    public static String getAudioCachePath() {
        return getCachePath(AUDIO_DIR);
    }

    /**
     * 音频下载地址
     *
     * @return 音频下载地址
     */
    public static String getDownloadAudioDir() {
        return getDownloadPath(DOWNLOAD_DIR + AUDIO_DIR);
    }

    // 音乐下载
    public static String getMusicDir() {
        String path;
        // Uses the same fallback order as getFilesPath, written inline with "/music/" as the
        // subpath.
        if (MainApplication.instance.getExternalFilesDir("") != null)//外部存储
            path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //默认sd卡
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else//内部存储文件
            path = MainApplication.instance.getFilesDir().getAbsolutePath();
        File file = new File(path + "/music/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + "/music/";
    }

    /**
     * 其他文件缓存地址
     *
     * @return 其他文件缓存地址
     */
    public static String getOtherCachePath() {
        return getCachePath(OTHER_DIR);
    }

    /**
     * 其他文件下载地址
     *
     * @return 其他文件下载地址
     */
    public static String getDownloadOtherDir() {
        return getDownloadPath(DOWNLOAD_DIR + OTHER_DIR);
    }

    /**
     * 临时文件地址
     *
     * @return 临时文件地址
     */
    public static String getTempDir() {
        String path;
        if (MainApplication.instance.getExternalFilesDir("") != null)//外部存储
            path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //默认sd卡
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else//内部存储文件
            path = MainApplication.instance.getFilesDir().getAbsolutePath();
        // TEMP_DIR has no trailing slash, so "/" is appended here and in the return value, giving
        // "<base>/temp/".
        File file = new File(path + TEMP_DIR + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return (path + TEMP_DIR + "/");
    }

    /**
     * 获取SD卡根目录
     *
     * @param context 上下文
     * @return 以分隔符结尾的目录
     */
    public static String getSdCardRootDir(Context context) {
        // The base comes from ConstantsDir.SDCardConstants. The separator is appended before
        // mkdirs, so the returned string always ends with one.
        String path = ConstantsDir.SDCardConstants.getSdCardDir(context) + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 视频缓存地址
     *
     * @return 视频缓存地址
     */
    public static String getVideoCachePath() {
        // The cache resolver gives "<cache>/video/", a different location from
        // getDownloadVideoPath.
        return getCachePath(VIDEO_DIR);
    }
}
