/*
 * Maps emoji text in brackets to drawable images. loadFaces reads the assets table once, filling a
 * text-to-id map and, in file order, the panel pages. replaceExpressions scans text with a bracket
 * pattern and covers each known match with an ImageSpan, loading the table first if needed.
 * buildFaceSpannable makes a single such span. One shared instance holds both the map and the
 * pages.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：从 assets/emoji 读入表情表（每行 "图片名,[文字]"，图片在 drawable 中），
 * 按页分给表情面板（每页末尾是删除键），并把文字里的 "[文字]" 换成表情图片
 */
public class FaceConversionUtil {

    /**
     * Each page gets 20 emojis plus the delete key; 45 emojis make pages of 20, 20 and 5, each
     * ending in delete.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Matches one bracketed run with no inner brackets, so in "[[a]" only "[a]" matches.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static FaceConversionUtil instance;

    /**
     * 表情面板的每一页
     */
    public final List<List<ChatEmoji>> pages = new ArrayList<>();
    private final Map<String, Integer> faces = new HashMap<>();

    public static synchronized FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读入表情表，只读一次
     */
    public synchronized void loadFaces(Context context) {
        // Only a non-empty map stops a reload, so a table that yields no entries is read again on
        // the next call.
        if (!faces.isEmpty()) {
            return;
        }
        List<ChatEmoji> all = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("emoji"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 keeps any further commas inside the text part.
                String[] parts = line.trim().split(",", 2);
                if (parts.length < 2) {
                    continue;
                }
                // A trailing ".png" is stripped to get the resource name; id 0 means there is no
                // such drawable, and the line is skipped.
                int id = context.getResources().getIdentifier(parts[0].replaceFirst("\\.png$", ""),
                        "drawable", context.getPackageName());
                if (id == 0) {
                    continue;
                }
                ChatEmoji emoji = new ChatEmoji();
                emoji.setId(id);
                emoji.setCharacter(parts[1]);
                // A repeated text keeps the id of its last line in the map, while every such line
                // still gets a panel entry.
                faces.put(parts[1], id);
                all.add(emoji);
            }
        } catch (IOException e) {
            // 没有表情表：面板为空，文字原样显示
        }
        // Rebuilt from scratch so a repeated load does not append duplicate pages.
        pages.clear();
        for (int i = 0; i < all.size(); i += PAGE_SIZE) {
            List<ChatEmoji> page = new ArrayList<>(all.subList(i, Math.min(all.size(), i + PAGE_SIZE)));
            ChatEmoji delete = new ChatEmoji();
            delete.setId(R.drawable.face_del_icon);
            page.add(delete);
            pages.add(page);
        }
    }

    /**
     * 一个表情的文字，文字上盖着表情图片，用来插入输入框
     */
    public SpannableString buildFaceSpannable(Context context, int id, String character) {
        SpannableString spannable = new SpannableString(character);
        spannable.setSpan(imageSpan(context, id), 0, character.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 把 spannable 中认识的 "[文字]" 盖上表情图片
     *
     * @param prefix 只替换以它开头的表情文字，"" 为全部
     */
    public void replaceExpressions(Context context, String prefix, Spannable spannable) {
        if (faces.isEmpty()) {
            loadFaces(context);
        }
        Matcher matcher = FACE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.group();
            Integer id = faces.get(key);
            // The match must be a known face and start with "[" plus prefix; with "" every known
            // face qualifies.
            if (id != null && key.startsWith("[" + prefix)) {
                spannable.setSpan(imageSpan(context, id), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private ImageSpan imageSpan(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // Sized to 20 dp, for example 60 px square at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
