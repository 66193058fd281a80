// Stand-in for FileDownloader's utilities: task ids, the temp file beside a target, and deleting files.
package com.liulishuo.filedownloader.util;

import java.io.File;

public class FileDownloadUtils {
    public static int generateId(String url, String path) {
        // This is not FileDownloader's MD5-based id, so ids differ from the library's.
        return (String.valueOf(url) + "|" + String.valueOf(path)).hashCode();
    }

    public static String getTempPath(String targetPath) {
        return targetPath + ".temp";
    }

    public static void deleteTargetFile(String targetFilePath) {
        if (targetFilePath != null) {
            new File(targetFilePath).delete();
        }
    }

    public static void deleteTempFile(String tempFilePath) {
        if (tempFilePath != null) {
            new File(tempFilePath).delete();
        }
    }
}
