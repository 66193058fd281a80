/*
 * Tells the app builds apart by their package name. Static helpers map the package to a channel
 * code string or a numeric channel id, test for one specific package, or open an app-store details
 * page. The public constructor instead calls back the one PackageJudge method that matches the
 * package. The channel lookups only consult the package when Config.isRelease is true; otherwise
 * they return the value 501.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import britenex.buddha.config.Config;
import britenex.buddha.interf.PackageJudge;

public class PackageJudgeUtil {
    private PackageJudge judge;

    /**
     * Keeps the no-argument form private, so instances are made only through the callback
     * constructor below.
     */
    private PackageJudgeUtil() {
    }

    public static String getChannelCode(Context context) {
        // Non-release builds return 501 regardless of package.
        if (!Config.isRelease) {
            return "501";
        } else {
            String packageName = context.getPackageName();
            // Codes here differ from getChannelId for most packages; for example, aofo.baifo gives
            // "104" here but 500 there. Only aofo.kyzhc, aofo.zhc and buddha.sqy get the same
            // number from both methods.
            switch (packageName) {
                case "aofo.baifo":
                    return "104";
                case "aofo.kyzhc":
                    return "302";
                case "aofo.fj":
                    return "102";
                case "aofo.wnl":
                    return "103";
                case "aofo.zhc":
                    return "301";
                case "aofo.fjyy":
                    return "101";
                case "buddha.sqy":
                    return "201";
            }
        }
        // Any other package, including britenex.buddha, falls back to "100".
        return "100";
    }

    public  static int getChannelId(Context context) {
        if (!Config.isRelease) {
            return 501;
        } else {
            String packageName = context.getPackageName();
            switch (packageName) {
                case "aofo.baifo":
                    return 500;
                case "aofo.kyzhc":
                    return 302;
                case "aofo.fj":
                    return 200;
                case "aofo.wnl":
                    return 400;
                case "aofo.zhc":
                    return 301;
                case "aofo.fjyy":
                    return 300;
                case "buddha.sqy":
                    return 201;
            }
        }
        // Unlisted packages get 100, the numeric form of the fallback code.
        return 100;
    }

    public static boolean isBaifoPackage(Context context) {
        // Putting the literal first means a null package name yields false instead of throwing;
        // the other isXxxPackage checks follow the same pattern.
        if ("aofo.baifo".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isFjyyPackage(Context context) {
        if ("aofo.fjyy".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }
    public static boolean isFjPackage(Context context) {
        if ("aofo.fj".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isBuddhaPackage(Context context) {
        if ("britenex.buddha".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isSeafjPackage(Context context) {
        if ("aofo.seafj".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isZhcPackage(Context context) {
        if ("aofo.zhc".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isSeaPackage(Context context) {
        if ("britenex.sea".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isSqyPackage(Context context) {
        if ("buddha.sqy".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isWnlPackage(Context context) {
        if ("aofo.wnl".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isZhchanPackage(Context context) {
        if ("aofo.zhchan".equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static void openMarketDetails(Context context, String channelCode, String packageName) {
        try {
            if (TextUtils.isEmpty(channelCode)) return;

            // The value passed as channelCode becomes the id query of the market: URI, so it names
            // the app whose details page opens.
            Uri uri = Uri.parse("market://details?id=" + channelCode);
            Intent appMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                // Restricts the Intent to one store app; without it, Android chooses among all
                // handlers of the market: scheme.
                appMarket.setPackage(packageName);
            }
            // Needed when context is not an Activity, because starting an Activity from another
            // kind of context requires a new task.
            appMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls exactly one judge callback that matches the package. With a null judge, or an unlisted
     * package such as britenex.sea, no callback is made.
     */
    public PackageJudgeUtil(Context context, PackageJudge judge) {
        this.judge = judge;
        if (judge == null) {
            return;
        }
        String packageName = context.getPackageName();
        // Each case breaks after its callback, so at most one PackageJudge method runs per
        // construction. britenex.buddha triggers onBuddha here even though the channel lookups
        // treat it as unlisted.
        switch (packageName) {
            case "aofo.baifo":
                this.judge.onBaifo();
                break;
            case "aofo.kyzhc":
                this.judge.onKyzhc();
                break;
            case "aofo.fj":
                this.judge.onFj();
                break;
            case "britenex.buddha":
                this.judge.onBuddha();
                break;
            case "aofo.wnl":
                this.judge.onWnl();
                break;
            case "aofo.zhc":
                this.judge.onZhc();
                break;
            case "aofo.fjyy":
                this.judge.onFjyy();
                break;
            case "buddha.sqy":
                this.judge.onSqy();
                break;
        }
    }
}
