package britenex.buddha.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.talk.ImagePagerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The type Common.
 */
public class Common {

    /**
     * The constant PAGE_SIZE_MOBILE.
     */
    public static final int PAGE_SIZE_MOBILE = 20;
    /**
     * The constant PAGE_SIZE_WIFI.
     */
    public static final int PAGE_SIZE_WIFI = 50;
    /**
     * The constant FIRST_PAGE_INDEX.
     */
    public static final int FIRST_PAGE_INDEX = 0;

    /**
     * 合并两组信息，并按发送时间降序
     *
     * @param SourceLst 源集合
     * @param DestLst   目标集合
     * @return 合并后集合 list
     */
    public static List<ChatMessageBean> mergeAndSortMessages(List<ChatMessageBean> SourceLst, List<ChatMessageBean> DestLst) {
        // Source entries are added before destination entries; since the sort is stable, messages
        // with equal send times keep that order in the result.
        List<ChatMessageBean> resultLst = new ArrayList<>();
        resultLst.addAll(SourceLst);
        resultLst.addAll(DestLst);
        // Both input lists stay untouched, and a new list is returned. A null argument throws
        // before the sort is reached.
        sortBySendTime(resultLst);
        return resultLst;
    }

    /**
     * Rename file stripExtension string.
     *
     * @param filePath the file path
     * @return the string
     */
    public static String renameFileStripExtension(String filePath) {
        // Only the last dot counts, so "a.b.mp3" becomes "a.b". A dot inside a directory name also
        // matches when the file name has no dot.
        int index = filePath.lastIndexOf('.');
        if (index != -1) {
            File oldFilename = new File(filePath);
            File newFilename = new File(
                    filePath.substring(0, index));
            // The result of renameTo is ignored, so the stripped path is returned even when the
            // rename on disk failed.
            oldFilename.renameTo(newFilename);
            return filePath.substring(0, index);
        }
        return filePath;
    }

    /**
     * Show toast toast.
     *
     * @param toast   the toast
     * @param context the context
     * @param text    the text
     * @return the toast
     */
// 共用的Toast,防止重复连续点击时，不断显示Toast
    public static Toast showToast(Toast toast, Context context, String text) {

        // Reusing the Toast passed in replaces its text instead of stacking a new toast on each
        // click. Callers must keep the returned instance and pass it back.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        return toast;
    }

