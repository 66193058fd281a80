/*
 * Downloads an APK from a URL passed in the start intent into a directory, shows progress in a
 * foreground notification, and on success posts a notification that opens the system installer for
 * the file. onStartCommand reads the extras and calls startDownload, which starts a worker thread
 * for the transfer and then builds the foreground notification. The worker does not touch
 * notifications or toasts itself: it posts integer codes (-1 started, 1 progress, 2 finished, 3
 * failed) with a percentage to a Handler, and handleMessage updates the notification, shows toasts
 * and stops the service. A Binder lets bound clients reach the service instance.
 */
package britenex.buddha.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownLoadService extends Service {
	/**
	 * Intent extra keys for the target directory and the URL to fetch.
	 */
	public static final String            EXTRA_SAVE_PATH   = "apk_down_save_path";
	public static final String            EXTRA_DOWNLOAD_URL= "apk_down_url";
	private             String            filePath;
	private             String            fileName;
	private             String            fileSuffix;
	private             String            saveDir;
	private             String            downloadUrl;
	private             int               fileSize;
	private             Notification      notification;
	private             NotificationManager notificationManager;
	private             NotificationCompat.Builder builder;
	private final IBinder binder = new ApkDownLoadBinder();
	/**
	 * Id of the ongoing progress notification; every startForeground call reuses it, so each
	 * update replaces the notification in place.
	 */
	private int foregroundId=200;
	private int completeId=201;

	// 通知栏相关

	private final String channelId = "Buddha_Download";
	private final String channelName = "Buddha_Download";
	private final String channelDescription = "";

	private  NotificationChannel channel;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		try {
			stopForeground(true);
			if (notificationManager != null && notification != null) {
				notificationManager.cancel(foregroundId);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Extras are read only when present; without them the fields keep values from an
			// earlier start, and a download still begins. The timestamp becomes the prefix of the
			// temp-file name.
			fileName = System.currentTimeMillis() + "";
			fileSuffix = "apk";
			saveDir = bundle.getString(EXTRA_SAVE_PATH);
			downloadUrl = bundle.getString(EXTRA_DOWNLOAD_URL);
		}
		startDownload();
		return super.onStartCommand(intent, flags, startId);
	}

	private boolean downloading=false;
	/**
	 * 开始下载
	 */
	private void downloadApk(final String string) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream outputStream = null;
				InputStream inputStream = null;
				try {
					URL url = null;
					// A string that is not an http or https URL, including null, skips the whole
					// transfer without sending any message.
					if (URLUtil.isNetworkUrl(string)) {
						url = new URL(string);
						HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
						httpUrlConnection.connect();
						httpUrlConnection.setConnectTimeout(20000);
						inputStream = httpUrlConnection.getInputStream();
						// getContentLength returns -1 when the server sends no length, and the
						// progress and completion checks below treat that as an unknown size.
						fileSize = httpUrlConnection.getContentLength();//bytes
						if (inputStream == null)
							throw new RuntimeException("stream is null");
						File file = null;
						if (!TextUtils.isEmpty(saveDir)) {
							try {
								file = new File(saveDir);
								if (!file.exists())
									file.mkdirs();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (file == null || !file.exists()) { //若在下载前传给Service的saveDir为null或者文件夹不存在，则存储在默认路径
							file = new File(Environment.getExternalStorageDirectory().toString() + "/download");
						}
						if (!file.exists())
							file.mkdirs();
						// createTempFile inserts generated characters between the timestamp prefix
						// and the .apk suffix to produce a new file; the absolute path is kept for
						// the install intent and for cleanup on failure.
						File tmpFile = File.createTempFile(fileName, "." + fileSuffix, file);
						filePath=tmpFile.getAbsolutePath();
						outputStream = new FileOutputStream(tmpFile);
						byte buffer[] = new byte[1024];//缓冲数组
						int readsize = 0;
						int readed = 0;
						sendMessage(-1,0);
						while ((readsize = inputStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, readsize);
							readed += readsize;
							// Percentage from bytes read so far; for example, 5,242,880 of
							// 10,485,760 bytes gives 50. With an unknown size, it stays 0.
							int progress=fileSize>0?(int)((float)readed/(float) fileSize*100f):0;
							LogUtil.getInstance().logDebug("handleMessage","下载中: "+progress);
							// Posts only when the percentage exceeds the last posted value by more
							// than 2; starting from 0, the first post comes at 3, then at 6, so
							// the notification is rebuilt about once per three percent.
							if (progress >lastProgress+2 ) {
								sendMessage(1,progress);
								lastProgress=progress;
							}
						}
						// Completion is signalled when the size was unknown or when the bytes read
						// equal the declared size.
						if(fileSize<=0||readed==fileSize){
							sendMessage(2,100);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Deletes the partly written file and clears filePath so no install intent can
					// point at it, then reports failure with code 3.
					if (filePath != null) {
						new File(filePath).delete();
						filePath = null;
					}
					sendMessage(3,0);
				} finally {
					if (outputStream != null && inputStream != null) {
						try {
							outputStream.close();
							inputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	private int lastProgress=0;

	/**
	 * arg1 carries the percentage; the Handler was created while the service was constructed, so
	 * handleMessage runs on that thread rather than on the download thread.
	 */
	private void sendMessage(int what,int progress){
		Message message=new Message();
		message.what=what;
		message.arg1=progress;
		handler.sendMessage(message);
	}

	private void initNotification() {
		try {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// From API 26, notifications need a channel; this one uses minimum importance with
			// vibration, lights and sound turned off, so progress updates stay quiet.
			if (Build.VERSION.SDK_INT >= 26) {
				channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_MIN);
				channel.setDescription(channelDescription);
				channel.enableVibration(false);
				channel.enableLights(false);
				channel.setVibrationPattern(new long[]{0});
				channel.setSound(null, null);
				notificationManager.createNotificationChannel(channel);
			}

			// 创建通知
			builder = new NotificationCompat.Builder(this, channelId);
			builder.setWhen(System.currentTimeMillis()) .setPriority(-1) .setProgress(100,0,false)
					.setContentTitle(getString(R.string.download_apk_update))
					.setSmallIcon(R.mipmap.ic_launcher) .setAutoCancel(false);
			notification = builder.build();
			// This runs on the main thread right after the worker starts, and the Handler handles
			// the worker's messages on that same thread only after startDownload returns, so
			// builder is always set before a progress update uses it.
			startForeground(foregroundId,notification);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void cancelNotification(int notificationId) {
		if (notification != null) {
			notificationManager.cancel(notificationId);
		}
	}

	public IBinder getBinder() {
		return binder;
	}

	public class ApkDownLoadBinder extends Binder {
		public ApkDownLoadService getService(){
			return ApkDownLoadService.this;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int progress ;
			switch (msg.what) {
				case 1:
					try {
						progress = msg.arg1;
						// The title shows the declared size in whole megabytes by integer
						// division; for example, 10,485,760 bytes gives 10 MB and 1,500,000 gives
						// 1 MB.
						builder.setContentTitle(getString(R.string.download_apk_update)+"("+(fileSize / 1024 / 1024) + "MB)...  " + progress + "%");
						builder.setProgress(100, progress, false);
						notification = builder.build();
						startForeground(foregroundId,builder.build());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						// Removes the progress notification, then posts the completion notice
						// under the separate id 189, so it stays visible after the service stops.
						stopForeground(true);
						cancelNotification(foregroundId);

						if (Build.VERSION.SDK_INT >= 26) {
							channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
							channel.setDescription(channelDescription);
							notificationManager.createNotificationChannel(channel);
						}

						// 创建通知
						NotificationCompat.Builder completeBuilder = new NotificationCompat.Builder(ApkDownLoadService.this, channelId);
						completeBuilder.setWhen(System.currentTimeMillis()).setPriority(0) .setContentTitle(ApkDownLoadService.this.getString(R.string.download_apk_update_complete))
								.setContentText(ApkDownLoadService.this.getString(R.string.download_apk_install)).setSmallIcon(R.mipmap.ic_launcher) .setAutoCancel(false);
						if (!TextUtils.isEmpty(filePath)) {
							Intent intent = createInstallIntent(ApkDownLoadService.this, filePath);
							PendingIntent pendingIntent = PendingIntent.getActivity(ApkDownLoadService.this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
							completeBuilder.setContentIntent(pendingIntent);
						}
						notificationManager.notify(189, completeBuilder.build());

						// Stopping the service leads to onDestroy, which also removes any
						// remaining foreground notification.
						stopService(new Intent(ApkDownLoadService.this,ApkDownLoadService.class));
						LogUtil.getInstance().logDebug("handleMessage","下载完成: ");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case -1:
					Toast.makeText(getApplicationContext(), getString(R.string.downloading_and_wait), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(getApplicationContext(), getString(R.string.download_bad), Toast.LENGTH_SHORT).show();
					stopService(new Intent(ApkDownLoadService.this,ApkDownLoadService.class));
					break;
				default:
					break;
			}
		}
	};

	public Intent createInstallIntent(Context context, String downPath) {
		LogUtil.getInstance().logDebug("installApk","installApk: "+downPath);
		Intent intent = new Intent("android.intent.action.VIEW");
		File file = new File(downPath);
		if (Build.VERSION.SDK_INT >= 24) {//android7
			Uri fileUri = FileProvider.getUriForFile(context, "britenex.buddha.fileprovider", file);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		return intent;
	}

	/**
	 * 开始下载
	 */
	public void startDownload() {
		downloadApk(downloadUrl);
		initNotification();
	}
}
