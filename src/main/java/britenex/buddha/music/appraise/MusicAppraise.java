/*
 * Tracks per-device play and download counts and an unlock status in one process-wide instance,
 * and uses them to decide whether music may be played or fetched. initChannel stores the channel
 * and starts GetUnlockInfoPost. When that request reports no error text, it loads Nums,
 * TotayDownNums, the unlock status and module id and turns the gate on; until then
 * canPlayWithAppraise allows everything. The try* methods check download state and network, then
 * postMeritForSound bumps a local counter and reports the play or download to the server, toasting
 * any merit earned. Rating or sharing goes through ModuleUnlockPost, which sets status 1 and
 * refetches the info; the counters are written both on the UI thread and from AsyncTask background
 * threads.
 */
package britenex.buddha.music.appraise;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MusicAppraise {
	/**
	 * volatile is what makes the double-checked locking in getInstance work: without it another
	 * thread could see a reference to a not yet fully constructed object.
	 */
	private static volatile MusicAppraise instance;
	//累计播放音频数量
	private int Nums;
	//今天播放下载音频数量
	private int TotayDownNums;
	//强制点赞模块id
	private int UnLockModuleId;
	//	1，已解锁
	private int UnLockStatus;
	/**
	 * Gate switch: stays false until GetUnlockInfoPost gets a response with no error text, so
	 * before that every canPlayWithAppraise check returns true.
	 */
	private boolean isMusicAppraise = false;
	/**
	 * Set by initChannel and null before it; read when GetUnlockInfoPost and PostForAuditionPost
	 * build their requests.
	 */
	private String channel;
	private PostForDownListener postForDownListener;

	/**
	 * Button type 10 opens the store page and posts unlock code 2; any other type shares and posts
	 * code 1. Dismissing by touching outside records a download at position 0 only while Nums is
	 * below 15 (14 records, 15 does not).
	 */
	private void showLikeDialog(final Activity activity, final DtoSanskritSound dto) {
		DialogManage DialogManage = new DialogManage();
		DialogManage.showAppraiseDialog(activity, activity.getString(R.string.like_music),
		                                new DialogManage.OnBtnTypeListener() {
			                                @Override
			                                public void onClick(int type) {
				                                try {
					                                if (type == 10) {
						                                PackageJudgeUtil
							                                .openMarketDetails(activity,
							                                                   DeviceConfig
								                                                   .getPackageName(
									                                                   activity),
							                                                   null);
						                                new ModuleUnlockPost().executeOnExecutor(
							                                Executors.newCachedThreadPool(), 2);
					                                } else {
						                                ShareManage ShareManage = new ShareManage();
						                                ShareManage.shareQuick(activity,
						                                                       new ShareManageAbstr() {
						                                                       });
						                                new ModuleUnlockPost().executeOnExecutor(
							                                Executors.newCachedThreadPool(), 1);
					                                }
				                                } catch (Exception e) {
					                                ExCatch.catchUpLoad(e);
				                                }
			                                }
		                                }).setCanceledListener(new CanceledOnTouchOutsideInterf() {
			@Override
			public void CanceledListener() {
				if (getNums() < 15) {
					new PostForDownV2Post()
						.executeOnExecutor(Executors.newCachedThreadPool(), dto, 0);
				}
			}
		});
	}

	/**
	 * Protected, so code outside the package and subclasses gets instances only through
	 * getInstance.
	 */
	protected MusicAppraise() {

	}

	public static MusicAppraise getInstance() {
		// The first check skips the lock once the instance exists; the second, inside the lock,
		// stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (MusicAppraise.class) {
				if (instance == null) {
					instance = new MusicAppraise();
				}
			}
		}

		return instance;
	}

	/**
	 * The local counter is raised before the request starts, so the gate and the daily limit see
	 * the new count at once, even if the request later fails. A download goes to PostForDownV2Post
	 * and raises TotayDownNums; a play goes to PostForAuditionPost and raises Nums. Each call
	 * builds a new cached thread pool for its task.
	 */
	public void postMeritForSound(DtoSanskritSound dto, int position, boolean isDownLoad) {
		try {
			if (isDownLoad) {
				setTotayDownNums(getTotayDownNums() + 1);
				new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), dto,
				                                          position);
			} else {
				setNums(getNums() + 1);
				new PostForAuditionPost().executeOnExecutor(Executors.newCachedThreadPool(), dto,
				                                            position);
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * 音频播放下载的渠道
	 *
	 * @return mChannel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 累计播放音频数量
	 *
	 * @return Nums
	 */
	public int getNums() {
		return Nums;
	}

	/**
	 * 今日下载音频数量
	 *
	 * @return TotayDownNums
	 */
	public int getTotayDownNums() {
		return TotayDownNums;
	}

	/**
	 * 强制点赞模块id
	 */
	public int getUnLockModuleId() {
		return UnLockModuleId;
	}

	/**
	 * 强制点赞是否完成
	 *
	 * @return 1,已完成
	 */
	public int getUnLockStatus() {
		return UnLockStatus;
	}

	/**
	 * 获取点赞下载设置的渠道信息
	 */
	public void initChannel(Context context) {
		// The channel is assigned before the task starts, because the task reads getChannel when
		// it builds its request.
		channel = ChannelUtil.getChannelOrDefault(context, "fy100000");
		new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 验证音频可不可以播放
	 *
	 * @return 是否可以播放或者点赞功能关闭
	 */
	public boolean canPlayWithAppraise() {
		// Gate off or unlock status 1 allows play. Otherwise play is blocked when Nums is exactly
		// 5 or 10, or 15 and above: 4, 6–9 and 11–14 play; 5, 10 and 15 do not. Any exception also
		// yields true.
		try {
			if (!isMusicAppraise()) {
				return true;
			} else {
				if (getUnLockStatus() == 1) {
					return true;
				} else {
					boolean isPlayMusic;
					if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {
						isPlayMusic = false;
					} else {
						isPlayMusic = true;
					}
					return isPlayMusic;
				}
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return true;
	}

	/**
	 * Applies the same rule as the no-argument overload and gives the same results.
	 */
	public boolean canPlayWithAppraise(Activity activity, DtoSanskritSound dto) {
		try {
			if (!isMusicAppraise()) {
				return true;
			} else {
				if (getUnLockStatus() == 1) {
					return true;
				} else {
					boolean isPlayMusic;
					if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {
						isPlayMusic = false;
					} else {
						isPlayMusic = true;
					}
					return isPlayMusic;
				}
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return true;
	}

	/**
	 * Same as tryPlayMusicAt with position 0.
	 */
	public boolean tryPlayMusic(Activity activity, DtoSanskritSound dto) {
		return tryPlayMusicAt(activity, dto, 0);
	}

	/**
	 * 播放前的准备工作
	 *
	 * @param context
	 * @param dto
	 * @param position
	 * @return true----可以试听播放。false----不可以试听播放
	 */
	public boolean tryPlayMusicAt(Activity context, DtoSanskritSound dto, int position) {
		// A track already downloaded returns true and is not counted. Without network it toasts
		// and refuses. Past the daily limit it refuses. Otherwise it records a download. An
		// exception yields true.
		try {
			LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
			//已下载
			if (MusicPlayerManage.getInstance(context).isDownloaded(dto)) {
				return true;
			}
			//未下载
			if (!Common.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT)
				     .show();
				return false;
			}

			// Strictly greater than 50: at 50 the call passes and the count becomes 51, and the
			// next call is refused.
			if (getTotayDownNums() > 50) {
				Toast.makeText(context, R.string.music_down_num_goto, Toast.LENGTH_SHORT).show();
				return false;
			}
			//累计数量计算
			postMeritForSound(dto, position, true);
			return true;
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return true;
	}

	public boolean isMusicAppraise() {
		return isMusicAppraise;
	}

	/**
	 * Same as tryAuditionMusicAt with position 0.
	 */
	public boolean tryAuditionMusic(Activity activity, DtoSanskritSound dto) {
		return tryAuditionMusicAt(activity, dto, 0);
	}

	//音乐试听
	public boolean tryAuditionMusicAt(Activity context, DtoSanskritSound dto, int position) {
		// Unlike tryPlayMusicAt, a play is recorded (Nums + 1) whether or not the track is
		// downloaded, and no daily limit applies. An exception yields false here.
		try {
			LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
			//已下载
			if (MusicPlayerManage.getInstance(context).isDownloaded(dto)) {
				//累计数量计算
				postMeritForSound(dto, position, false);
				return true;
			}
			//未下载
			if (!Common.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT)
				     .show();
				return false;
			}
			//累计数量计算
			postMeritForSound(dto, position, false);
			return true;
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return false;
	}

	/**
	 * 功德点赞数量计算上传
	 *
	 * @param context
	 * @param dto      数据
	 * @param position 位置
	 * @return true success false fail
	 */
	public boolean tryPlayMusicFromContext(Context context, DtoSanskritSound dto, int position) {
		// Takes any Context, which is also used for the toast. A downloaded track returns true
		// without being recorded. Otherwise, when online, it records a play rather than a
		// download, so Nums rises, not TotayDownNums.
		try {
			LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
			//已下载
			if (MusicPlayerManage.getInstance(context).isDownloaded(dto)) {
				return true;
			}
			//未下载
			if (!Common.isNetworkAvailable(context)) {
				Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT)
				     .show();
				return false;
			}
			//累计数量计算
			postMeritForSound(dto, position, false);
			return true;
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return false;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}


	public void setMusicAppraise(boolean musicAppraise) {
		isMusicAppraise = musicAppraise;
	}

	@Override
	public String toString() {
		return "MusicAppraise{" + "Nums=" + Nums + ", TotayDownNums=" + TotayDownNums
		       + ", UnLockModuleId=" + UnLockModuleId + ", UnLockStatus=" + UnLockStatus
		       + ", isMusicAppraise=" + isMusicAppraise + ", mChannel='" + channel + '\''
		       + ", mPostForDownListener=" + postForDownListener + '}';
	}

	/**
	 * This and the following setters are called from background threads by GetUnlockInfoPost and
	 * ModuleUnlockPost.
	 */
	public void setNums(int Nums) {
		this.Nums = Nums;
	}

	public void setTotayDownNums(int TotayDownNums) {
		this.TotayDownNums = TotayDownNums;
	}

	public void setUnLockModuleId(int UnLockModuleId) {
		this.UnLockModuleId = UnLockModuleId;
	}

	public void setUnLockStatus(int UnLockStatus) {
		this.UnLockStatus = UnLockStatus;
	}

	/**
	 * Runs only doInBackground; the returned result is not used further, so all its effect is
	 * through the setters. Counters change, and the gate turns on, only when getErrorToast is
	 * empty.
	 */
	private class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
		@Override
		protected DtoUnLockResult doInBackground(Void... params) {
			try {
				DataHandle<DtoUnLockResult> appCallPost = new DataHandle<>(new DtoUnLockResult())
					.appCallPost(
						AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(), getChannel()),
						new TypeToken<DtoUnLockResult>() {
						}.getType());
				DtoUnLockResult result = appCallPost.getResult();
				if (TextUtils.isEmpty(appCallPost.getErrorToast())) {
					setNums(result.getNums());
					setTotayDownNums(result.getTotayDownNums());
					setUnLockStatus(result.getUnLockStatus());
					setUnLockModuleId(result.getUnLockModuleId());
					setMusicAppraise(true);
				}
				return result;

			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}
	}

	/**
	 * Sends the device id, a fixed 2 and the caller's value: 1 after sharing, 2 after rating.
	 */
	private class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Integer... params) {
			/*
			 * 参数@IdentityCode 机器码
			 *@ModuleUnlockState 操作枚举
			 * @ModuleId 模块ID
			 * 返回：bool
			 * */
			try {
				DataHandle<Boolean> appCallPost = new DataHandle<>(false)
					.appCallPost(
						AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 2, params[0]),
						new TypeToken<Boolean>() {
						}.getType());
				// Unboxing throws if getResult gives null; the catch then returns null, which
				// onPostExecute treats as failure.
				boolean result = appCallPost.getResult();
				if (result) {
					// Status is set here, before the refetch, so the gate opens even if the
					// refetch fails.
					setUnLockStatus(1);
				}
				return result;
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success the server info is fetched again so the counters match the server after
			// unlocking.
			if (result != null && result) {
				new GetUnlockInfoPost()
					.executeOnExecutor(Executors.newCachedThreadPool());
			}
		}
	}

	/**
	 * params are the sound and its position as an Integer. A negative position is sent as 0, but
	 * the field keeps the raw value for the event: -1 is sent as 0 and posted as -1.
	 */
	private class PostForAuditionPost extends AsyncTask<Object, Void, DtoMeritResult> {
		private DtoSanskritSound sound;
		private String errorToast = "";
		private int position = 0;

		@Override
		protected DtoMeritResult doInBackground(Object... params) {
			try {
				sound = (DtoSanskritSound) params[0];
				// params[1] must be an Integer; anything else throws here, the catch returns null
				// and onPostExecute does nothing.
				position = (int) params[1];
				DataHandle<DtoMeritResult> appCallPost = new DataHandle<>(
					new DtoMeritResult()).appCallPost(
					AppCallPost.PostForDownV2Sound(position >= 0 ? position : 0, sound.getId(),
					                               Utils.getDeviceId2(), getChannel()),
					new TypeToken<DtoMeritResult>() {
					}.getType());
				DtoMeritResult result = appCallPost.getResult();
				errorToast = appCallPost.getErrorToast();
				return result;
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(DtoMeritResult result) {
			super.onPostExecute(result);
			// Null means doInBackground threw, so there is nothing to report.
			if (result == null) {
				return;
			}
			try {
				if (MainApplication.instance != null) {
					if (result.isStatus()) {
						// Broadcasts code 224 with the position only when the server reports
						// status true; the toast below also needs a positive merit value.
						EventBus.getDefault()
						        .post(new EventBusMessage(224, position));
						if (result.getMeritValue() > 0) {
							Toast.makeText(MainApplication.instance, String.format(
								MainApplication.instance.getString(R.string.get_gongdezhis),
								result.getMeritValue()
							), Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ee) {
					ExCatch.catchUpLoad(ee);
				}
			}
		}
	}

	/**
	 * Reports a download through the PostForRealDownV2Sound request. It reads the channel itself
	 * through ChannelUtil instead of the shared field, so it does not depend on initChannel having
	 * run.
	 */
	private class PostForDownV2Post extends AsyncTask<Object, Void, DtoMeritResult> {
		private DtoSanskritSound sound;
		private String errorToast = "";
		private int position = 0;

		@Override
		protected DtoMeritResult doInBackground(Object... params) {
			try {
				sound = (DtoSanskritSound) params[0];
				position = (int) params[1];
				String channel = ChannelUtil.getChannelOrDefault(MainApplication.instance,
				                                                 "fy100000"
				);
				DataHandle<DtoMeritResult> appCallPost =
					new DataHandle<>(new DtoMeritResult()).appCallPost(
						AppCallPost.PostForRealDownV2Sound(position >= 0 ? position : 0,
						                                   sound.getId(),
						                                   Utils.getDeviceId2(), channel),
						new TypeToken<DtoMeritResult>() {
						}.getType());
				DtoMeritResult result = appCallPost.getResult();
				errorToast = appCallPost.getErrorToast();
				return result;
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(DtoMeritResult result) {
			super.onPostExecute(result);
			if (result == null) {
				return;
			}
			try {
				// Unlike the audition task, status is not checked and no event is posted: any
				// positive merit value gets a toast.
				if (MainApplication.instance != null && result.getMeritValue() > 0) {
					Toast.makeText(MainApplication.instance, String.format(
						MainApplication.instance.getString(R.string.get_gongdezhis),
						result.getMeritValue()
					), Toast.LENGTH_SHORT
					).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface PostForDownListener {
		void onPostFinished();
	}
}
