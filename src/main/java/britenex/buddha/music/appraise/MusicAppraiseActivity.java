/*
 * Full-width dialog-style screen asking the user to rate or share. It skips to the next track on
 * creation. Rating or sharing steps back a track and posts an unlock. A successful unlock leads to
 * GetUnlockInfoPost, which refreshes the MusicAppraise singleton and then closes the screen; a
 * failed unlock leaves it open.
 */
package britenex.buddha.music.appraise;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.concurrent.Executors;

public class MusicAppraiseActivity extends BaseActivity {
	@Bind(R.id.content)
	TextView mContentTv;
	@Bind(R.id.appraise)
	TextView mAppraise;
	@Bind(R.id.share)
	TextView mShare;
	@Bind(R.id.close)
	ImageView mClose;
	private String channel = "";

	/**
	 * super.onBackPressed finishes the activity; the transition then uses no enter animation and
	 * dialog_exit as the exit animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.dialog_exit);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcdialog_appraise);
		ButterKnife.bind(this);
		mContentTv.setText(getString(R.string.like_music));
		// A tap outside the window finishes the activity.
		setFinishOnTouchOutside(true);
		DisplayMetrics display = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window width is set to the full screen width so the dialog spans it edge to edge.
		lp.width = display.widthPixels;
		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.pop_dialog);
		// Calls playNext each time the screen is created.
		MusicPlayerManage.getInstance(this).playNext();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.appraise, R.id.share, R.id.close})
	public void onViewClicked(View view) {
		try {
			MusicPlayerManage manage;
			switch (view.getId()) {
				// Close goes through onBackPressed so it uses the same exit animation as the back
				// key.
				case R.id.close:
					onBackPressed();
					break;
				case R.id.appraise:
					// Opens the store page for this app's own package, posts unlock code 2, then
					// calls playPrevious, the reverse step of the playNext in onCreate.
					PackageJudgeUtil
						.openMarketDetails(this, DeviceConfig.getPackageName(this), null);
					new ModuleUnlockPost()
						.executeOnExecutor(Executors.newCachedThreadPool(), 2);
					manage = MusicPlayerManage.getInstance(this);
					manage.playPrevious();
					break;
				case R.id.share:
					ShareManage ShareManage = new ShareManage();
					ShareManage.shareQuick(this, new ShareManageAbstr() {
					});
					new ModuleUnlockPost()
						.executeOnExecutor(Executors.newCachedThreadPool(), 1);
					manage = MusicPlayerManage.getInstance(this);
					manage.playPrevious();
					break;
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Mirrors the singleton's fetch but writes through MusicAppraise.getInstance, and closes this
	 * screen afterwards.
	 */
	private class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
		@Override
		protected DtoUnLockResult doInBackground(Void... params) {
			try {
				DataHandle<DtoUnLockResult> appCallPost = new DataHandle<>(new DtoUnLockResult())
					.appCallPost(
						AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(), MusicAppraise.getInstance().getChannel()),
						new TypeToken<DtoUnLockResult>() {
						}.getType());
				DtoUnLockResult result = appCallPost.getResult();
				if (TextUtils.isEmpty(appCallPost.getErrorToast())) {
					MusicAppraise.getInstance().setNums(result.getNums());
					MusicAppraise.getInstance().setTotayDownNums(result.getTotayDownNums());
					MusicAppraise.getInstance().setUnLockStatus(result.getUnLockStatus());
					MusicAppraise.getInstance().setUnLockModuleId(result.getUnLockModuleId());
					MusicAppraise.getInstance().setMusicAppraise(true);
				}
				return result;

			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(DtoUnLockResult result) {
			super.onPostExecute(result);
			// Runs whether the fetch succeeded or returned null, so the screen always closes once
			// the refresh finishes.
			MusicAppraiseActivity.this.onBackPressed();
		}
	}

	/**
	 * Same request as the singleton's ModuleUnlockPost; only a true result goes on to the refresh
	 * and closing the screen.
	 */
	private class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Integer... params) {

			try {
				DataHandle<Boolean> appCallPost = new DataHandle<>(false)
					.appCallPost(
						AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 2, params[0]),
						new TypeToken<Boolean>() {
						}.getType());
				// A null result throws on unboxing; the catch returns null and the screen stays
				// open.
				boolean result = appCallPost.getResult();
				if (result) {
					MusicAppraise.getInstance().setUnLockStatus(1);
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
			if (result != null && result) {
				new GetUnlockInfoPost()
					.executeOnExecutor(Executors.newCachedThreadPool());
			}
		}
	}
}
