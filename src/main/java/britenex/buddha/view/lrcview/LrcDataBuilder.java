/*
 * Parses a UTF-8 LRC file into LrcRow objects sorted by start time. Each line's leading time tags
 * become milliseconds, and the rest of the line becomes the text of one row per tag.
 */
package britenex.buddha.view.lrcview;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 LRC 歌词文件：每行可有多个 [mm:ss.xx] 时间标签，按时间排序
 */
public class LrcDataBuilder {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * 读不了的文件返回 null；没有带时间的行返回空列表
     */
    public List<LrcRow> Buile(File file) {
        List<LrcRow> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME_TAG.matcher(line);
                List<Long> times = new ArrayList<>();
                int end = 0;
                // Tags count only while each one starts exactly where the previous one ended, so a
                // line that begins with text, or with a tag this pattern does not match, yields no
                // rows.
                while (matcher.find() && matcher.start() == end) {
                    long minutes = Long.parseLong(matcher.group(1));
                    long seconds = Long.parseLong(matcher.group(2));
                    String fraction = matcher.group(3);
                    long millis = 0;
                    if (fraction != null) {
                        millis = Long.parseLong(fraction);
                        // Scales the fraction to milliseconds: [01:02.45] gives (60 + 2) * 1000 +
                        // 450 = 62450, and a one-digit "5" would give 500.
                        millis = fraction.length() == 1 ? millis * 100 : fraction.length() == 2 ? millis * 10 : millis;
                    }
                    times.add((minutes * 60 + seconds) * 1000 + millis);
                    end = matcher.end();
                }
                String text = line.substring(end).trim();
                for (Long time : times) {
                    // "[00:10][00:50]Hi" adds two rows with the text "Hi"; the text may be empty
                    // after trim.
                    rows.add(new LrcRow(time, text));
                }
            }
        } catch (IOException e) {
            // Any read failure, a missing file included, returns null rather than the rows read so
            // far.
            return null;
        }
        // The sort is stable, so rows with equal times keep their order in the file.
        Collections.sort(rows);
        return rows;
    }
}
