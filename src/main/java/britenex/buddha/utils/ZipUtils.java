/*
 * Extracts every entry of a zip archive into a directory, streaming each file's bytes through
 * FileUtil.copy.
 */
package britenex.buddha.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip 文件
 */
public class ZipUtils {

    /**
     * 把 zipFile 解压到目录 targetDir，保留目录结构
     */
    public static void unzip(File targetDir, File zipFile) throws IOException {
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // The trailing separator on both canonical paths keeps a sibling such as "dir2"
                // from passing as inside "dir". An entry that resolves outside targetDir aborts
                // the whole extraction with an IOException, and entries already written stay on
                // disk.
                if (!(out.getCanonicalPath() + File.separator).startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside " + targetDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parents are created here because an archive can list a file before its
                    // directory entry, or without one.
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        FileUtil.copy(in, os);
                    }
                }
                in.closeEntry();
            }
        }
    }
}
