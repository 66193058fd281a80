package britenex.buddha.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字样式：按区间着色、改字号，以及带表情的文字显示
 */
public class TextViewUtil {

    /**
     * 把 [start, end) 的文字染成 color
     */
    public static SpannableStringBuilder getColorSpannable(CharSequence text, int start, int end, int color) {
        return getSizeColorSpannable(text, start, end, 0, color);
    }

    /**
     * 把 [start, end) 的文字设成 px 像素大小
     */
    public static SpannableStringBuilder getSizeSpannable(CharSequence text, int start, int end, int px) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * [start, end) 的文字同时改字号和颜色；px 为 0 不改字号，color 为 0 不改颜色
     */
    public static SpannableStringBuilder getSizeColorSpannable(CharSequence text, int start, int end, int px, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (px > 0) {
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 显示文字，其中的 "[表情]" 换成表情图片
     */
    public static void setText(TextView textView, String text, Context context) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
        textView.setText(spannable);
    }

    /**
     * 显示 HTML 文字，其中的 "[表情]" 换成表情图片
     */
    public static void setHtmlText(TextView textView, String html, Context context) {
        SpannableString spannable = new SpannableString(Html.fromHtml(html == null ? "" : html));
        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
        textView.setText(spannable);
    }

    /**
     * 纯文字转成 HTML：换行变成 &lt;br&gt;
     */
    public static String toHtml(String text) {
        return text == null ? "" : text.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
