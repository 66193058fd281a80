/*
 * Exercises FileUtil and ZipUtils on a temporary folder that JUnit creates for each test and
 * removes afterwards. One test takes a single file through writing, appending, copying, moving and
 * deleting, and each step uses the result of the one before. Other tests cover pure name and
 * extension parsing, charset detection on GBK and UTF-8 files, and unzipping an archive that holds
 * a directory entry.
 */
package britenex.buddha.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件读写、命名、移动与 zip 解压
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesReadsCopiesAndMoves() throws Exception {
        // The log folder does not exist yet, so the first write has to create it.
        String path = new File(folder.getRoot(), "log/bug.log").getPath();
        assertTrue(FileUtil.writeStringToFile(path, "第一行\n"));
        // The text read back holds both writes, so this second write is expected to add to the
        // file rather than replace it.
        assertTrue(FileUtil.writeFile(path, "second"));
        assertEquals("第一行\nsecond", FileUtil.readFile(path));
        // The size is counted in UTF-8 bytes: three Chinese characters at 3 bytes each, plus one
        // newline, plus six ASCII letters, gives 16.
        assertEquals(FileUtil.readFile(path).getBytes(StandardCharsets.UTF_8).length, FileUtil.getFileSize(path));

        String copy = new File(folder.getRoot(), "copy/bug.log").getPath();
        assertTrue(FileUtil.copyFile(path, copy));
        // Searches the copy's parent folder for the name; the copy also goes into a folder that
        // did not exist before.
        assertTrue(FileUtil.findFileInDir(new File(copy).getParent(), "bug.log"));

        String moved = new File(folder.getRoot(), "moved/b.log").getPath();
        assertTrue(FileUtil.moveFile(copy, moved));
        // A move must leave nothing behind at the source path.
        assertFalse(FileUtil.exists2(copy));
        assertEquals("第一行\nsecond", FileUtil.readFile(moved));

        assertTrue(FileUtil.deleteFile(moved));
        assertNull(FileUtil.readFile(moved));
        // After a delete, readFile gives null, while readFileOrEmpty gives an empty array instead.
        assertEquals(0, FileUtil.readFileOrEmpty(moved).length);
    }

    @Test
    public void namesAndExtensions() {
        // With true the query string is dropped and the extension kept; with false, on the next
        // line, the extension is dropped.
        assertEquals("song.mp3", FileUtil.getFileName("http://host/a/song.mp3?x=1", true));
        assertEquals("song", FileUtil.getFileName("/sdcard/a/song.mp3", false));
        // The extension is taken from the last dot of the file name, not the dot in the folder
        // b.c, and it keeps the dot.
        assertEquals(".txt", FileUtil.getFileExtension("/a/b.c/readme.txt"));
        // Image extensions come back lower case and without the dot, and jpg is used when the path
        // has none.
        assertEquals("png", FileUtil.getImageExtension("/a/b.PNG"));
        assertEquals("jpg", FileUtil.getImageExtension("/a/b"));
        assertEquals("心经", FileUtil.getMusicTitle("/music/心经.mp3"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, FileUtil.concatBytes(new byte[]{1}, new byte[]{2, 3}, new byte[]{4}));
    }

    @Test
    public void detectsEncodingOfTextFiles() throws Exception {
        File gbk = folder.newFile("gbk.txt");
        Files.write(gbk.toPath(), "南无阿弥陀佛".getBytes(Charset.forName("GBK")));
        assertEquals("GBK", FileUtil.detectFileEncoding(gbk.getPath()));
        // readFileText decodes with the detected charset, so the GBK bytes come back as the
        // original text.
        assertEquals("南无阿弥陀佛", FileUtil.readFileText(gbk.getPath()));

        File utf8 = folder.newFile("utf8.txt");
        Files.write(utf8.toPath(), "南无阿弥陀佛".getBytes(StandardCharsets.UTF_8));
        assertEquals("UTF-8", FileUtil.detectFileEncoding(utf8.getPath()));
    }

    @Test
    public void unzipsFilesAndFolders() throws Exception {
        File zip = folder.newFile("buddha.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An explicit directory entry comes before its file, so unzip must accept folder
            // entries as well as nested and top-level files.
            out.putNextEntry(new ZipEntry("guide/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("guide/page1.png"));
            out.write(new byte[]{9, 8, 7});
            out.closeEntry();
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = new File(folder.getRoot(), "unzipped");
        // The target folder does not exist beforehand.
        ZipUtils.unzip(target, zip);

        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(new File(target, "guide/page1.png").toPath()));
        assertEquals("hello", FileUtil.readFile(new File(target, "readme.txt").getPath()));
    }
}
