/*
 * Shows a birthday greeting card for the logged-in user and saves a picture of it to the gallery.
 * onCreate picks one of two layouts from the user's sex flag, binds the views, hides unused
 * title-bar widgets and fills in the name, today's date and one of two content blocks. A save
 * click runs SetCalendarTask. It captures the card container on the main thread, then writes it as
 * a JPEG and registers it with the media store in the background, and finally shows the result in
 * a toast. The task and the activity share cardBitmap and savedImagePath.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * 生日贺卡
 */
public class BirthdayCardActivity extends BaseActivity {

	/**
	 * These fields stay null until ButterKnife.bind fills them, and each id must exist in
	 * whichever layout onCreate inflates.
	 */
	@Bind(R.id.title_back)
	ImageView titleBack;
	@Bind(R.id.title_name)
	TextView  titleName;
	@Bind(R.id.top_layout)
	LinearLayout topLayout;
	@Bind(R.id.title_name_1)
	TextView         titleName1;
	@Bind(R.id.countdown)
	TextView         countdown;
	@Bind(R.id.title_img1)
	ImageView        titleImg1;
	@Bind(R.id.title_img2)
	ImageView        titleImg2;
	@Bind(R.id.title_text1)
	TextView         titleText1;
	@Bind(R.id.title_view)
	View             titleView;
	@Bind(R.id.app_title_layout)
	RelativeLayout   appTitleLayout;
	@Bind(R.id.user_name)
	TextView         userName;
	@Bind(R.id.birthday_time)
	TextView         birthdayTime;
	@Bind(R.id.birthday_content)
	TextView         birthdayContent;
	@Bind(R.id.birthday_content1)
	TextView         birthdayContent1;
	@Bind(R.id.layout)
	LinearLayout     layout;
	@Bind(R.id.save_card)
	TextView         saveCard;
	@Bind(R.id.qifu_wish)
	TextView         qifuWish;
	@Bind(R.id.save_card1)
	TextView         saveCard1;
	@Bind(R.id.layout1)
	LinearLayout     layout1;
	@Bind(R.id.layout2)
	LinearLayout     layout2;
	private String savedImagePath;
	/**
	 * Snapshot of the card container, set in onPreExecute and read in doInBackground; it is
	 * recycled if saving throws.
	 */
	private Bitmap cardBitmap;

	private void initData() {
		// With no user logged in, the name and date keep their layout defaults and neither content
		// block is toggled.
		if (UserInfo.isLogin()) {
			userName.setText(MainApplication.userInfo.getName());
			birthdayTime.setText(TimeUtil.toChineseDate(TimeUtil.getNowDateTime()));
			// Only the value 1 shows layout1; any other value, for example 0, shows layout2.
			if (MainApplication.userInfo.getIsBirthday() == 1) {
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
			} else {
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initView() {
		titleImg1.setVisibility(View.GONE);
		titleImg2.setVisibility(View.GONE);
		titleName1.setVisibility(View.GONE);
		titleText1.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		titleName.setText(getString(R.string.birthday_card));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A false flag selects activity_birthday_card1 and true selects activity_birthday_card.
		if (!MainApplication.userInfo.isSex()) {
			setContentView(R.layout.activity_birthday_card1);
		} else {
			setContentView(R.layout.activity_birthday_card);
		}
		// Binding must follow setContentView, since views are looked up in the inflated content,
		// and must come before initView and initData, which use the fields.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@OnClick({R.id.title_back, R.id.title_name, R.id.save_card, R.id.qifu_wish,R.id.save_card1})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_back:
			case R.id.title_name:
				finish();
				break;
			case R.id.save_card:
			case R.id.save_card1:
				// Each click builds a new cached pool, so tasks from separate clicks can overlap
				// and both write cardBitmap.
				new SetCalendarTask().executeOnExecutor(Executors.newCachedThreadPool());
				break;
			case R.id.qifu_wish:
				startActivity(new Intent(BirthdayCardActivity.this, TempleActivity.class));
				break;
		}
	}
	//线程方法保存图片到图库
	public class SetCalendarTask extends AsyncTask<Integer, Void, Boolean> { //导出线程
		private boolean saveSucceeded = true;

		@Override
		protected Boolean doInBackground(Integer... voids) {
			try {
				// This path runs when the snapshot in onPreExecute failed, for example because
				// getDrawingCache returned null on the first save.
				if (cardBitmap == null) {
					saveSucceeded = false;
					return false;
				} else {
					// From Android 10 the JPEG goes to the path PathUtil gives for this context,
					// and earlier versions use the download image directory; the name and quality
					// 80 are the same, so each save reuses fotang.jpg.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						savedImagePath = BitmapUtil.saveJpeg(cardBitmap, PathUtil.getTempApkPath(BirthdayCardActivity.this), "fotang.jpg", 80);
					} else {
						savedImagePath = BitmapUtil.saveJpeg(cardBitmap, PathUtil.getDownloadImageDir(), "fotang.jpg", 80);
					}

					if (!TextUtils.isEmpty(savedImagePath)) {//保存图片到相册
						// insertImage stores its own copy of the bitmap, titled with the file
						// path, and the scan broadcast then indexes the JPEG file itself.
						MediaStore.Images.Media.insertImage(getContentResolver(), cardBitmap, savedImagePath, null);
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri contentUri = Uri.fromFile(new File(savedImagePath));
						mediaScanIntent.setData(contentUri);
						sendBroadcast(mediaScanIntent);
						saveSucceeded = true;
					}

				}
				return saveSucceeded;
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
				// The next save replaces this recycled bitmap in onPreExecute before reading it.
				if (cardBitmap != null) {
					cardBitmap.recycle();
				}
				saveSucceeded = false;
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			try {
				dismissLoading();
				// The field and the returned value are set together on every path, so reading
				// either gives the same result.
				if (saveSucceeded) {
					showToast(getString(R.string.save_to_alum_success));
				} else {
					showToast(getString(R.string.save_to_alum_error));
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
			try {
				// The capture runs on the main thread because it reads view state. createBitmap
				// copies the cache so the picture survives disabling it. If getDrawingCache
				// returns null, the exception is reported and cardBitmap keeps its previous value.
				layout.setDrawingCacheEnabled(true);
				layout.buildDrawingCache();
				cardBitmap = Bitmap.createBitmap(layout.getDrawingCache());
				layout.setDrawingCacheEnabled(false);
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}


}
