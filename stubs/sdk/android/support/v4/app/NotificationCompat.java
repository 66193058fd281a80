// Stands in for the Android support library class android.support.v4.app.NotificationCompat: its
// Builder builds a real android.app.Notification through the framework Notification.Builder, on its
// notification channel (made at build time if the app has not made it, as API 26 and later require).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {

    static final String DEFAULT_CHANNEL_ID = "default";

    public static class Builder {
        private final Notification.Builder mBuilder;
        private final Context mContext;
        private final String mChannelId;

        public Builder(Context context, String channelId) {
            mContext = context;
            // A null channel id becomes "default" in this stub, whereas the support library keeps
            // the null it is given.
            mChannelId = channelId == null ? DEFAULT_CHANNEL_ID : channelId;
            mBuilder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, mChannelId)
                    : new Notification.Builder(context);
        }

        public Builder setWhen(long when) {
            mBuilder.setWhen(when);
            return this;
        }

        public Builder setPriority(int priority) {
            mBuilder.setPriority(priority);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            mBuilder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            mBuilder.setOngoing(ongoing);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mBuilder.setTicker(tickerText);
            return this;
        }

        public Builder setContent(RemoteViews views) {
            mBuilder.setContent(views);
            return this;
        }

        public Notification build() {
            if (Build.VERSION.SDK_INT >= 26) {
                // A channel the app has not made by now is made with default settings, so that the
                // notification can be shown.
                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The support library's build never makes a channel, so on API 26 and later a
                // notification on a channel the app has not made is not shown there.
                if (nm != null && nm.getNotificationChannel(mChannelId) == null) {
                    nm.createNotificationChannel(new NotificationChannel(mChannelId, mChannelId,
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            return mBuilder.build();
        }
    }
}
