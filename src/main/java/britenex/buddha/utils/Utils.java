/*
 * A grab bag of static helpers used across the app: screen and system-bar measurements, conversion
 * between px, dp and sp, version and device lookups, formatting of counts, durations and dates,
 * loading of offering pictures, frame-animation control and rewriting of media URLs. The only
 * field Utils owns is the click timestamp that both click-throttling checks read and write.
 * setLocale writes Config.isRelease, and toTraditionalChinese reads it to decide whether to
 * convert. Several helpers reach the app through MainApplication.instance instead of a passed
 * Context, so they depend on that being set. Many failures are caught inside the method and become
 * a fallback value such as 0, an empty string or null, or are handed to ExCatch.catchUpLoad.
 */
package britenex.buddha.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import taobe.tec.jcc.JChineseConvertor;

public class Utils {

    /**
     *  获取当前设备的系统属性 如：版本号、SDK版本号、华为、小米 手机信息
     */
    public static String getBuildInfo() {
        // Collects one name=value line per field declared on android.os.Build, each read
        // statically with get(null) after setAccessible so non-public fields are included. A
        // single exception, for instance a null value whose toString fails, ends the whole loop,
        // and the lines gathered before it are still returned.
        StringBuffer sb = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                sb.append(name + "=" + value);
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static int getDayOfMonth(){
        // Day of the current month, starting at 1, in the device's default time zone.
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getLastDayOfMonth(){
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to the month's actual last day, so the result is 28 to 31, e.g. 29
        // for February in a leap year; formatting it as dd and parsing it back just yields that
        // day number.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.parseInt(sdf.format(calendar.getTime()));
    }

    public static int getNavigationBarHeight(Activity activity){
        Resources resources = activity.getResources();
        //获取NavigationBar的高度
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        // There is no check on resourceId here. If the platform has no navigation_bar_height
        // dimen, the id is 0 and getDimensionPixelSize throws Resources.NotFoundException, whereas
        // getNavigationBarHeightIfShown returns 0 in that case.
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    public static int getNavigationBarHeightIfShown(Context context){
        Resources resources = context.getResources();

        //获取NavigationBar的高度
        int heightResId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int naviHeight = 0;
        // The height is reported only when the dimen exists and hasNavigationBar says a bar is
        // present; otherwise the result is 0, so callers can add it unconditionally.
        if(heightResId > 0 && Utils.hasNavigationBar(context)){
            naviHeight = resources.getDimensionPixelSize(heightResId);
        }
        return naviHeight;
    }

    public static String getProcessNameByPid(Context context, int pid) {
        // Looks through the process list that ActivityManager exposes for the given pid; returns
        // null both when that list is unavailable and when no entry matches.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if(runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if(procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();

        //获取statusBar height(状态栏高度)
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        // Same lookup as getNavigationBarHeight but for the status_bar_height dimen, with the same
        // exception when the dimen id is 0.
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }

    public static String joinBeanList(List<GDBuddhaBean> beans){
        // Joins each element's string form with commas and no trailing separator: three beans give
        // a,b,c, and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < beans.size(); i ++){
            sb.append(beans.get(i));
            if(i != beans.size() - 1){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 返回文字的宽度
     */
    public static int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The width comes from the pixel bounds that getTextBounds returns for the whole text,
        // measured from the drawing origin to the right edge of the glyphs, not from the advance
        // width used for layout.
        int width = bounds.left + bounds.width();
        return width;
    }

    public static Uri getFileUri(Context ctx,File f){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return FileProvider.getUriForFile(ctx,"britenex.buddha.fileprovider", f);
        }
        return Uri.fromFile(f);
    }

    public static int getVersionCode() {
        try {
            // Reads the installed versionCode of this app through MainApplication.instance; the
            // result is 0 only when the package manager cannot find the app's own package.
            return MainApplication.instance.getPackageManager().getPackageInfo(MainApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            // Returns an empty string, not null, on any failure.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionNameWithPrefix(Context ctx) {
        try {
            // Same lookup as getVersionName; the string concatenation turns a null versionName
            // into the text null instead of returning null.
            return "" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("NewApi")
    public static Point getScreenSize(Context c) {
        int w;
        int h;
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display including system bars, unlike getMetrics. It
        // needs API 17, and the NewApi suppression only silences the lint warning about that
        // level.
        display.getRealMetrics(displayMetrics);

            w = displayMetrics.widthPixels;
            h = displayMetrics.heightPixels;

        Point size = new Point();
        size.set(w, h);
        return size;
    }

    public static int getBottomBarHeight(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // dm comes from getMetrics, the display size available to the app, and rect from the decor
        // view's visible frame, which leaves out areas such as the status bar and an open soft
        // keyboard. The difference is the height of whatever the visible frame excludes.
        return dm.heightPixels - rect.height();
    }

    /**
     * 根据相隔的天数生成开始时间的描述
     * @param prefix 相隔的天数
     */
    public static String getDayLabelWithTime(Context context, String strStartTime, int prefix) {
        // Expects a date, one space, then a time of at least five characters: a time part of
        // 08:30:00 gives 08:30. Without a space, split()[1] throws ArrayIndexOutOfBoundsException.
        String time = strStartTime.split(" ")[1].substring(0, 5);
        String label = "";
        // prefix counts days from today. 0 shows only the time, 1 and 2 put the tomorrow and
        // day-after labels before it, and any other value, e.g. 5, gives 5 plus the days suffix
        // with the time left out.
        switch (prefix) {
            case 0:
                label = time + context.getResources().getString(R.string.gx_start);
                break;
            case 1:
                label = context.getResources().getString(R.string.gx_mingtian)  +
                        time + context.getResources().getString(R.string.gx_start);
                break;
            case 2:
                label = context.getResources().getString(R.string.gx_houtian)  +
                        time + context.getResources().getString(R.string.gx_start);
                break;
            default:
                label = prefix + context.getResources().getString(R.string.gx_dayh) +
                        context.getResources().getString(R.string.gx_start);
                break;
        }
        return label;
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     * @param editor  输入框
     */
    public static void hideKeyboard(Context context, EditText editor) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the editor's window, so the editor must be attached; a detached
        // view yields no token, and the keyboard stays as it is.
        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    public static void setImmersiveMode(Activity activity){
        int flag = 0;

        // On KitKat and later the flags hide both the status and navigation bars. Plain IMMERSIVE,
        // not IMMERSIVE_STICKY, means a swipe brings the bars back, and they stay until these
        // flags are set again. Older versions can only hide the navigation bar, which returns on
        // the next touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_IMMERSIVE|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }else {
            flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // setSystemUiVisibility replaces the previous flag set rather than adding to it, so other
        // visibility flags set on the decor view are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 判断app的进程是否不在前台，不在前台时返回true
     */
    public static boolean isAppInForeground(Context context) {
        boolean appRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true only when a process named after the package is found and its importance is
        // anything other than IMPORTANCE_FOREGROUND. A foreground process, or no matching process
        // at all, gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // app不在前台
                    appRunning = true;
                }
                // Only the first entry whose name equals the package name is examined.
                break;
            }
        }
        return appRunning;
    }

    /**
     * Time of the last accepted click in milliseconds, shared by isClickIntervalPassed and
     * isRapidClick. Both read and update it, so a click accepted by any caller starts a new 500 ms
     * window for every other caller.
     */
    private static long lastClickTime;

    public static boolean isClickIntervalPassed() {
        long time = Calendar.getInstance().getTimeInMillis();
        // Accepts a click only when more than 500 ms have passed since the last accepted one, and
        // moves the timestamp only then: clicks at 0, 300 and 600 ms give true, false, true.
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否快速点击 两次点击间隔不能少于500ms
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = (currentTime - lastClickTime);
        // This check has the opposite sense to isClickIntervalPassed: true means too fast. An
        // elapsed time of 0 or less, e.g. after the device clock moves back, is not treated as
        // rapid. The timestamp is updated only when a click is let through, so clicks 400 ms apart
        // give false, true, false, true.
        if (0 < elapsedTime && elapsedTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 是否为合法的身份证号
     */
    public static boolean isIdCardNumber(String number) {
        // Accepts exactly 15 or 18 characters: all digits except the last, which may be any ASCII
        // letter or digit. matches() requires the whole string to fit, and no checksum or date
        // check is done. A null number throws.
        String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        return Pattern.compile(regex).matcher(number).matches();
    }

    /**
     * 判断view是否可见且必须的adapter里面有item
     */
    public static boolean isVisibleAndNotEmpty(View view, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // Both arguments must be non-null. An INVISIBLE or GONE view gives false even when the
        // adapter has items.
        if (view.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 检查包是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; that is caught
            // here and leads to false below.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 判断某个时间有没有超出规定的间隔
     *
     * @param dateTimeText         时间转换成为专门的字符串
     * @param durationLimitInHours 距离当前时间的间隔
     * @return TRUE代表超了规定时间
     */
    public static boolean isDateOutdated(String dateTimeText, int durationLimitInHours) {
        // A missing time string counts as outdated, so callers refresh when nothing was recorded.
        // Otherwise the text must be in DateUtil.FORMAT_DATE_TIME_SECONDS, the same format the
        // current time is rendered in before both go to DateUtil for the hour comparison.
        if (TextUtils.isEmpty(dateTimeText)) return true;

        String strNow = DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS);
        return DateUtil.isDurationAtLeastFormatted(dateTimeText, strNow,
                durationLimitInHours, DateUtil.FORMAT_DATE_TIME_SECONDS, 1);
    }

    public static String getFullImageUrl(String strUrl) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        } else if (strUrl.contains("http:") || strUrl.contains("https:") ||
                strUrl.contains("file:")) {
            // The scheme test uses contains, so any value that includes http:, https: or file:
            // anywhere is returned unchanged.
            return strUrl;
        }
        // Every other value is treated as a path relative to Config.APP_BASE_URL and appended
        // directly, with no separator added.
        return Config.APP_BASE_URL + strUrl;
    }

    /**
     * 判断是否凌晨更新，先要在SharedPerference里面设置zero_update_time的时间，比对当前时间即可
     */
    public static boolean shouldUpdateAtZero(Context ctx) {
        // The key holds the start of the day on which the last update ran, formatted with seconds.
        // On first use it is missing, so today's start is stored and true is returned.
        String lastZeroUpdateTime = SpUtil.getString2(ctx, "zero_update_time");
        if (TextUtils.isEmpty(lastZeroUpdateTime)) {
            String strTodayFormatted = DateUtil.formatMillis(DateUtil.getTodayStart(), DateUtil.FORMAT_DATE_TIME_SECONDS);
            SpUtil.putString2(ctx, "zero_update_time", strTodayFormatted);
            return true;
        }

        // Storing today's start rather than the current time anchors the next comparison to
        // midnight, whatever time of day this call runs.
        if (DateUtil.isAtLeastOneDayApart(lastZeroUpdateTime, DateUtil.getNowDateTimeText())) {
            String strTodayFormatted = DateUtil.formatMillis(DateUtil.getTodayStart(), DateUtil.FORMAT_DATE_TIME_SECONDS);
            SpUtil.putString2(ctx, "zero_update_time", strTodayFormatted);
            return true;
        }

        return false;
    }

    /**
     * 初始化语言
     */
    public static void setLocale(Context ctx, Locale locale) {
        try {
            Locale myLocale;
            // Changes the locale of this context's Resources through updateConfiguration. Views
            // already inflated keep their old strings until they are recreated.
            Resources res = ctx.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            if (locale != null) {
                myLocale = locale;
                conf.locale = myLocale;
            } else {
                conf.locale = Locale.SIMPLIFIED_CHINESE;
            }

            res.updateConfiguration(conf, dm);
            // Sets Config.isRelease from the locale's country. Only the country of
            // Locale.TRADITIONAL_CHINESE makes it false, which is the state toTraditionalChinese
            // checks before converting; every other country, including the simplified one, makes
            // it true.
            if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                Config.isRelease = true;
            } else if (locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                Config.isRelease = false;
            } else {
                Config.isRelease = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs the ACCESS_NETWORK_STATE permission. No active network gives false, and a Wi-Fi
        // network that is still connecting counts as not connected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否包含违禁词
     */
    public static boolean containsForbiddenWord(String string) {
        // A plain substring test against each entry of R.array.chat_forbid that returns at the
        // first hit; null or empty text is never forbidden. The array is read from
        // MainApplication.instance, so it follows that context's current configuration.
        if (!TextUtils.isEmpty(string)) {
            Resources res = MainApplication.instance.getResources();
            String[] forbiddenWordList = res.getStringArray(R.array.chat_forbid);
            for (int i = 0; i < forbiddenWordList.length; i++) {
                if (string.contains(forbiddenWordList[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Drawable loadDrawableFromUrl(String urlString) {
        Drawable d = null;
        try {
            // The download runs on the calling thread. On the main thread Android throws
            // NetworkOnMainThreadException, which is not an IOException and so escapes this catch.
            // An IOException, or data that cannot be decoded, returns null.
            URL url = new URL(urlString);
            InputStream is = url.openStream();
            d = Drawable.createFromStream(is, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (d == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return d;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources res=context.getResources();
        // Starts from the framework's config_showNavigationBar boolean, which counts as false when
        // that resource is absent.
        int resourceId=res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            hasNavigationBar = res.getBoolean(resourceId);
        }
        try {
            // The hidden android.os.SystemProperties.get is reached by reflection.
            // qemu.hw.mainkeys set to 1 means hardware keys and so no bar, while 0 forces a bar.
            // Any reflection failure is ignored, and the resource value stands.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass,"qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }

        return hasNavigationBar;
    }

    /**
     * 根据文本,文本的最大行数,文本框的宽度,字体字号计算出能容纳下的文本高度
     */
    public static int getTextHeightForLines(TextView tv, String string, int maxWidth, int maxLine) {
        Log.i("Alex", "宽度是" + maxWidth);
        TextPaint textPaint = tv.getPaint();
        // Lays out the whole text at maxWidth with the TextView's paint, a spacing multiplier of 1
        // and no extra spacing, so heights match a TextView that has no custom line spacing.
        StaticLayout staticLayout = new StaticLayout(string, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        if ((staticLayout.getLineCount()) > maxLine) {
            //如果行数大于最大行数,获得截取到最大行的字符串末尾字符的角标
            int startOffSet = staticLayout.getLineStart(maxLine);

            // getLineStart(maxLine) is the offset where the first line beyond the limit starts,
            // since line numbers are zero-based. Cutting one character before it drops the final
            // character of the last allowed line before measuring again. With maxLine 2 and five
            // laid-out lines, only the first two lines are measured.
            CharSequence charSequence = string.substring(0, startOffSet - 1);
            //获得在该宽度可容纳最大行数内字符串的高度
            int height = (new StaticLayout(charSequence, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false)).getHeight();
            return height;
        } else {
            return staticLayout.getHeight();
        }

    }


    public static <T> String toJsonString(List<Map<String, T>> list_map) {
        // Gson serialises the list as a JSON array with one object per map; a new Gson is built on
        // each call.
        Gson gson = new Gson();
        return gson.toJson(list_map);
    }

    public static String getOverseasCountryName(Context mContext, String city) {
        String countryName = "";
        String[] citys = mContext.getResources().getStringArray(R.array.sea_citys);
        if (TextUtils.isEmpty(city)) {
            countryName = "海外其它";
            return countryName;
        }
        // Checks the city against the first nine entries of R.array.sea_citys in order, and the
        // first entry contained in the city wins. The array must have at least nine entries when
        // no earlier one matches, or indexing throws. A match on the ninth entry, or no match at
        // all, gives the same catch-all name as an empty city.
        if (city.contains(citys[0])) {
            countryName = "泰国";
        } else if (city.contains(citys[1])) {
            countryName = "缅甸";
        } else if (city.contains(citys[2])) {
            countryName = "斯里兰卡";
        } else if (city.contains(citys[3])) {
            countryName = "尼泊尔";
        } else if (city.contains(citys[4])) {
            countryName = "老挝";
        } else if (city.contains(citys[5])) {
            countryName = "马来西亚";
        } else if (city.contains(citys[6])) {
            countryName = "印度尼西亚";
        } else if (city.contains(citys[7])) {
            countryName = "新加坡";
        } else if (city.contains(citys[8])) {
            countryName = "海外其它";
        } else {
            countryName = "海外其它";
        }
        return countryName;
    }

    /**
     * 检测当前系统是否安装了分享平台的应用
     */
    public static boolean isShareAppInstalled(Context ctx, Activity act, SHARE_MEDIA platform) {
        boolean qqInstalled = false;
        try {
            // A failure inside the share SDK is treated as installed, so the caller goes ahead
            // with the share instead of reporting the app missing.
            qqInstalled = UMShareAPI.get(act).isInstall(act, platform);
        } catch (Exception e) {
            e.printStackTrace();
            qqInstalled = true;
        }
        return qqInstalled;
    }

    public static String toTraditionalChinese(String str) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(str)) return "";

        try {
            try {
                // The text is converted to traditional characters only while Config.isRelease is
                // false, which setLocale sets for the traditional Chinese country; otherwise it
                // comes back unchanged. A conversion failure also returns the original text.
                if (!Config.isRelease) {
                    str = JChineseConvertor.getInstance().s2t(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //处理数字带万的金额，去掉小数末尾的0。311170格式化为31.11万
    public static String formatWanCount(Context ctx, int Income) {
        String tempIncome = Integer.toString(Income);
        // Works on the decimal digits. From five digits up, everything but the last four digits is
        // the wan part, the next two digits become the decimals, and the last two digits are
        // dropped without rounding. 311170 gives 31.11, 310000 gives 31.00 trimmed to 31, and
        // 315000 gives 31.50 trimmed to 31.5, each followed by R.string.wan. Below 10000 the plain
        // number is returned.
        if (tempIncome.length() >= 5) {
            tempIncome = tempIncome.substring(0, tempIncome.length() - 4).toString() + "." + tempIncome.substring(tempIncome.length() - 4, tempIncome.length() - 2).toString();
            // Trims trailing zeros of the two decimals. When both are zero the point goes too;
            // when only the last is zero, one digit goes.
            if (Integer.parseInt(tempIncome.substring(tempIncome.length() - 1, tempIncome.length())) == 0) {
                if (Integer.parseInt(tempIncome.substring(tempIncome.length() - 2, tempIncome.length() - 1)) == 0) {
                    tempIncome = tempIncome.substring(0, tempIncome.length() - 3).toString() + ctx.getString(R.string.wan);
                } else {
                    tempIncome = tempIncome.substring(0, tempIncome.length() - 1).toString() + ctx.getString(R.string.wan);
                }
            } else {
                tempIncome += ctx.getString(R.string.wan);
            }

        }
        return tempIncome;
    }

    public static String removeZeros(String in){
        // Strips every 0 character anywhere in the text, not only leading or trailing ones: 10203
        // becomes 123. Null gives an empty string.
        if(in != null)
            return in.replaceAll("0", "");
        return "";
    }

    public static String formatWanCountLarge(Context ctx, int Income) {
        String tempIncome = Integer.toString(Income);
        // Uses the same digit slicing and zero trimming as formatWanCount, but only from six
        // digits. Values below 100000, such as 99999, stay plain numbers, and 123456 gives 12.34
        // followed by the wan string.
        if (tempIncome.length() >= 6) {
            tempIncome = tempIncome.substring(0, tempIncome.length() - 4).toString() + "." + tempIncome.substring(tempIncome.length() - 4, tempIncome.length() - 2).toString();
            if (Integer.parseInt(tempIncome.substring(tempIncome.length() - 1, tempIncome.length())) == 0) {
                if (Integer.parseInt(tempIncome.substring(tempIncome.length() - 2, tempIncome.length() - 1)) == 0) {
                    tempIncome = tempIncome.substring(0, tempIncome.length() - 3).toString() + ctx.getString(R.string.wan);
                } else {
                    tempIncome = tempIncome.substring(0, tempIncome.length() - 1).toString() + ctx.getString(R.string.wan);
                }
            } else {
                tempIncome += ctx.getString(R.string.wan);
            }

        }
        return tempIncome;
    }


    /**
     * 格式化时间间隔
     */
    public static String formatDateSpacing(String spacing) {
        if(spacing!=null){
            // Acts only when the last 0 in the text is at index 3. It keeps the first two
            // characters, drops those at indexes 2 and 3, and joins the rest after a space, so
            // 12:05 becomes 12 5. Other text is returned unchanged, and null becomes an empty
            // string.
            int index = spacing.lastIndexOf("0");
            if(index == 3)
                spacing = spacing.substring(0,2)+" "+spacing.substring(4,spacing.length());
        }else{
            spacing = "";
        }
        return spacing;
    }

    public static int pxToDp(Context ctx,float pxValue){
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Divides by the display density and adds 0.5 before truncating, which rounds positive
        // results to the nearest integer: 100 px at density 3 is 33.3, giving 33.
        return (int) (pxValue / scale + 0.5f);

    }

    public static int dpToPx(Context ctx,float dpValue ){
        float dp ;
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Multiplies by the density and rounds the same way: 10 dp at density 2.75 is 27.5, giving
        // 28.
        dp = dpValue * scale+0.5f;
        return  (int) dp;
    }

    public static int pxToSp(Context ctx,float pxValue){
        // Uses scaledDensity, which includes the user's font size setting, so the result changes
        // with that setting, unlike pxToDp.
        final float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    //dip转换为px像素
    public static int dipToPx(Context c, int dip) {
        // applyDimension returns the exact float, and the cast truncates without the 0.5 offset.
        // So 10 dip at density 2.75 gives 27 here but 28 from dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, c.getResources().getDisplayMetrics());
    }

    public static void loadFoxiangImage(Context context,int id,int beadType,ImageView ivBg){
        try{
            // Index 0 and out-of-range ids fall back to the default image. For bead types 1 and 2,
            // a PNG named from BUDDHA_IMAGE_NAMES[id][beadType] in the foxiang folder of the temp
            // directory is used when present. Otherwise, and for every other bead type, the
            // bundled BUDDHA_IMAGE_RES[id] drawable is shown.
            if (id > 0 && id < FoTangConstants.BUDDHA_IMAGE_RES.length) {
                if (beadType >= 1 && beadType <= 2) {
                    if (id > 0 && id < FoTangConstants.BUDDHA_IMAGE_NAMES.length) {
                        // beadType indexes the names table directly, so each row needs at least
                        // three columns; a shorter row throws, and the exception ends up in the
                        // catch below.
                        String url = PathUtil.getTempDir() + "/foxiang/" + FoTangConstants.BUDDHA_IMAGE_NAMES[id][beadType] + ".png";
                        File file = new File(url);
                        if(file.exists()) {
                            // decodeFile returns null for a file it cannot decode, and then the
                            // image view is cleared instead of falling back to the bundled
                            // drawable.
                            Bitmap bmp = BitmapFactory.decodeFile(url);
                            ivBg.setImageBitmap(bmp);
                            return;
                        }
                    }
                    ivBg.setImageResource(FoTangConstants.BUDDHA_IMAGE_RES[id]);
                } else {
                    ivBg.setImageResource(FoTangConstants.BUDDHA_IMAGE_RES[id]);
                }
            } else {
                ivBg.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
            }
        }catch(Exception e){
            // Exceptions, including out-of-range table lookups, are passed to ExCatch.catchUpLoad,
            // and the view keeps whatever it showed before.
            ExCatch.catchUpLoad(e);
        }
    }

    public static byte[] readFileBytes(String path){
        byte[] buffer = new byte[0];
        // A missing path gives an empty array.
        if(!new File(path).exists()){
            return buffer;
        }
        File file = null;
        try {
            file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int. On an I/O error the stack trace
            // is printed, and whatever buffer exists at that point is returned.
            buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    public static void setLevelImage(int level,ImageView ivLevel){
        try{
            // Levels that are valid indexes of OFFERING_IMAGE_RES map straight to that image.
            if(level >=0 && level < FoTangConstants.OFFERING_IMAGE_RES.length){
                ivLevel.setImageResource(FoTangConstants.OFFERING_IMAGE_RES[level]);
            }else{
                // For other levels, up to 7 (which includes negatives) shows image 1, up to 17
                // shows image 8, and up to the table length shows image 20; anything larger leaves
                // the view unchanged. An index beyond the table throws and is handed to ExCatch.
                if(level <=7){
                    ivLevel.setImageResource(FoTangConstants.OFFERING_IMAGE_RES[1]);
                }else if(level <=17){
                    ivLevel.setImageResource(FoTangConstants.OFFERING_IMAGE_RES[8]);
                }else if(level <=FoTangConstants.OFFERING_IMAGE_RES.length){
                    ivLevel.setImageResource(FoTangConstants.OFFERING_IMAGE_RES[20]);
                }
            }
        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 格式化次数（统计的数字保留两位小数，如果两位小数都是0，则只显示整数部分）
     * 格式化后，如果以.0结尾的，去掉.0
     */
    public static String formatCountWithWan(Context ctx, int num) {
        String strNum = "0";

        if (num >= 10000) {
            // From 10000 up, the count is shown in units of ten thousand, rounded by DecimalFormat
            // to two decimals, with trailing zeros then trimmed. 12345 gives 1.23, 15000 gives
            // 1.50 then 1.5, and 20000 gives 2.00 then 2, each followed by the
            // dynamics_push_dian_wan string. Positive counts below 10000 print as they are, and
            // zero or negative counts stay 0.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            strNum = decimalFormat.format(((double) num) / 10000);
            if (strNum.contains(".00"))
                strNum = strNum.substring(0, strNum.length() - 3);
            else if (strNum.lastIndexOf("0") == strNum.length() - 1)
                strNum = strNum.substring(0, strNum.length() - 1);
            if (strNum == null)
                return strNum;

            strNum = strNum + ctx.getString(R.string.dynamics_push_dian_wan);
        } else if (num > 0) {
            strNum = String.valueOf(num);
        }
        return strNum;
    }

    public static int spToPx(Context context,float sp ) {
        // Scales by scaledDensity, so the result follows the user's font size setting; it rounds
        // the same way as dpToPx.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return  (int) (sp * scale + 0.5f);
    }

    public static String formatCountShort(Context ctx, int num) {
        String strNum;

        // Same formatting as formatCountWithWan, except that zero and negative counts give an
        // empty string instead of 0.
        if (num >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            strNum = decimalFormat.format(((double) num) / 10000);
            if (strNum.contains(".00"))
                strNum = strNum.substring(0, strNum.length() - 3);
            else if (strNum.lastIndexOf("0") == strNum.length() - 1)
                strNum = strNum.substring(0, strNum.length() - 1);
            if (strNum == null)
                return strNum;

            strNum = strNum + ctx.getString(R.string.dynamics_push_dian_wan);
        } else if (num > 0) {
            strNum = String.valueOf(num);
        } else {
            strNum = "";
        }
        return strNum;
    }

    public static void startFrameAnimation(ImageView imageView, int frameIndex) {
        // Sets the drawable resource first and starts it only if it inflates to an
        // AnimationDrawable; any other drawable is simply shown.
        imageView.setImageResource(frameIndex);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    public static String stripUrlHost(String media){
        try {
            if (media.contains("http") || media.contains("https")) {
                int index = media.indexOf("/", 9);
                media = media.substring(index);
                media.replace("//", "/");
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

        return media;
    }

    public static void resetFrameAnimation(ImageView imageView, int frameIndex) {
        // Acts only when an animation is already showing. It stops it, clears the view with
        // resource 0 so that the next setImageResource counts as a change even for the same id,
        // then starts the newly loaded drawable. The cast assumes frameIndex also inflates to an
        // AnimationDrawable.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
            imageView.setImageResource(0);
            imageView.setImageResource(frameIndex);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else if (drawable instanceof BitmapDrawable) {
        }
    }

    public static String formatSpeed(int kb_per_sec) {
        // Below 1024, whole KB/s are printed. From 1024 up, %f prints six decimals in the default
        // locale, so 1536 gives 1.500000MB/s.
        if (kb_per_sec < 1024) {
            return String.format("%dKB/s", kb_per_sec);
        } else {
            double mb = kb_per_sec / 1024.0;
            return String.format("%fMB/s", mb);
        }
    }

    public static void stopFrameAnimation(ImageView imageView) {
        // Stops an AnimationDrawable in place, leaving its current frame on screen; other
        // drawables are ignored.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }
    }

    /**
     * 格式化秒为分 秒
     */
    public static String formatMinuteSecond(int sourceSecond) {
        // Uses integer division and remainder without zero padding: 125 gives 2:5, and 59 gives
        // 0:59.
        return (sourceSecond / 60) + ":" + (sourceSecond % 60);
    }

    public static String  formatRelativeTimeAgo(Context ctx, String pubTime) {
        String dateDiff = RelativeDateFormat.formatRelativeTime(ctx, pubTime);
        // RelativeDateFormat produces the relative wording; the before suffix is appended only
        // when that text does not already contain it, so the suffix never appears twice.
        boolean bContainsBefore = dateDiff.contains(ctx.getString(R.string.gx_before));
        if (!bContainsBefore) {
            dateDiff = dateDiff + ctx.getString(R.string.gx_before);
        }
        return dateDiff;
    }

    /**
     * 获取当前窗口可见区域的高度
     */
    public static int getVisibleDisplayHeight(Activity activity){
        Rect rect = new Rect();
        //取得当前视图的ROOT VIEW
        View root = activity.getWindow().getDecorView();
        // The visible frame excludes the status bar and any area covered by a soft keyboard, so
        // the returned height shrinks while the keyboard is open.
        root.getWindowVisibleDisplayFrame(rect);
        LogUtil.getInstance().logDebug("getDecorViewHeight", "" + rect.height());
        Utils.getBottomBarHeight(activity);
        getNavigationBarHeight(activity);
        return rect.height();
    }

    /**
     * 切换 阿里视频服务器地址
     */
    public static String appendMediaPort(String media) {
        try {
            // Only non-empty URLs on the media host that lack :8080 are changed, and replace
            // rewrites every occurrence of .com in the string. Errors go to ExCatch, and the input
            // is then returned unchanged.
            if (!TextUtils.isEmpty(media))
                if (media.contains("media.videohost.example") && !media.contains(":8080")) {
                    return media.replace(".com", ".com:8080");
                }
        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }
        return media;
    }

    /**
     * 获取机器码
     */
    public static String getDeviceId2(){
        try {
            // getDeviceId needs the READ_PHONE_STATE permission. A SecurityException or any other
            // failure yields an empty string, while a null from getDeviceId itself is passed
            // through as null.
            TelephonyManager tm = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // 得到设备的唯一标识符
            return tm.getDeviceId();
        }catch (Exception e){
        }
        return "";
    }

    /**
     * 打开别人的个人中心
     */
    public static void openUserCenter(Context ctx, String userCode) {
        try {
            // An empty or null code opens nothing. Each branch below starts
            // OtherUserCenterActivity with the code in the user_code extra, whether or not a user
            // is logged in and whether or not the code is their own. Failures go to ExCatch.
            if (TextUtils.isEmpty(userCode))
                return;
            UserInfo ui = MainApplication.userInfo;
            if (ui == null) {
                ctx.startActivity(new Intent(ctx, OtherUserCenterActivity.class).putExtra("user_code", userCode));
            } else if (ui != null && ui.getCode().equals(userCode)) {
                Intent intent = new Intent(ctx, OtherUserCenterActivity.class);
                intent.putExtra("user_code", userCode);
                ctx.startActivity(intent);
            } else {
                ctx.startActivity(new Intent(ctx, OtherUserCenterActivity.class).putExtra("user_code", userCode));
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public static Object[] toObjectArray(Object... args) {
        // Java's varargs packing does the work: separate arguments come back as a new Object[],
        // while a single Object[] argument is returned as that same array.
        return args;
    }

    public static String getStackTraceString(Throwable tr){
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the full trace, with its causes, into an in-memory writer and returns that text,
        // the same output printStackTrace would write to stderr.
        tr.printStackTrace(pw);
        pw.close();
        String errorLog = sw.toString();//查看报错信息

        return errorLog;
    }

    public static String getFutureTimeString(){
        long previousTime = System.currentTimeMillis();
        // Thirty minutes from now, rendered in the default locale's MEDIUM date and time style, so
        // the exact text varies with the device language.
        long afterTime = previousTime + 30 * 60 * 1000;//30分钟后的毫秒值
        Date date = new Date(afterTime);
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
        return df.format(date);
    }

    public static String formatDuration(int totalSecondsCount){
        StringBuilder sb = new StringBuilder();
        // Under a minute gives 00:ss, e.g. 7 gives 00:07. Above an hour gives hh:mm:ss, e.g. 3725
        // gives 01:02:05. Otherwise the result is mm:ss, e.g. 125 gives 02:05. Each field is only
        // padded up to two digits, so larger hour counts simply widen.
        if(totalSecondsCount < 60){
            sb.append("00:").append(totalSecondsCount < 10 ? "0"+totalSecondsCount:totalSecondsCount);
            return sb.toString();
        }
        if(totalSecondsCount > 3600){
            int hours = totalSecondsCount / 3600;
            int seconds = totalSecondsCount % 60;
            int minutes = (totalSecondsCount % 3600) / 60;
            sb.append(( hours < 10 ? "0" + hours : hours)).append(":")
                    .append(( minutes < 10 ? "0" + minutes : minutes)).append(":")
                    .append(( seconds < 10 ? "0" + seconds : seconds));
        }else{
            int minutes = totalSecondsCount / 60;
            int seconds = totalSecondsCount % 60;
            sb.append(( minutes < 10 ? "0" + minutes : minutes)).append(":")
                    .append(( seconds < 10 ? "0" + seconds : seconds));
        }
        return sb.toString();
    }

    public static List<Integer> getWeekDateParts(){
        // Returns the year, month and day one week ahead as three integers. The parts come from
        // getDateTimeParts, which reads a time 50 minutes ahead, while the day counts below use
        // the current calendar.
        List<Integer> parts = getDateTimeParts();
        List<Integer> temp = new ArrayList<>();
        // today holds the days left in the month, and remaining the number of days the week spills
        // into the next month. On day 28 of a 31-day month, today is 3 and remaining is 4, giving
        // day 4 of the next month; December rolls into January of the next year.
        int today = Utils.getLastDayOfMonth() - Utils.getDayOfMonth();
        int remaining = 7 - today;
        if(today < 7 && (int)parts.get(1) != 12){
            int month = (int)parts.get(1);
            month = month + 1;
            temp.add(0,parts.get(0));
            temp.add(1,month);
            temp.add(2,remaining);
        }else{
            if((int)parts.get(1) == 12 && today<7){
                temp.add(0,(int)parts.get(0)+1);
                temp.add(1,1);
                temp.add(2,remaining);
            }else{
                // With at least seven days left, the month is kept and seven is added to the day.
                int day = (int)parts.get(2) + 7;
                temp.add(0,parts.get(0));
                temp.add(1,parts.get(1));
                temp.add(2,day);
            }

        }

        return temp;
    }

    public static List<Integer> getDateTimeParts(){
        // The pattern uses # as its separator, and the trailing spaces are stripped before
        // splitting. The result is six integers (year, month 1 to 12, day, hour, minute and
        // second) for the moment 50 minutes from now in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy#MM#dd#HH#mm#ss     ");
        long millis = System.currentTimeMillis();
        long previousTime = millis;
        long afterTime = previousTime +50 * 60 * 1000;
        String val = sdf.format(new Date(afterTime));
        val = val.replace(" ", "");
        String[] parts = val.split("#");
        List<Integer> temp = new ArrayList<>();

        for(int i = 0; i < parts.length; i++){
            int  number= Integer.parseInt(parts[i]);
            temp.add(number);
        }
        return temp;
    }

    public static String getCurrentDateTime(){
        // Fixed yyyy-MM-dd HH:mm:ss pattern in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = System.currentTimeMillis();
        long previousTime = millis;
        return sdf.format(new Date(previousTime));
    }

    public static String getFormattedCurrentTime(Context ctx){
        String currentTime = "";
        // The pattern comes from a string resource, so unlike getCurrentDateTime it can differ
        // with the app's language.
        SimpleDateFormat sdf = new SimpleDateFormat(ctx.getString(R.string.yyyy_mm_dd_HH_mm_ss));
        long millis = System.currentTimeMillis();
        long previousTime = millis;
        currentTime = sdf.format(new Date(previousTime));
        return currentTime;
    }

    public static Bitmap loadFoxiangBitmap(Context context,int id,int beadType,ImageView ivBg){
        Bitmap bmp = null;
        try{
            // Chooses the picture exactly as loadFoxiangImage does, but also decodes bundled
            // drawables into a Bitmap and returns what was shown. The default-image branch sets
            // the view without assigning bmp, so that case returns null, as does any exception
            // handed to ExCatch.
            if (id > 0&& id < FoTangConstants.BUDDHA_IMAGE_RES.length) {
                if (beadType >= 1 && beadType <= 2) {
                    if (id > 0 && id < FoTangConstants.BUDDHA_IMAGE_NAMES.length) {
                        String url = PathUtil.getTempDir() + "/foxiang/" + FoTangConstants.BUDDHA_IMAGE_NAMES[id][beadType] + ".png";
                        File file = new File(url);
                        if(file.exists()) {
                            bmp = BitmapFactory.decodeFile(url);
                            ivBg.setImageBitmap(bmp);
                            return bmp;
                        }
                    }
                    bmp = BitmapFactory.decodeResource(context.getResources(),FoTangConstants.BUDDHA_IMAGE_RES[id]);
                    ivBg.setImageBitmap(bmp);
                } else {
                    bmp = BitmapFactory.decodeResource(context.getResources(),FoTangConstants.BUDDHA_IMAGE_RES[id]);
                    ivBg.setImageBitmap(bmp);
                }
            } else {
                ivBg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.xiuxing_foxiang_default_gd));
            }
        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }
        return bmp;
    }

    public static String nullToEmpty(String mString) {
        // Null becomes an empty string; any other string, including an empty one, is returned as
        // it is.
        if (mString == null) {
            mString = "";
        }
        return mString;
    }
}
