/*
 * Translates numeric news category codes into a localized label or a background drawable resource
 * id; both methods switch on the same codes but cover different sets of them.
 */
package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.R;

public class NewsUtil {

    /**
     * Starts from the work_news label, so any code not listed, such as 700 or a negative value,
     * returns that label; listed codes replace it, for example 610 yields news_rumen. Each label
     * is read through the given Context, so the text follows its current resources and the Context
     * must not be null.
     */
    public static CharSequence getNewsCategoryName(Context context, int NewCategory){
        String Type = context.getString(R.string.work_news);
        switch (NewCategory){
            case 0:
                Type = context.getString(R.string.wait_reviewed);
                break;
            case 100:
                Type = context.getString(R.string.news_fayin);
                break;
            case 200:
                Type = context.getString(R.string.news_dry_goods);
                break;
            case 300:
                Type = context.getString(R.string.news_gushi);
                break;
            case 400:
                Type = context.getString(R.string.news_foyi);
                break;
            case 500:
                Type = context.getString(R.string.news_yigui);
                break;
            case 600:
                Type = context.getString(R.string.news_general);
                break;
            case 610:
                Type = context.getString(R.string.news_rumen);
                break;
            case 620:
                Type = context.getString(R.string.news_renwu);
                break;
            case 630:
                Type = context.getString(R.string.news_guoxue);
                break;
            case 640:
                Type = context.getString(R.string.news_shipin);
                break;
            case 650:
                Type = context.getString(R.string.news_fashi_zhuanlan);
                break;
            case 690:
                Type = context.getString(R.string.news_qita);
                break;
            case 1000:
                Type = context.getString(R.string.news_shijie_fojiao);
                break;
            case 1001:
                Type = context.getString(R.string.news_zhongguo_fojiao);
                break;
            case 1002:
                Type = context.getString(R.string.news_zhonghuachan);
                break;
            case 1003:
                Type = context.getString(R.string.news_shi_tu);
                break;
            case 2001:
                Type = context.getString(R.string.life);
                break;
        }
        return Type;
    }


    /**
     * Takes the category before the Context, the reverse of getNewsCategoryName. Only 0, 100, 200,
     * 300, 400, 500 and 600 get their own drawable, with 0 falling through to share news_bg3 with
     * 300; every other code, including 610 to 690, 1000 to 1003 and 2001, which do have labels,
     * keeps news_bg7.
     */
    public static int getNewsCategoryBackground(int NewCategory,Context context){
        int resId = R.drawable.news_bg7;
        switch (NewCategory) {
            case 0:
            case 300:
                resId = R.drawable.news_bg3;
                break;
            case 100:
                resId = R.drawable.news_bg;
                break;
            case 200:
                resId = R.drawable.news_bg2;
                break;
            case 400:
                resId = R.drawable.news_bg4;
                break;
            case 500:
                resId = R.drawable.news_bg5;
                break;
            case 600:
                resId = R.drawable.news_bg6;
                break;
            default:
                break;
        }
        return resId;
    }
}
