/*
 * Alerts the user to incoming chat messages with a status-bar notification, a ring tone and a
 * vibration. notifyNewMessages is the entry point. It may post a notification for the first
 * message, and then, unless the debug check matches, queries a do-not-disturb record per message
 * on a background task and rings when none is found. Static fields carry state between calls and
 * tasks: the DAO and context set in notifyNewMessages are read later by SelectDbTask, and the
 * notification manager is created lazily on the first showNotification.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.db.MessageNoDisturbDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.MessageNoDisturbBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.activity.MasterGroupChatActivity;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Executors;

public class RingUtils {
	private static final String EMPTY_STRING = "";
	/**
	 * One fixed ID means a newer message notification overwrites the previous one instead of
	 * stacking.
	 */
	private static final int NOTIFICATION_ID = 111;
	private static final String CHANNEL_ID = "message";
	private static final String CHANNEL_NAME = "Notice";

	private static MessageNoDisturbDao noDisturbDao;
	private static Context appContext;

	private static NotificationManager notificationManager;
	private static Notification mNotification;
	private static NotificationChannel channel;


	public static void cancelNotification() {
		// mNotification is only set after notificationManager exists, so a non-null notification
		// means the manager can be used.
		if  (mNotification!= null) {
			notificationManager.cancel(NOTIFICATION_ID);
		}

	}
	public static void showNotification(Context context, List<ChatMessageBean> text){
		try {
			String notificationMessage = context.getString(R.string.notification_message);
			// Only the first message in the list drives the notification; a null or empty list
			// does nothing.
			if (text != null && text.size() > 0 ) {
				Intent intent;
				// GroupId 0 opens the one-to-one chat screen; any other value opens the group chat
				// screen.
				if (text.get(0).GroupId == 0) {
					intent = new Intent(context, ChatP2PActivity.class);
				}else {
					intent = new Intent(context, MasterGroupChatActivity.class);
				}
				Bundle bundle = new Bundle();

				bundle.putSerializable("item", text.get(0));
				intent.putExtra("item", bundle);
				// The manager, and on API 26 and later the channel, are created once and reused by
				// later calls and by GetChatUserCode.
				if (notificationManager == null ) {

					new NotificationCompat.Builder(context,CHANNEL_ID);
					notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						channel = new NotificationChannel(CHANNEL_ID,notificationMessage,NotificationManager.IMPORTANCE_DEFAULT);
						channel.setDescription(EMPTY_STRING);
						// The sound is cleared before the channel is registered.
						channel.setSound(null,null);
						notificationManager.createNotificationChannel(channel);
					}
				}
				// Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces
				// its extras, so a tap opens the latest message.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 1, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				//名称为空时先获取发送者信息再通知
				if(TextUtils.isEmpty(text.get(0).getName())) {
					// The task fills in the sender's profile and posts the notification itself
					// when it finishes.
					new GetChatUserCode().executeOnExecutor(Executors.newCachedThreadPool(),text.get(0), context);
				}else {
					String content = text.get(0).getContent();
					// Voice (.amr) and image (.jpg) messages show a bracketed placeholder instead
					// of the raw content; .amr is checked first.
					if (content.contains(".amr")) {
						content = "[" + context.getString(R.string.net_voice) + "]";
					}else if (content.contains(".jpg")){
						content = "[" + context.getString(R.string.net_picture) + "]";
					}
					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,CHANNEL_ID);
					mBuilder.setWhen(System.currentTimeMillis()).setPriority(0)

							.setContentText(content)
							.setContentTitle(text.get(0).GroupId == 0 ? text.get(0).getName() : text.get(0).GroupName)
							.setSmallIcon(R.mipmap.ic_launcher)
							.setContentIntent(contentIntent);
					mNotification=mBuilder.build();
					notificationManager.notify(NOTIFICATION_ID, mNotification);
				}
			}

		}catch (Exception e){
			ExCatch.catchUpLoad(e);
		}
	}


	public static void notifyNewMessages(Context context,List<ChatMessageBean> text) {
		// The notification is shown only when the cancelNotice switch is off and
		// Utils.isAppInForeground returns true; the ringing below does not depend on this check.
		if (!SpUtil.getBoolean2(context,"cancelNotice")
				&& Utils.isAppInForeground(context)) {
			showNotification(context, text);
		}

		// These must be set before any SelectDbTask starts, because it reads noDisturbDao in the
		// background and passes appContext to Ring.
		RingUtils.appContext = context;
		noDisturbDao = new MessageNoDisturbDao(context);
		// With the debug flag on, nothing rings when currentUrl equals any message's send code or
		// its group id as text.
		if (MainApplication.isDebugFlagB && !TextUtils.isEmpty(MainApplication.currentUrl) && text != null && text.size() > 0) {
			for (ChatMessageBean ban : text) {
				if (MainApplication.currentUrl.equals(ban.getSendCode())) {
					return;
				}
			}
				for (ChatMessageBean ban : text) {
					if (MainApplication.currentUrl.equals(ban.GroupId+"")) {
						return;
					}

				}

		}


		if (text != null && text.size()>0) {
			for (ChatMessageBean ban : text) {
                // One lookup per message, so three messages without do-not-disturb records ring
                // three times.
                new SelectDbTask().executeOnExecutor(Executors.newCachedThreadPool(), ban.getGroupId());
            }
		}
	}


	private static class SelectDbTask extends AsyncTask<Integer,Void,MessageNoDisturbBean> {
		@Override
		protected MessageNoDisturbBean doInBackground(Integer... groupId) {
			try {
				// A failed query is reported and yields null, which is treated the same as no
				// record and rings.
				return noDisturbDao.queryByGroupId(groupId[0]);
			} catch (Exception e) {
                ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(MessageNoDisturbBean messageNoDisturbBean) {
			super.onPostExecute(messageNoDisturbBean);
            if (messageNoDisturbBean == null ) {
                new Ring().executeOnExecutor(Executors.newCachedThreadPool(),appContext);
            }
		}
	}

	static class Ring extends AsyncTask<Context, Void, Void>
	{
		@Override
		protected Void doInBackground(final Context... context)
		{
			if (SpUtil.getBooleanOrDefault(context[0],"chat_setting_voice_switch",true)) {
				// The voice switch defaults to on when never set; the player releases itself when
				// the tone finishes.
				final MediaPlayer mediaPlayer = MediaPlayer.create(context[0], R.raw.chat_ring);
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						mediaPlayer.stop();
						mediaPlayer.release();
					}
				});
				mediaPlayer.start();
			}
			//震动
			if (SpUtil.getBoolean2(context[0],"chat_setting_shock_switch")) {
				// Runs only when the vibration switch is explicitly on. The pattern waits 100 ms,
				// vibrates 400 ms, pauses 100 ms and vibrates 400 ms, and -1 stops it from
				// repeating.
				Vibrator vibrator = (Vibrator) context[0].getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
			}
			return null;
		}
	}

	static class GetChatUserCode extends AsyncTask<Object,Void, Integer>{
		ChatMessageBean message;
		Context context;

		@Override
		protected Integer doInBackground(Object... message) {
			// Arguments must come in the order message, context, as showNotification passes them.
			this.message = (ChatMessageBean) message[0];
			this.context = (Context) message[1];
			AppCall qrCode = User.getUserInfo(this.message.getSendCode());
			// Profile fields are copied only when the call returned an empty Error and a Result;
			// the Gson round trip turns Result into a UserInfo.
			if(qrCode!=null&&"".equals(qrCode.Error)&&qrCode.Result!=null){
				Gson gson = new Gson();
				UserInfo profile = gson.fromJson(gson.toJson(qrCode.Result), UserInfo.class);
				// The message object from the caller's list is updated in place.
				this.message.setFaceImageCode(profile.getFaceImageCode());
				this.message.setName(profile.getName());
				this.message.setIsSex(profile.isSex());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer integer) {
            try {
                super.onPostExecute(integer);
                // Runs on the main thread and posts even if the profile fetch failed, using
                // whatever name the message already had.
                String content = this.message.getContent();
                if (content.contains(".amr")) {
                    content = "[" + context.getString(R.string.net_voice) + "]";
                }else if (content.contains(".jpg")){
                    content = "[" + context.getString(R.string.net_picture) + "]";
                }
                // The target screen depends on the GroupId, as in showNotification.
                Intent intent = new Intent(context, this.message.GroupId == 0 ? ChatP2PActivity.class : MasterGroupChatActivity.class);
                Bundle bundle = new Bundle();



                bundle.putSerializable("item", this.message);
                intent.putExtra("item", bundle);
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,CHANNEL_ID);
                mBuilder.setWhen(System.currentTimeMillis()).setPriority(0)

                        .setContentText(content)
                        .setContentTitle(this.message.GroupId == 0 ? this.message.getName() : this.message.GroupName)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent);
                mNotification=mBuilder.build();
                notificationManager.notify(NOTIFICATION_ID, mNotification);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
		}


	}
}