    /**
     * 消息按发送时间降序排序
     *
     * @param messageLst 消息体
     */
    public static void sortBySendTime(List<ChatMessageBean> messageLst) {

        // A null or empty list returns at once, leaving nothing to sort.
        if (messageLst == null || messageLst.size() == 0) return;

        Collections.sort(messageLst, new Comparator<ChatMessageBean>() {

           @Override
           public int compare(ChatMessageBean arg0, ChatMessageBean arg1) {

                // The arguments are compared in reverse order, so the newest send time comes
                // first. Explicit comparisons are used instead of subtracting two longs, which
                // could overflow when cast to int.
                long timeStamp2 = arg1.getSendTimeLong();
                long timeStamp1 = arg0.getSendTimeLong();

                if (timeStamp2 > timeStamp1) {
                    return 1;
                } else if (timeStamp2 < timeStamp1) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Start activity if logged in.
     *
     * @param context the context
     * @param intent  the intent
     */
    public static void startActivityIfLoggedIn(Context context, Intent intent) {

        // A user who is not logged in is sent to LoginActivity, and the requested intent is
        // dropped rather than resumed after login.
        if (UserInfo.isLogin()) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 获取不带扩展名的文件名
     *
     * @param filename the filename
     * @return result file without extension
     */
    public static String getFileNameWithoutExtension(String filename) {

        // A bare name with no separator is returned unchanged, extension included. Only a path
        // that contains a separator has its extension removed.
        int index = filename.lastIndexOf(File.separator);
        if (index != -1) {
            filename = filename.substring(index + 1, filename.length());
            return removeExtension(filename);
        }
        return filename;
    }

    /**
     * 获取父文件夹路径
     *
     * @param filePath 文件路径
     * @return result parent directory
     */
    public static String getParentDirectory(String filePath) {
        int index = filePath.lastIndexOf(File.separator);

        //判断是否存在目录分隔符
        if (index != -1) {
            // The trailing separator is kept, so "/a/b.txt" gives "/a/". Input with no separator
            // is returned as it is.
            return filePath.substring(0, index + 1);
        }
        return filePath;
    }


    /**
     * 去掉文件名的扩展名
     *
     * @param s 文件名
     * @return 不带扩展名的文件名
     */
    public static String removeExtension(String s) {

        String separator = ".";
        int index = s.lastIndexOf(separator);
        if (index != -1) {
            return s.substring(0, index);
        } else {
            return s;
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) { //文件存在时
                // The streams are closed only on the success path. If a read or write throws, both
                // stay open until they are garbage collected.
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                // The buffer size sets only the chunk size per read. Any file length is copied in
                // full.
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
                return true;
            }
            else
            {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除音频文件
     *
     * @param context 操作上下文
     * @param path    文件的路径
     */
    public static boolean deleteAudioFile(Context context, String path) {
        try {
            File file = new File(path);
            // The file is removed from disk first, and its media-store row is looked up by path
            // afterwards. The method returns true only when that row is deleted, so a file that
            // was never indexed returns false even though it was removed.
            file.delete();
            ContentResolver mContentResolver = context.getContentResolver();
            String where = MediaStore.Audio.Media.DATA + "=?";
            String[] selectionArgs = new String[]{path};
            Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID}, where, selectionArgs, null);
            int id = -1;
            // Only the first matching row is deleted, even if several rows share this path.
            if (cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
            cursor.close();
            if (id != -1) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                int count = mContentResolver.delete(uri, null, null);
                return count > 0 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Index of buddha int.
     *
     * @param listAll the list all
     * @param bean    the bean
     * @return the int
     */
    public static int indexOfBuddha(List<GDBuddhaBean> listAll, GDBuddhaBean bean) {
        for (int i = 0; i < listAll.size(); i++) {
            // Both the id and the name must match. The name is read from the list element, so a
            // list entry with a null name throws.
            if (listAll.get(i).getBuddhaId() == bean.getBuddhaId() && listAll.get(i).getName().equals(bean.getName()))
                return i;
        }
        return -1;
    }

    /**
     * 字节大小转换成KB
     *
     * @param size 字节大小
     * @return string
     */
    public static String formatSizeKb(int size)

    {
        // The number of decimal places is fixed, but the decimal mark follows the default locale.
        // For example, 1536 bytes gives "1.50".
        return String.format("%.2f", size / 1024f);
    }

    /**
     * 字节大小转换为MB
     *
     * @param size int
     * @return string
     */
    public static String formatSizeMb(int size) {

        // 1048576 bytes gives "1.00M". Only the MB variant adds a unit suffix.
        return String.format("%.2f", ((size / 1024f) / 1024f)) + "M";
    }

    /**
     * 毫秒数转换为格式为mm:ss的字符
     *
     * @param intVal int
     * @return string
     */
    public static String formatDuration(int intVal) {

        // Minutes are taken modulo 60, so durations of an hour or more wrap around. For example,
        // 3,725,000 ms gives "02:05".
        if (intVal == 0) {
            return "00:00";
        }

        int seconds = intVal / 1000;
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        return (m > 9 ? m : ("0" + m))
                + ":" + (s > 9 ? s + "" : ("0" + s));
    }

    /**
     * 加载聊天记录
     *
     * @param dao       ChatMessageDao
     * @param pageIndex 页码
     * @param pageSize  每页条数
     * @return 聊天记录 list
     */
    public static List<ChatMessageBean> loadChatMessages(ChatMessageDao dao, int pageIndex, int pageSize) {

        List<ChatMessageBean> result = new ArrayList<>();

        if (UserInfo.isLogin()) {
            // The page index is turned into a row offset. For example, page 2 with a size of 20
            // starts at row 40.
            List<ChatMessageBean> msgLst = dao.listSessionsPage(pageIndex * pageSize, pageSize, MainApplication.userInfo.getCode());

            //获取未读数
            if (msgLst != null && msgLst.size() > 0) {
                for (ChatMessageBean msgBean : msgLst) {
                    // Each session triggers one more DAO query to count its unread messages.
                    msgBean.setUnReadNums(dao.countUnreadBySendCode(msgBean.getMyUserCode(), msgBean.getSendCode()));
                }
            }

            // Groups are merged in only on the first page. Later pages hold plain sessions, so
            // groups never appear twice.
            if (pageIndex == FIRST_PAGE_INDEX) {//第一页获加载出最新群组

                // The group list itself is not paged, so all of its rows are added to the first
                // page on top of pageSize sessions.
                List<ChatMessageBean> groupLst = dao.listLatestGroups(MainApplication.userInfo.getCode());

                if (groupLst != null && groupLst.size() > 0) {

                    //获取群组未读数
                    for (int i = 0; i < groupLst.size(); i++) {
                        ChatMessageBean msgBean = groupLst.get(i);
                        msgBean.setUnReadNums(dao.countUnreadByGroup(msgBean.getMyUserCode(), msgBean.GroupId));
                    }

                    if (msgLst != null && msgLst.size() > 0) {
                        //组合群组消息及聊天消息
                        result = Common.mergeAndSortMessages(groupLst, msgLst);
                    } else {
                        //赋值群组消息
                        result.addAll(groupLst);
                    }
                } else if (msgLst != null) {
                    //没有群组数据则赋值聊天消息
                    result.addAll(msgLst);
                }
            } else if (msgLst != null && msgLst.size() > 0) {
                result.addAll(msgLst);
            }
        }

        return result;
    }

    /**
     * Index of text int.
     *
     * @param resultText     the result text
     * @param searchKeywords the search keywords
     * @return the int
     */
    public static int indexOfText(String resultText, String searchKeywords) {

        return resultText.indexOf(searchKeywords);
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return boolean  boolean
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null) {
            return false;
        } else {
            return network.isAvailable();
        }
    }

    /**
     * 获得当前网络下加载数据的每页条数
     *
     * @param context 上下文
     * @return network page size
     */
    public static int getNetworkPageSize(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                // This switch has no cases, so every mobile subtype falls through to
                // PAGE_SIZE_MOBILE.
                switch (networkInfo.getSubtype()) {

                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return PAGE_SIZE_WIFI;
            }

        }
        // This value is also returned when there is no active network or the network is neither
        // Wi-Fi nor mobile.
        return PAGE_SIZE_MOBILE;
    }

    /**
     * 格式化百分比，将count格式化成占总数目百分比
     *
     * @param count      格式化数列
     * @param totalCount 总和
     * @return string string
     */
    public static String formatPercent(int count, float totalCount) {
        // When totalCount is 0, the division yields NaN or Infinity instead of throwing.
        float value = ((float) count / totalCount) * 100;
        String firstTwo = String.valueOf(value);

        // This checks only whether ".0" appears anywhere in the string. For example, 12.05
        // contains ".0" and is truncated to "12", while 12.5 gives "12.5".
        if (firstTwo.indexOf(".0") != -1)//是整数直接去掉小数
            firstTwo = String.valueOf((int) value);
        else
            firstTwo = String.format("%.1f", value);//浮点型保留小数点后1位精度

        return firstTwo;
    }


    /**
     * 获取外存路径
     *
     * @return external storage path
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 获取状态栏高度，失败时返回0
     *
     * @param context 上下文
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            // The status bar height is read through reflection on a platform-internal resource
            // class. Any failure is caught, and 0 is returned.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 获取文件扩展名，并统一大写
     *
     * @param filePath 文件路径
     * @return file extension upper
     */
    public static String getFileExtensionUpper(String filePath) {

        int index = filePath.lastIndexOf('.');
        if (index != -1) {
            // The extension comes back in upper case, using the default locale. A path with no dot
            // is returned whole, not as an empty string.
            return filePath.substring(index + 1).toUpperCase();
        }
        return filePath;
    }

    /**
     * 获取总未读数
     *
     * @param tempLst 可能为聊天消息或群信息
     * @return total unread text
     */
    public static String getTotalUnreadText(List<ChatMessageBean> tempLst) {

        int total = 0;
        for (ChatMessageBean dto : tempLst) {
            total += dto.getUnReadNums();
        }
        return total + "";
    }


    /**
     * Is call successful boolean.
     *
     * @param call the call
     * @return the boolean
     */
    public static boolean isCallSuccessful(AppCall call) {
        // A call counts as successful only when Error is exactly an empty string. A null Error
        // therefore counts as a failure, as does an empty or null Result.
        if (call == null || !"".equals(call.Error) || call.Result == null || "".equals(call.Result.toString())) {
            return false;
        }
        return true;
    }

    /**
     * Open image pager.
     *
     * @param myContext the my context
     * @param position  the position
     * @param urls      the urls
     * @param showSensu the show sensu
     */
    public static void openImagePager(Context myContext, int position, ArrayList<String> urls, boolean showSensu) {
        Intent intent = new Intent(myContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        if (showSensu) {
            // The extra is set only when showSensu is true. When it is absent, the receiving
            // activity sees no key at all rather than a false value.
            intent.putExtra("sanskritSoundTypeId1", 1);
        }
        myContext.startActivity(intent);
    }

    /**
     * Open image pager with name.
     *
     * @param myContext the my context
     * @param position  the position
     * @param urls      the urls
     * @param showSensu the show sensu
     * @param showTitle the show title
     */
    public static void openImagePagerWithName(Context myContext, int position, ArrayList<String> urls, boolean showSensu,boolean showTitle) {
        Intent intent = new Intent(myContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        if (showSensu) {
            intent.putExtra("sanskritSoundTypeId1", 1);
        }
        if(showTitle)
        {
            // The title flag is sent only when showTitle is true.
            intent.putExtra("name",true);
        }
        myContext.startActivity(intent);
    }
    /**
     * 将默认编码的字节按utf-8重新解码
     */
    public String normalizeUtf8(String text) throws UnsupportedEncodingException {
        // The text is encoded with the platform default charset and then decoded as UTF-8. This
        // round-trip leaves the text unchanged only when the default charset is UTF-8.
        return new String(text.getBytes(), "UTF-8");
    }

    /**
     * Convert to utf 8 string.
     *
     * @param text the text
     * @return the string
     * @throws UnsupportedEncodingException the unsupported encoding exception
     */
    public String convertToUtf8(String text) throws UnsupportedEncodingException {
        // This does the reverse of normalizeUtf8: it encodes as UTF-8 and decodes with the default
        // charset.
        return new String(text.getBytes("UTF-8"));
    }

    /**
     * 如果某文件夹不存在，则创建
     *
     * @param directoryPath the directory path
     */
    public static void createDirectoryIfAbsent(String directoryPath) {

        File file = new File(directoryPath);
        if (!file.exists()) {
            // 如果文件不存在，则创建一个目录
            file.mkdirs();// 创建目录
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param path the path
     * @return the boolean
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 外存是否可用
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
