/*
 * Posts a single reminder notification whose title, text and tap target depend on a type code: 1
 * opens MainActivity, and any other value opens Meditation. On Android O and later it first
 * registers a notification channel. It then builds the notification with NotificationCompat on
 * that channel and hands it to the system NotificationManager.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;

public class NotificationUtils {
    public NotificationManager notificationManager;


    //设置8.0通知id
    private static final String CHANNEL_ID = "notification";
    private static final String CHANNEL_NAME = "Notice";
    private static final String CHANNEL_DESCRIPTION = "";


    NotificationCompat.Builder builder;
    private NotificationChannel channel;
    /**
     * Every call notifies with this same id, so a newer reminder replaces the one already showing
     * instead of stacking.
     */
    int notificationId = 101;

    /*******************************************************************
     * 方法描述：发送通知
     * 参  数：type 1礼佛提醒,否则坐禅提醒
     ******************************************************************/
    public void showNotification(Context context, int type) {
        // 获取系统服务来初始化对象
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        //只在Android O以上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists does not create a second channel, so
            // this runs on every call without adding duplicates.
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            //设置渠道的描述信息 - 不是必须
            channel.setDescription(CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(channel);
        }

        // 实例化Bulider
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        //设置点击后跳转页面
        Intent intent;
        if (type == 1) {//礼佛
            intent = new Intent(context, MainActivity.class);
        } else {//坐禅
            intent = new Intent(context, Meditation.class);
        }
        // Uses request code 1 with flags 0. The two targets have different components, so each
        // type gets its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        //设置通知参数并创建
        builder.setContentTitle(type == 1 ? context.getString(R.string.lifo_tixing) : context.getString(R.string.clock_remind))
                .setContentText(type == 1 ? context.getString(R.string.lifo_shijian_dao)
                        : context.getString(R.string.zuochan_shijian_dao))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(context.getString(R.string.naozhong_ti))
                .setPriority(0)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);
        // setPriority(0) above is PRIORITY_DEFAULT, and setOngoing(false) lets the user swipe the
        // notification away.
        Notification notification = builder.build();
        // 将通知显示
        notificationManager.notify(notificationId, notification);
    }
}
