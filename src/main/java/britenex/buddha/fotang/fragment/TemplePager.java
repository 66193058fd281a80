/*
 * Builds and drives one temple page: it inflates the shrine layout, shows the buddha image, and
 * lets the user place incense, fruit-plate and vase tributes that each last a set number of
 * minutes. Tapping a slot fills the shared tribute adapter; picking a tribute either pays first
 * through CapitalPayPresenter or goes straight to submitTribute, which records it locally,
 * schedules a Timer countdown and posts it in the background. Burning state lives in three flags
 * plus the tribute-date table, which restoreTribute reads back on construction so countdowns
 * survive a restart. The DAOs and decor bitmaps are static and shared by every page.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaSelectGDActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.widget.dialog.TipDialog;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class TemplePager implements IFotangCustomV {

	/**
	 * Minimum age handed to DateUtil when isDurationSatisfied checks a buddha's createTime before
	 * showSendConfirmDialog is allowed.
	 */
	private int minDuration = 1;

	private View            rootView;
	private Activity        context;
	private SimpleDateFormat timeFormat;

	ImageView      lightLeftFlame;
	ImageView      lightRightFlame;
	ImageView      xiangSmoke;
	ImageView      guangRotate;
	ImageView      guangRotate2;
	ImageView      circleImage;
	ImageView      foxiangImage;
	RelativeLayout circleLayout;
	ImageView      defaultImage;
	ImageView      xiangImage;

	ImageView huapingRight;
	ImageView huapingLeft;
	ImageView panziLeft;
	ImageView panziRight;

	FrameLayout     rootLayout;
	RelativeLayout  containerLayout;
	private RelativeLayout contentLayout;
	LinearLayout tributeLayout;
	@Bind(R.id.fo_tang_huixiang)
	ImageView mHuiXiangBtn;
	@Bind(R.id.fo_tang_chanhui)
	ImageView mChanHuiBtn;

	LinearLayout tributeDefaultLayout;
	private       AsyncTask          selectPrayWayTask;
	/**
	 * Operation id sent with every TributePost; it stays 0 until the first reply handled in
	 * TributePost sets it, and is then reused unchanged.
	 */
	private       int                opId       = 0;
	/**
	 * Pixel sizes for 270 x 300 dp, recomputed by every page in initBuddha and shared through the
	 * class.
	 */
	public  static int layoutWidthPx;
	public  static int layoutHeightPx;

	private GDBuddhaDao buddhaDao;


	private GDBuddhaBean buddhaBean;

	private FoTangTributeAdapter tributeAdapter;
	/**
	 * Static so all pages share one instance, created by the first initBuddha call; MyTimerTask,
	 * restoreTribute and the status dialog rely on it being set.
	 */
	private static TributeDateBaseDao tributeDateDao;

	private static CommitTributeBeanDao commitTributeDao;

	/**
	 * Timer supplied by the caller; recordTribute and restoreTribute schedule MyTimerTask on it to
	 * end each tribute.
	 */
	private Timer timer;

	TempleActivity templeActivity;
	private FoTangCustomPresenter customPresenter;

	private Dialog tributeDialog;
	TextView confirmButton;
	TextView contentView;
	private Resources    resources;
	private CapitalPayPresenter capitalPayPresenter;
	private GCDialog            loadingDialog;

	/**
	 * Decoded once per process by initBitmaps and shared by every page.
	 */
	static Bitmap foxiangBitmap;
	static Bitmap huapingBitmap;
	static Bitmap panziBitmap;

	/**
	 * Tribute type ids, used as tributeTypeId values, as indices into drawableIds and as the
	 * adapter's selected index.
	 */
	final static int TYPE_XIANG    = 1;
	final static int TYPE_HUAPING  = 4;
	final static int TYPE_PANZI    = 3;

	/**
	 * Indexed by tribute type: slots TYPE_XIANG, TYPE_PANZI and TYPE_HUAPING hold the images a
	 * slot returns to when its tribute ends; indices 0 and 2 hold 0.
	 */
	private static int[] drawableIds          = {0, R.drawable.xiuxing_xiang, 0, R.drawable.xiuxing_fruit_panzi, R.drawable.xiuxing_huaping_2};

	/**
	 * Second-precision timestamp format for the start and end times recordTribute writes to both
	 * stored rows.
	 */
	static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	private GCDialog gcDialog;

	/**
	 * When false, a balance too low for the selected tribute only closes the loading dialog, with
	 * no toast or recharge screen; setTributeClickListener resets it to true before each paid
	 * tribute.
	 */
	public boolean showNotEnoughHint = true;
	/**
	 * Tribute chosen for payment; the pay callbacks read it, so it must be set before
	 * initPayPresenter runs.
	 */
	private TributeBean selectedTribute = new TributeBean();


	View  parentView;

	/**
	 * Per-slot burning flags: set by recordTribute or restoreTribute, cleared by MyTimerTask;
	 * while set, a tap shows the status dialog instead of the tribute list.
	 */
	private boolean xiangBurning = false;
	private boolean huaBurning   = false;
	private boolean guoBurning   = false;

	/**
	 * True when no real buddha image is set; the constructor then skips the ambient animations and
	 * every slot tap shows the default dialog.
	 */
	private boolean isDefaultBuddha = false;
	/**
	 * Index of this page, sent with EventBus messages 347 and 308 and stored on the bean before
	 * the buddha picker opens.
	 */
	private int     position        = 0;

	public TemplePager(final Activity context, GDBuddhaBean buddhaBean,
			Timer timer, FoTangTributeAdapter tributeAdapter, int position,
			FoTangCustomPresenter customPresenter) {
		// Order matters below: views are found before bindClickListeners and initBuddha use them,
		// and initBuddha runs before the isDefaultBuddha test that decides whether animations
		// start. The context must be a TempleActivity, or the cast throws ClassCastException.
		this.context = context;
		this.templeActivity = (TempleActivity) this.context;
		this.buddhaBean = buddhaBean;
		this.tributeAdapter = tributeAdapter;
		this.timer = timer;
		this.position = position;
		this.customPresenter = customPresenter;
		timeFormat = new SimpleDateFormat(context.getString(R.string.hh_mm), Locale
				.getDefault());
		initPlaceholder();
		parentView = templeActivity.recyclerView;

		this.rootView = View.inflate(this.context, R.layout.fragment_fotang_common_home, null);

		lightLeftFlame = (ImageView) rootView.findViewById(R.id.fo_tang_light_left_flame);
		lightRightFlame = (ImageView) rootView.findViewById(R.id.fo_tang_light_right_flame);
		xiangSmoke = (ImageView) rootView.findViewById(R.id.fo_tang_xiang_smoke);
		guangRotate = (ImageView) rootView.findViewById(R.id.fo_tang_guang_rotate);
		guangRotate2 = (ImageView) rootView.findViewById(R.id.fo_tang_guang_rotate_2);
		circleImage = (ImageView) rootView.findViewById(R.id.fo_tang_circle_image);
		foxiangImage = (ImageView) rootView.findViewById(R.id.fo_tang_foxiang);
		circleLayout = (RelativeLayout) rootView.findViewById(R.id.fo_tang_circle_layout);
		defaultImage = (ImageView) rootView.findViewById(R.id.default_image);
		xiangImage = (ImageView) rootView.findViewById(R.id.fo_tang_xiang);

		huapingRight = (ImageView) rootView.findViewById(R.id.fo_tang_huaping_right);
		huapingLeft = (ImageView) rootView.findViewById(R.id.fo_tang_huaping_left);
		panziLeft = (ImageView) rootView.findViewById(R.id.fotang_panzi_left);
		panziRight = (ImageView) rootView.findViewById(R.id.fo_tang_panzi_right);

		containerLayout = (RelativeLayout) rootView.findViewById(R.id.fo_tang_container_layout);
		rootLayout = (FrameLayout) rootView.findViewById(R.id.fo_tang_root_layout);

		contentLayout = (RelativeLayout) rootView.findViewById(R.id.fotang_content_layout);
		mHuiXiangBtn = (ImageView) rootView.findViewById(R.id.fo_tang_huixiang);
		mChanHuiBtn = (ImageView) rootView.findViewById(R.id.fo_tang_chanhui);

		tributeLayout = (LinearLayout) rootView.findViewById(R.id.fo_tang_tribute_layout);
		tributeDefaultLayout = (LinearLayout) rootView.findViewById(R.id.fo_tang_tribute_default_layout);

		bindClickListeners();
		initBitmaps();
		initBuddha();

		// Fetches the system switch settings on a fresh cached pool; when it finishes,
		// SelectPrayIncenseWay picks which tribute layout is visible.
		selectPrayWayTask = new SelectPrayIncenseWay().executeOnExecutor(Executors.newCachedThreadPool());

		if (!isDefaultBuddha) {

			//播放当前View的动画
			startAnimations();
		}

		// Each switch defaults to 1 (open) when the global settings or their pray control are
		// missing; a value of 0 disables that slot's views and shows a fixed image.
		int isOpenFlower = 1;
		int isOpenFruit = 1;
		int isOpenXiang = 1;
		if (MainApplication.getSystemSwitchSet() != null && MainApplication.getSystemSwitchSet().getPrayControl() != null) {
			isOpenFlower = MainApplication.getSystemSwitchSet().getPrayControl().getIsOpenFlower();
			isOpenFruit = MainApplication.getSystemSwitchSet().getPrayControl().getIsOpenFruit();
			isOpenXiang = MainApplication.getSystemSwitchSet().getPrayControl().getIsOpenXiang();

		}
		if (isOpenFlower == 0) {
			huapingRight.setEnabled(false);
			huapingLeft.setEnabled(false);
			huapingRight.setImageResource(R.drawable.xiuxing_huaping_hehua);
			huapingLeft.setImageResource(R.drawable.xiuxing_huaping_hehua);

		} else {
			huapingRight.setEnabled(true);
			huapingLeft.setEnabled(true);
		}
		if (isOpenFruit == 0) {
			panziLeft.setEnabled(false);
			panziRight.setEnabled(false);
			panziLeft.setImageResource(R.drawable.xiuxing_fruit_apple);
			panziRight.setImageResource(R.drawable.xiuxing_fruit_apple);

		} else {
			panziLeft.setEnabled(true);
			panziRight.setEnabled(true);
		}
		// With incense closed the smoke is still made visible next to the fixed image.
		if (isOpenXiang == 0) {
			xiangImage.setEnabled(false);
			xiangImage.setImageResource(R.drawable.xiuxing_xiang_pingan);
			xiangSmoke.setVisibility(View.VISIBLE);

		} else {
			xiangImage.setEnabled(true);
		}
		// 供佛提示
		showQifuTip();
	}

	/**
	 * 点击供品上香
	 */
	private void submitTribute(TributeBean tributeBean) {
		// Records locally first so the countdown starts at once, then posts to the server on a
		// fresh cached pool; the local record stands whatever the post returns.
		recordTribute(tributeBean, tributeBean.getDuration());
		new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), tributeBean);
	}


	/**
	 * 根据供品的id返回播放动画的图片
	 */
	private int[] getTributeDrawables(TributeBean tributeBean) {
		// Maps a tribute id to its frame set; for example id 31 gives TIANSHOU_IMAGE_RES_ALT, and
		// any id not listed, such as 8, falls back to XIAOZAI_IMAGE_RES like id 1.
		int[] drawables;
		int id = tributeBean.getId();
		switch (id) {
			case 1:
				drawables = FoTangConstants.XIAOZAI_IMAGE_RES;
				break;
			case 2:
				drawables = FoTangConstants.PINGAN_IMAGE_RES;
				break;
			case 3:
				drawables = FoTangConstants.ZENGCAI_IMAGE_RES;
				break;
			case 4:
				drawables = FoTangConstants.HAOYUN_IMAGE_RES;
				break;
			case 5:
				drawables = FoTangConstants.TIANSHOU_IMAGE_RES;
				break;
			case 6:
				drawables = FoTangConstants.QIUZI_IMAGE_RES;
				break;
			case 7:
				drawables = FoTangConstants.SHANTAN_IMAGE_RES;
				break;
			case 31:
				drawables = FoTangConstants.TIANSHOU_IMAGE_RES_ALT;
				break;
			case 72:
				drawables = FoTangConstants.ZHIXING_IMAGE_RES;
				break;
			case 73:
				drawables = FoTangConstants.MINGXIN_IMAGE_RES;
				break;
			case 26:
				drawables = FoTangConstants.FUGUI_IMAGE_RES;
				break;
			case 27:
				drawables = FoTangConstants.TYPE9_IMAGE_RES;
				break;
			default:
				drawables = FoTangConstants.XIAOZAI_IMAGE_RES;
				break;
		}
		return drawables;
	}

	private void initBitmaps() {
		// Only the first page decodes: the null test on foxiangBitmap guards all three, each
		// sampled for its dp box (115x115, 100x177, 100x89).
		if (foxiangBitmap == null) {
			foxiangBitmap = BitmapUtil.decodeSampledResource(context.getResources(), drawableIds[TYPE_XIANG], Utils.dpToPx(context, 115), Utils.dpToPx(context, 115));
			huapingBitmap = BitmapUtil.decodeSampledResource(context.getResources(), drawableIds[TYPE_HUAPING], Utils.dpToPx(context, 100), Utils.dpToPx(context, 177));
			panziBitmap = BitmapUtil.decodeSampledResource(context.getResources(), drawableIds[TYPE_PANZI], Utils.dpToPx(context, 100), Utils.dpToPx(context, 89));
		}
	}

	/**
	 * 供品恢复默认图片
	 */
	private void setDefaultDecor() {
		// Resets every slot to its empty image; the incense slot gets a pixel-test touch listener
		// built from foxiangBitmap, and the smoke stays hidden until something burns.
		huapingLeft.setImageResource(R.drawable.flower_bg);
		huapingRight.setImageResource(R.drawable.flower_bg);
		panziLeft.setImageResource(R.drawable.fruit_bg);
		panziRight.setImageResource(R.drawable.fruit_bg);
		xiangImage.setImageResource(R.drawable.candler_bg);
		xiangImage.setOnTouchListener(new MOnTouchListener(foxiangBitmap, TYPE_XIANG));
		xiangSmoke.setVisibility(View.INVISIBLE);
	}

	/**
	 * 记录供品记录到数据
	 */
	private void recordTribute(TributeBean tributeBean, int duration) {
		// Writes two rows: a TributeDate read by the status dialog and restoreTribute, and a
		// CommitTributeBean queued for upload with its commit flag false. The end time is start
		// plus duration minutes, e.g. duration 30 adds 1,800,000 ms. Any exception goes to ExCatch
		// and the remaining steps are skipped.
		try {
			List<ImageView> imageViews = tributeAdapter.getImageViews();

			Date startTime = new Date();
			String start = DATE_TIME_FORMAT.format(startTime);
			String end = DATE_TIME_FORMAT.format(new Date(startTime.getTime() + (duration
					* 60 * 1000)));
			TributeDate tributeDate = new TributeDate(tributeBean.getName(), "", tributeBean.getId(), DATE_TIME_FORMAT.format(new Date()), tributeBean
					.getTributeTypeId(), buddhaBean.getName());
			tributeDate.setBuddhaId(buddhaBean.getBuddhaId());
			tributeDate.setDuration(tributeBean.getDuration());
			tributeDateDao.save(tributeDate);
			CommitTributeBean bean = new CommitTributeBean();
			bean.setBuddhaId(buddhaBean.getBuddhaId());
			bean.setStartTime(start);
			bean.setEndTime(end);
			bean.setTributeId(tributeBean.getId());
			bean.setIsCommitDataToServer(false);
			commitTributeDao.add(bean);
			// Schedules the matching MyTimerTask to clear the slot after the duration, marks the
			// slot burning and stores the tribute id and start time on the buddha bean; a type
			// other than 1, 3 or 4 gets no timer.
			switch (tributeBean.getTributeTypeId()) {
				case TYPE_XIANG:
					timer.schedule(new MyTimerTask(TYPE_XIANG, xiangImage), tributeBean.getDuration() * 60 * 1000);
					xiangSmoke.setVisibility(View.VISIBLE);
					xiangBurning = true;
					buddhaBean.setXiangTributeId(tributeBean.getId());
					buddhaBean.setXiangInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
					break;
				case TYPE_PANZI:
					guoBurning = true;
					timer.schedule(new MyTimerTask(TYPE_PANZI, panziLeft, panziRight), tributeBean.getDuration() * 60 * 1000);
					buddhaBean.setGuoTributeId(tributeBean.getId());
					buddhaBean.setGuoInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
					break;
				case TYPE_HUAPING:
					huaBurning = true;
					timer.schedule(new MyTimerTask(TYPE_HUAPING, huapingLeft, huapingRight), tributeBean.getDuration() * 60 * 1000);
					buddhaBean.setHuaTributeId(tributeBean.getId());
					buddhaBean.setHuaInitTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
					break;
			}

			// Shows the tribute's image on each adapter view and swaps in the no-op touch listener
			// so taps reach the click handler.
			for (ImageView imageView : imageViews) {
				Utils.setLevelImage(tributeBean.getId(), imageView);
				imageView.setOnTouchListener(noopTouchListener);
			}
			// Empties and hides the tribute list, then posts message 304; message 347 with this
			// page's position follows only when all three slots are burning.
			tributeAdapter.setTributes(new ArrayList<TributeBean>());
			templeActivity.hideRecyclerView();
			EventBus.getDefault().post(new EventBusMessage(304));
			if (xiangBurning && huaBurning && guoBurning) {
				EventBus.getDefault().post(new EventBusMessage(347, position));
			}
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
	}

	/**
	 * 初始化佛像
	 */
	private void initBuddha() {
		try {
			// The static DAOs are created once, by whichever page initializes first.
			if (tributeDateDao == null) {
				tributeDateDao = new TributeDateBaseDao(context);
				commitTributeDao = new CommitTributeBeanDao(context);
			}
			if (buddhaDao == null) {
				buddhaDao = new GDBuddhaDao(context);
			}
			setDefaultDecor();
			layoutWidthPx = Utils.dpToPx(templeActivity, 270);
			layoutHeightPx = Utils.dpToPx(templeActivity, 300);
			// Chooses the buddha image: id 0 uses the default image; a custom bean with a stored
			// path decodes that file; a custom bean without a path loads by custom id, or uses the
			// default image when that id is 0; any other bean loads by buddha id and type. Only
			// the default choices set isDefaultBuddha.
			if (buddhaBean.getBuddhaId() != 0) {
				if (buddhaBean.isCustom()) {
					if (TextUtils.isEmpty(buddhaBean.getBuddhaPath())) {
						if (buddhaBean.getBuddhaCustomId() != 0) {
							Utils.loadFoxiangImage(templeActivity, buddhaBean.getBuddhaCustomId(), buddhaBean.getBuddhaCustomType(), foxiangImage);

							// The cast expects loadFoxiangImage to have put a BitmapDrawable in
							// the view already; any exception here lands in the catch, and the
							// tribute restore below is then skipped.
							Bitmap bitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
							foxiangImage.setOnClickListener(mainClickListener);
							foxiangImage.setOnTouchListener(new MOnTouchListener(bitmap, 0));

							isDefaultBuddha = false;
						} else {

							foxiangImage.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
							foxiangImage.setOnClickListener(mainClickListener);
							Bitmap bitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
							foxiangImage.setOnTouchListener(new MOnTouchListener(bitmap, 0));

							isDefaultBuddha = true;
						}
					} else {
						// This branch sets no click or touch listener on the image, and
						// mainClickListener returns early for a custom bean with a path anyway.
						Bitmap bitmap = BitmapFactory.decodeFile(buddhaBean.getBuddhaPath());
						foxiangImage.setImageBitmap(bitmap);
						isDefaultBuddha = false;
					}
				} else {

					Utils.loadFoxiangImage(templeActivity, buddhaBean.getBuddhaId(), buddhaBean.getBuddhaType(), foxiangImage);
					Bitmap bitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
					foxiangImage.setOnClickListener(mainClickListener);
					foxiangImage.setOnTouchListener(new MOnTouchListener(bitmap, 0));
					isDefaultBuddha = false;

				}
				// Running tributes are redrawn only for a real buddha id, never for the id 0
				// default.
				restoreTribute(TYPE_XIANG);
				restoreTribute(TYPE_HUAPING);
				restoreTribute(TYPE_PANZI);
			} else {

				foxiangImage.setImageResource(R.drawable.xiuxing_foxiang_default_gd);
				foxiangImage.setOnClickListener(mainClickListener);
				Bitmap bitmap = ((BitmapDrawable) foxiangImage.getDrawable()).getBitmap();
				foxiangImage.setImageBitmap(bitmap);
				foxiangImage.setOnTouchListener(new MOnTouchListener(bitmap, 0));

				isDefaultBuddha = true;
			}
			// The circle is hidden for buddha ids 0 and 20 through 25 and shown for every other
			// id.
			circleLayout.setVisibility((buddhaBean.getBuddhaId() == 0 || buddhaBean.getBuddhaId() == 20 || buddhaBean.getBuddhaId() == 21 || buddhaBean.getBuddhaId() == 22 || buddhaBean.getBuddhaId() == 23 || buddhaBean.getBuddhaId() == 24 || buddhaBean.getBuddhaId() == 25) ? View.INVISIBLE : View.VISIBLE);
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
	}

	private void bindClickListeners() {
		// The buddha image is not wired here; initBuddha attaches mainClickListener to it in the
		// branches that need it.
		huapingLeft.setOnClickListener(mainClickListener);
		huapingRight.setOnClickListener(mainClickListener);
		panziLeft.setOnClickListener(mainClickListener);
		panziRight.setOnClickListener(mainClickListener);
		xiangImage.setOnClickListener(mainClickListener);
		rootLayout.setOnClickListener(mainClickListener);
	}

	/**
	 * Shared by the slots, the root layout, the buddha image and the status dialog's button; while
	 * the activity reports prayer disabled, every tap, the dialog button included, shows a tip and
	 * does nothing else.
	 */
	View.OnClickListener mainClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!templeActivity.isPrayerEnabled()) {
				new TipDialog(templeActivity, templeActivity.getString(R.string.common_tip_title), templeActivity.getString(R.string.fotang_start_lifo_tip), templeActivity
						.getString(R.string.know)).show();
				return;
			}
			switch (v.getId()) {
				case R.id.fo_tang_xiang: {
					// Each slot case has the same shape: the default buddha shows the default
					// dialog, a burning slot shows its remaining time, a tap on the slot whose
					// list is already showing hides the list, and any other tap loads that type's
					// list and highlights the slot's views.
					templeActivity.onTempleHidden();
					if (isDefaultBuddha) {
						showDefaultTributeDialog();
					} else {
						if (xiangBurning) {
							showTributeStatusDialog(TYPE_XIANG);
						} else {
							if (Utils.isVisibleAndNotEmpty(parentView, tributeAdapter) && tributeAdapter
									.getSelectedIndex() == TYPE_XIANG) {
								parentView.setVisibility(View.GONE);

							} else {
								parentView.setVisibility(View.VISIBLE);
								tributeAdapter.setTributes(TempleActivity.tributeBeansType1);
								tributeAdapter.setSelectedIndex(TYPE_XIANG);
								tributeAdapter.setHighlightViews(TYPE_XIANG, xiangImage);
							}
						}

					}
					break;
				}
				case R.id.fo_tang_panzi_right:
				case R.id.fotang_panzi_left: {
					templeActivity.onTempleHidden();
					if (isDefaultBuddha) {
						showDefaultTributeDialog();
					} else {
						if (guoBurning) {
							showTributeStatusDialog(TYPE_PANZI);
						} else {
							if (Utils.isVisibleAndNotEmpty(parentView, tributeAdapter) && tributeAdapter
									.getSelectedIndex() == TYPE_PANZI) {
								parentView.setVisibility(View.GONE);
							} else {
								parentView.setVisibility(View.VISIBLE);
								tributeAdapter.setSelectedIndex(TYPE_PANZI);
								tributeAdapter.setTributes(TempleActivity.tributeBeansType3);
								tributeAdapter.setHighlightViews(TYPE_PANZI, panziLeft, panziRight);
							}
						}

					}
					break;
				}
				case R.id.fo_tang_huaping_left:
				case R.id.fo_tang_huaping_right: {
					templeActivity.onTempleHidden();
					if (isDefaultBuddha) {
						showDefaultTributeDialog();
					} else {
						if (huaBurning) {
							showTributeStatusDialog(TYPE_HUAPING);


						} else {
							if (Utils.isVisibleAndNotEmpty(parentView, tributeAdapter) && tributeAdapter
									.getSelectedIndex() == TYPE_HUAPING) {
								parentView.setVisibility(View.GONE);

							} else {
								parentView.setVisibility(View.VISIBLE);
								tributeAdapter.setSelectedIndex(TYPE_HUAPING);
								tributeAdapter.setTributes(TempleActivity.tributeBeansType4);
								tributeAdapter.setHighlightViews(TYPE_HUAPING, huapingLeft, huapingRight);
							}
						}

					}
					break;
				}
				case R.id.fo_tang_root_layout: {
					// A tap on the background empties and hides the tribute list.
					tributeAdapter.setTributes(new ArrayList<TributeBean>());
					templeActivity.hideRecyclerView();
					break;

				}
				case R.id.dialog_tv_know: {
					if (tributeDialog != null) {
						tributeDialog.dismiss();
					}
					break;
				}
				case R.id.fo_tang_foxiang:
					// 已有自定义佛像图片时不处理
					if (buddhaBean.isCustom() && !TextUtils.isEmpty(buddhaBean.getBuddhaPath())) {
						return;
					}
					// An empty custom slot cannot choose a new image once the activity's collected
					// ids number exactly 17.
					if (buddhaBean.isCustom() && TextUtils.isEmpty(buddhaBean.getBuddhaPath())
							&& templeActivity.collectBuddhaIds().size() == 17) {
						Toast.makeText(templeActivity, templeActivity.getString(R.string.temple_over), Toast.LENGTH_SHORT).show();
						return;
					}
					// After the early return above, this holds only for a non-custom bean with a
					// nonzero id, which must pass isDurationSatisfied before the send confirmation
					// appears. Every other bean opens BuddhaSelectGDActivity with the bean,
					// carrying this page's position, and the collected ids.
					if (buddhaBean.getBuddhaId() != 0 && (!buddhaBean.isCustom() || !TextUtils.isEmpty(buddhaBean.getBuddhaPath()))) {
						if (!isDurationSatisfied(buddhaBean)) {
							Toast.makeText(templeActivity, templeActivity.getString(R.string.qing_fo_tip_sqy_tip), Toast.LENGTH_SHORT).show();
							return;
						}
						showSendConfirmDialog();
					} else {
						Intent intent = new Intent(context, BuddhaSelectGDActivity.class);
						buddhaBean.setPosition(position);
						intent.putExtra("fo_tang_buddha_bean", buddhaBean);
						intent.putExtra("fo_tang_buddha_list", templeActivity.collectBuddhaIds());
						context.startActivity(intent);
					}
					// 停止音乐
					try {
						// Both music players are stopped on every path that gets here, whether the
						// confirmation or the picker opened; an exception is only printed.
						TempleActivity activity = (TempleActivity) context;
						if (activity != null) {
							MediaPlayer mPlayer = activity.getTempleMusicPlayer();
							if (mPlayer != null) {
								mPlayer.stop();
							}
							MediaPlayer buddPlayer = activity.getBuddhaMusicPlayer();
							if (buddPlayer != null) {
								buddPlayer.stop();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};


	/**
	 * 是否满足送神所需的最少时间
	 */
	private boolean isDurationSatisfied(GDBuddhaBean bean) {
		// A bean without createTime passes; otherwise createTime is compared with now, both in
		// second format, with minDuration 1 and a final argument of 3 passed straight to DateUtil.
		if (TextUtils.isEmpty(bean.getCreateTime())) {
			return true;
		}
		return DateUtil.isDurationAtLeastFormatted(bean.getCreateTime(), DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS), minDuration, DateUtil.FORMAT_DATE_TIME_SECONDS,
				3);
	}


	/**
	 * 供佛提示
	 */
	private void showQifuTip() {
		// Shows the tip at most once per day: a stored time that falls today returns early, and
		// otherwise the current time is saved whether or not the dialog appears. The dialog shows
		// on the very first run, or when the lunar date text contains 初一 or 十五; a fixed default
		// time is read when none is stored.
		final Dialog qifuDialog = new Dialog(context, R.style.Dialog);
		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_qifu_tip, null);
		qifuDialog.setContentView(v);
		TextView close = (TextView) v.findViewById(R.id.close);
		long lastQiFuTipTime = SpUtil.getLongOrDefault(context, "qifu_tip", 1513740608L);
		boolean isFirst = SpUtil.getBooleanOrDefault(context, "first_qifu", true);
		boolean isLaterData = DateUtil.isToday(lastQiFuTipTime);
		String lunarAndBranchOn = DateUtils.getLunarAndBranchOn(context, DateUtil.getTodayDateString());
		if (isLaterData) {
			return;
		}
		boolean showDialog = lunarAndBranchOn.contains("初一") || lunarAndBranchOn
				.contains("十五");
		Window dialogWindow = qifuDialog
				.getWindow();
		DisplayMetrics d1 = new DisplayMetrics();
		context.getWindowManager()
				.getDefaultDisplay().getMetrics(d1);
		// Width is 80% of the screen, e.g. 864 px on a 1080 px wide display.
		int width = (int) (d1.widthPixels * 0.8D);
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow
					.getAttributes();
			lp.width = width;
			dialogWindow
					.setAttributes(lp);
		}
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qifuDialog.dismiss();
			}
		});

		SpUtil.putLong2(context, "qifu_tip", System.currentTimeMillis());

		if (isFirst) {
			SpUtil.putBoolean(context, "first_qifu", false);
			qifuDialog.show();

		} else if (showDialog) {
			qifuDialog.show();

		}
	}


	/**
	 * 送神确认提示
	 */
	private void showSendConfirmDialog() {
		try {
			ConfirmDialog confirmDialog = new ConfirmDialog(templeActivity, templeActivity
					.getString(R.string.common_tip_title), templeActivity.getString(R.string.quereng_song_shen) + "?", templeActivity
					.getString(R.string.cancel), templeActivity.getString(R.string.confirm));
			confirmDialog.setListener(new ConfirmClicklistener() {
				@Override
				public void onResult(boolean isCommit) {
					// Confirming posts message 308 with this page's position; cancelling does
					// nothing.
					if (isCommit) {
						EventBus.getDefault().post(new EventBusMessage(308, position));
					}
				}
			});
			confirmDialog.show();
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}

	}


	public void initPayPresenter() {
		// Builds a fresh presenter on each paid tap; its callbacks read selectedTribute and
		// loadingDialog, which setTributeClickListener sets first. The presenter is then asked
		// cancelPayment, and the balance check and charge are handled in onUserResult and
		// onPayResult.
		capitalPayPresenter = new CapitalPayPresenter(templeActivity, new ICapitalPayV() {

			@Override
			public void onMeritOwnerResult(boolean isSuccess, String message, MeritOwnerBean meritOwnerBean) {

			}

			@Override
			public void onUserResult(boolean isSuccess, String message, CapitalUserBean capitalUserBean) {
				if (isSuccess) {
					try {
						// Pays only when the available balance covers the price, e.g. balance 10
						// and price 8 submits while balance 5 does not; price and consume type
						// come from selectedTribute.
						if (capitalUserBean.getAvailableMoney() >= selectedTribute.getPrice()) {
							try {
								if (capitalPayPresenter != null) {
									capitalPayPresenter.submitPayment(selectedTribute.getConsumeTypeId(),
											selectedTribute.getPrice(), 1, "", 1, 1, "");
								}
							} catch (Exception ex) {
								ExCatch.catchUpLoad(ex);
							}
						} else {
							// Too little money: the loading dialog closes, and the toast and
							// recharge screen follow only when showNotEnoughHint is true.
							loadingDialog.dismissCancel();
							if (showNotEnoughHint) {
								Toast.makeText(templeActivity, templeActivity.getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
								templeActivity.startActivity(new Intent(templeActivity, RechargeHomeActivity.class).putExtra("from", 10));
							}
						}
					} catch (Exception ex) {
						ExCatch.catchUpLoad(ex);
					}
				}

			}

			@Override
			public void onPayResult(boolean isSuccess, String message, CapitalPayResultBean resultBean) {
				try {
					loadingDialog.dismissCancel();
					if (isSuccess) {
						// After a successful charge, type 1 tributes play the frame animation,
						// which submits when it ends, and other types submit at once; a failed
						// charge toasts its message when there is one.
						if (selectedTribute.getTributeTypeId() == 1) {
							playTributeAnimation(selectedTribute);
						} else {
							submitTribute(selectedTribute);
						}
					} else {
						if (!TextUtils.isEmpty(message)) {
							Toast.makeText(templeActivity, message, Toast.LENGTH_SHORT).show();
						}

					}
				} catch (Exception ex) {
					ExCatch.catchUpLoad(ex);
				}
			}

			@Override
			public void onPayError(boolean isSuccess, String message) {

			}
		});
		capitalPayPresenter.cancelPayment();
	}

	public void setTributeClickListener() {
		tributeAdapter.setOnTributeClickListener(new FoTangTributeAdapter.MOtemClickListener() {
			@Override
			public void onTributeClick(TributeBean tributeBean) {
				try {
					// A priced tribute needs login and payment unless PackageJudgeUtil flags this
					// package; free tributes, and priced ones in that package, go straight to
					// submitTribute.
					if (tributeBean.getPrice() > 0 && !PackageJudgeUtil.isZhcPackage(templeActivity)) {
						if (!UserInfo.isLogin()) {
							Toast.makeText(templeActivity, templeActivity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
							templeActivity.startActivity(new Intent(templeActivity, LoginActivity.class));
							return;
						}
						showNotEnoughHint = true;
						selectedTribute = tributeBean;
						loadingDialog = DialogManage.getInstance().showLoadingDialog(templeActivity);
						loadingDialog.show();
						//付款
						initPayPresenter();
					} else {
						submitTribute(tributeBean);
					}
				} catch (Exception ex) {
					ExCatch.catchUpLoad(ex);
				}
			}
		});
	}

	/**
	 * 显示捐赠信息
	 *
	 * @return true有提示 否则相反
	 */
	private boolean showDonateNotice() {
		try {
			// Shows at most once per day, and only when paying is switched on and the consume
			// guide value enables it.
			if (DateUtil.isToday(SpUtil.getLongOrDefault(templeActivity, "notice_donate_time", 1513740608L))) {
				return false;
			}
			SystemSwitchSetBean systemSwitchSetBean = templeActivity.getSystemSwitchSet();
			if (systemSwitchSetBean == null || systemSwitchSetBean.getIsOpenPay() != 1) {
				//未打开付款
				return false;
			}

			if (systemSwitchSetBean == null || TextUtils.isEmpty(systemSwitchSetBean.getConsumeGuidValue())) {
				return false;
			}
			// The guide value splits on ';': the first field enables the notice (empty or 0 means
			// off) and the second is the button text, with the default string when empty. For
			// example '1;Give' shows a 'Give' button, while '1;' yields one field because
			// String.split drops trailing empty strings, so it returns false.
			String[] temValues = systemSwitchSetBean.getConsumeGuidValue().split(";");
			if (temValues == null || temValues.length <= 1 || TextUtils.isEmpty(temValues[0]) || temValues[0].equals("0")) {
				//未打开
				return false;
			}
			String btnValue;
			if (TextUtils.isEmpty(temValues[1])) {
				btnValue = templeActivity.getString(R.string.go_to_donate_now);
			} else {
				btnValue = temValues[1];
			}
			new DialogManage().showTemplePagerTributeDialog(templeActivity, btnValue, new DialogManage.OnBtnTypeListener() {
				@Override
				public void onClick(int type) {
					// Button type 10 stops both music players and opens the donation web page.
					if (10 == type) {
						//立即捐赠
						try {
							if (templeActivity.getBuddhaMusicPlayer() != null) {
								templeActivity.getBuddhaMusicPlayer().stop();
							}
							if (templeActivity.getTempleMusicPlayer() != null) {
								templeActivity.getTempleMusicPlayer().stop();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						ActivityUtil.startActivity(templeActivity, DonateHomeWebActivity.class);
					}
				}
			});

			//记录当前时间.下个时间不显示
			SpUtil.putLong2(templeActivity, "notice_donate_time", System.currentTimeMillis());

			// True only after the dialog was shown and today's time stored; every other path
			// returns false.
			return true;
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
		return false;
	}


	/**
	 * 默认佛号的时候
	 */
	private void showDefaultTributeDialog() {
		// ensureTributeDialog must run first, since it also sets resources and contentView.
		ensureTributeDialog();
		contentView.setText(resources.getString(R.string.diaglog_fotang_default));
		tributeDialog.show();
	}

	/**
	 * 展示提示
	 *
	 * @param tributeStatus 对应的供品类型
	 */
	private void showTributeStatusDialog(int tributeStatus) {
		// Looks up this slot's running tribute by type and buddha name; with no row the dialog is
		// not shown.
		ensureTributeDialog();
		if (tributeDateDao == null) {
			tributeDateDao = new TributeDateBaseDao(context);
		}
		TributeDate tributeDate = tributeDateDao.getByTypeAndFoxiang(tributeStatus, buddhaBean.getName());
		if (tributeDate == null) {
			return;
		}

		// Remaining time is duration minus elapsed minutes, in long arithmetic: duration 60 with
		// 25 minutes passed gives 35 minutes left and an end time of now plus 2,100,000 ms, shown
		// as hh:mm in brackets.
		long timePassed = DateUtil.getElapsedMinutes(tributeDate.getTime());
		int duration = tributeDate.getDuration();
		String tillEndDuration = DateUtil.formatDuration(this.templeActivity, duration - timePassed);
		Date tributeEndTime = new Date(new Date().getTime() + (duration - timePassed) * 60 * 1000);
		String endTimeDisplay = timeFormat.format(tributeEndTime);
		endTimeDisplay = TextUtils.isEmpty(endTimeDisplay) ? "" : endTimeDisplay;

		String timePassedDisplay = DateUtil.formatDuration(this.templeActivity, timePassed);
		String content = resources.getString(R.string.dialog_fotang_tribute_first) + tributeDate.getName() + resources
				.getString(R.string.dialog_fotang_tribute_second) + timePassedDisplay + resources.getString(R.string.dialog_fotang_tribute_three)
				         + tillEndDuration + "(" + endTimeDisplay + ")" + resources.getString(R.string.dialog_fotang_tribute_five);
		contentView.setText(content);
		tributeDialog.show();
	}

	private void startAnimations() {
		// Starts both lamp flames, the smoke and the circle rotations; the constructor calls this
		// only for a non-default buddha.
		playLightAnimation(lightLeftFlame);
		playLightAnimation(lightRightFlame);
		playSmokeAnimation();
		startCircleAnimations();
	}

	/**
	 * 上香动画
	 */
	private void playTributeAnimation(final TributeBean tributeBean) {
		// Hides the list and posts 315, then runs the tribute's frames at 2000 ms each; after 3500
		// ms it stops, submits the tribute and posts 316, so roughly the first two frames are
		// seen.
		templeActivity.hideRecyclerView();
		EventBus.getDefault().post(new EventBusMessage(315));
		final AnimationDrawable frameAnim = new AnimationDrawable();
		int drawables[] = getTributeDrawables(tributeBean);
		for (int i = 0; i < drawables.length; i++) {
			frameAnim.addFrame(templeActivity.getResources().getDrawable(drawables[i]), 2000);
		}
		xiangImage.setImageDrawable(frameAnim);
		frameAnim.start();
		xiangImage.postDelayed(new Runnable() {
			@Override
			public void run() {
				frameAnim.stop();
				submitTribute(tributeBean);
				EventBus.getDefault().post(new EventBusMessage(316));
			}
		}, 3500);

	}

	private void playLightAnimation(ImageView image) {
		// The background must be a frame animation, since it is cast to AnimationDrawable before
		// starting.
		image.setBackgroundResource(R.drawable.animation_fotang_light);
		AnimationDrawable frameAnim = (AnimationDrawable) image.getBackground();
		frameAnim.start();
	}

	private void playSmokeAnimation() {
		xiangSmoke.setBackgroundResource(R.drawable.smoke_move);
		AnimationDrawable frameAnim = (AnimationDrawable) xiangSmoke.getBackground();
		frameAnim.start();
	}


	/**
	 * Returns false so the event is not consumed and taps reach the click listener; it replaces
	 * the pixel-test listener once a slot shows a tribute.
	 */
	View.OnTouchListener noopTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};

	public void setShowNotEnoughHint(boolean showNotEnoughHint) {
		this.showNotEnoughHint = showNotEnoughHint;
	}

	public View getRootView() {
		return rootView;
	}


	/**
	 * Lets taps through only on drawn pixels: the pixel at the touch point is read from the
	 * bitmap, and a fully transparent pixel (value 0) consumes the event so no click follows. Mode
	 * TYPE_PANZI also forwards such touches to the left vase view. A point outside the bitmap
	 * throws, is caught, and the touch passes on.
	 */
	private class MOnTouchListener implements View.OnTouchListener {
		private Bitmap bitmap;


		private int mode;


		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				int pix = bitmap.getPixel(((int) event.getX()), ((int) event.getY()));
				if (pix == 0) {
					if (mode == TYPE_PANZI) {
						huapingLeft.onTouchEvent(event);
					}
					return true;
				}
			} catch (Exception ex) {

			}
			return false;
		}

		private MOnTouchListener(Bitmap bitmap, int mode) {

			this.bitmap = bitmap;
			this.mode = mode;
		}
	}

	/**
	 * Uploads every queued row whose commit flag is unset as one JSON list; an empty Error string
	 * in the reply counts as success, deletes those rows and returns true, after which
	 * onPostExecute asks the activity to start merit sync.
	 */
	public class SendTribute extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				List<CommitTributeBean> commitTributeList = commitTributeDao.getUncommitted();
				if (commitTributeList != null && commitTributeList.size() > 0) {
					List<Map<String, Object>> postTributeList = new ArrayList<Map<String, Object>>();
					for (CommitTributeBean bean : commitTributeList) {
						Map<String, Object> postBean = new HashMap<String, Object>();
						postBean.put("BeginTime", bean.getStartTime());
						postBean.put("EndTime", bean.getEndTime());
						postBean.put("TributeId", bean.getTributeId());
						postBean.put("BuddhaId", bean.getBuddhaId());
						postBean.put("vFalg", 1);
						postTributeList.add(postBean);
					}
					String jsonData = Utils.toJsonString(postTributeList);
					AppCall appCall = TempleHttp.sendPrey(jsonData);
					if (appCall != null) {
						if ("".equals(appCall.Error)) {
							commitTributeDao.deleteAll(commitTributeList);
							commitTributeDao.deleteAll(commitTributeList);
							return true;
						}
					}
				}
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			try {
				if (aBoolean) {
					if (templeActivity != null) {
						templeActivity.startMeritSync();
					}
				}
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}

		}
	}

	/**
	 * Ends a tribute when the timer fires: the work hops to the UI thread, where the TributeDate
	 * row is deleted by type and buddha name, each view gets drawableIds[type], and the matching
	 * burning flag is cleared; type 1, 3 or 4 each clears one flag, any other clears none.
	 */
	private class MyTimerTask extends TimerTask {
		private List<ImageView> imageViews = new ArrayList<>();
		private int             type;

		public MyTimerTask(int type, ImageView... vImageViews) {
			for (ImageView vView : vImageViews) {
				imageViews.add(vView);
			}
			this.type = type;
		}


		@Override
		public void run() {
			try {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tributeDateDao.deleteByTypeAndFoxiang(type, buddhaBean.getName());
						for (ImageView imageView : imageViews) {
							imageView.setImageResource(drawableIds[type]);
						}
						if (TYPE_XIANG == type) {
							xiangSmoke.setVisibility(View.INVISIBLE);
							xiangBurning = false;
						} else if (TYPE_HUAPING == type) {
							huaBurning = false;
						} else if (TYPE_PANZI == type) {
							guoBurning = false;
						}
					}
				});
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}

		}
	}

	/**
	 * 重启后恢复供品状态进行倒计时
	 *
	 * @param tributeType 供品类型
	 */
	public void restoreTribute(int tributeType) {
		try {
			// Only a row still within its duration is restored: the slot is redrawn, given the
			// no-op touch listener, and a MyTimerTask is scheduled for the remaining milliseconds,
			// e.g. a 60-minute tribute started 40 minutes ago ends in about 20. An expired row is
			// left as it is.
			TributeDate tributeDate = tributeDateDao.getByTypeAndFoxiang(tributeType, buddhaBean.getName());
			if (tributeDate == null) {
				return;
			}
			int durationInMinutes = tributeDate.getDuration();
			if (DateUtil.isWithinDuration(tributeDate.getTime(), durationInMinutes)) {
				switch (tributeType) {
					case TYPE_XIANG:
						Utils.setLevelImage(tributeDate.getTributeId(), xiangImage);
						xiangImage.setOnTouchListener(noopTouchListener);
						xiangSmoke.setVisibility(View.VISIBLE);
						timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), xiangImage), DateUtil.getRemainingMillis(tributeDate.getTime(), durationInMinutes));
						xiangBurning = true;
						break;
					case TYPE_PANZI:
						Utils.setLevelImage(tributeDate.getTributeId(), panziLeft);
						Utils.setLevelImage(tributeDate.getTributeId(), panziRight);
						panziLeft.setOnTouchListener(noopTouchListener);
						panziRight.setOnTouchListener(noopTouchListener);
						timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), panziLeft, panziRight), DateUtil.getRemainingMillis(tributeDate.getTime(), durationInMinutes));
						guoBurning = true;
						break;
					case TYPE_HUAPING:
						Utils.setLevelImage(tributeDate.getTributeId(), huapingLeft);
						Utils.setLevelImage(tributeDate.getTributeId(), huapingRight);
						huapingLeft.setOnTouchListener(noopTouchListener);
						huapingRight.setOnTouchListener(noopTouchListener);
						timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), huapingLeft, huapingRight), DateUtil.getRemainingMillis(tributeDate.getTime(), durationInMinutes));
						huaBurning = true;
						break;
				}
			}
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
	}

	public void playBuddhaAnimation() {
		try {
			// Stops any earlier run first: the animation is cleared or cancelled and a
			// still-pending start runnable removed.
			if (buddhaAnimation != null) {
				containerLayout.clearAnimation();
				if (buddhaAnimation.hasStarted()) {
					buddhaAnimation.cancel();
				}
				containerLayout.removeCallbacks(showAnimationRunnable);
			}
			// A non-custom bean with id 0, or a custom bean with neither path nor custom id, just
			// shows the container without animating.
			if (buddhaBean.getBuddhaId() == 0 && !buddhaBean.isCustom() || (buddhaBean
					                                                                 .isCustom() && TextUtils
					                                                                                .isEmpty(buddhaBean
							                                                                                         .getBuddhaPath()) && buddhaBean
					                                                                                                                      .getBuddhaCustomId() == 0)) {
				containerLayout.setVisibility(View.VISIBLE);
				return;
			}
			buddhaAnimation = AnimationUtils.loadAnimation(context, R.anim.buddha_scale);
			// The start is posted to the view's queue, so when this runs on the UI thread the
			// listener below is attached before the animation begins; its end restarts the circle
			// animations.
			containerLayout.post(showAnimationRunnable);
			buddhaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					containerLayout.setVisibility(View.VISIBLE);
					LogUtil.getInstance().logInfo("TempleActiveActivity ", buddhaBean.getName() + "动画开始");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					startCircleAnimations();
					LogUtil.getInstance().logInfo("TempleActiveActivity ", buddhaBean.getName() + "动画结束");

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
	}

	/**
	 * Run through post so it starts on the UI thread after the current message;
	 * playBuddhaAnimation removes it when restarting.
	 */
	Runnable       showAnimationRunnable = new Runnable() {
		@Override
		public void run() {
			containerLayout.startAnimation(buddhaAnimation);
		}
	};
	Animation      buddhaAnimation;

	public void startCircleAnimations() {
		// Loads fresh animations on every call, so calling again restarts all three.
		Animation circleAnimation = AnimationUtils.loadAnimation(context, R.anim.lifo_circle_anim);
		circleImage.startAnimation(circleAnimation);
		Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.xiuxing_set_rotate);
		guangRotate.startAnimation(rotateAnimation);
		Animation rotateAnimation2 = AnimationUtils.loadAnimation(context, R.anim.xiuxing_set_rotate2);
		guangRotate2.startAnimation(rotateAnimation2);
	}

	public void ensureTributeDialog() {
		// Creates the shared status dialog once; its button uses mainClickListener, whose
		// dialog_tv_know case dismisses it.
		if (tributeDialog == null) {
			tributeDialog = new Dialog(context, R.style.Dialog);
			tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
			confirmButton = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
			contentView = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
			resources = context.getResources();
			confirmButton.setOnClickListener(mainClickListener);
			tributeDialog.setCanceledOnTouchOutside(true);
		}
	}

	public void resetTributeImages() {
		// Hands each slot and the default image to Utils.resetFrameAnimation with its empty
		// drawable.
		Utils.resetFrameAnimation(huapingLeft, R.drawable.flower_bg);
		Utils.resetFrameAnimation(huapingRight, R.drawable.flower_bg);
		Utils.resetFrameAnimation(panziLeft, R.drawable.fruit_bg);
		Utils.resetFrameAnimation(panziRight, R.drawable.fruit_bg);
		Utils.resetFrameAnimation(xiangImage, R.drawable.candler_bg);
		Utils.resetFrameAnimation(defaultImage, R.drawable.default_fo_tang_tribute);
	}

	public void refreshContainerVisibility(String name, int hasMaitreya) {
		// Visible for a non-custom bean with id 0, or a custom bean missing either its path or its
		// custom id; hidden otherwise.
		if ((buddhaBean.getBuddhaId() == 0 && !buddhaBean
				.isCustom()) || (buddhaBean.isCustom() && (TextUtils.isEmpty(buddhaBean
				                                                                     .getBuddhaPath()) || buddhaBean
				                                                                                                  .getBuddhaCustomId() == 0))) {
			containerLayout.setVisibility(View.VISIBLE);
		} else {
			containerLayout.setVisibility(View.INVISIBLE);
		}
	}

	// 获取系统开关设置, 决定显示哪种供品布局
	private class SelectPrayIncenseWay extends AsyncTask<Void, Void, SystemSwitchSetBean> {
		@Override
		protected SystemSwitchSetBean doInBackground(Void... params) {
			// Requests the pay-way settings and parses the reply into a SystemSwitchSetBean
			// through DataHandle.
			DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
			Object[] appCallPost = AppCallPost.GetPayWay();
			dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<SystemSwitchSetBean>() {
			}.getType());
			return dataHandle.getResult();
		}


		@Override
		protected void onPostExecute(SystemSwitchSetBean bean) {
			super.onPostExecute(bean);
			// Pray incense way 0 shows the default tribute layout; any other value shows the
			// regular one.
			if (bean.getPrayIncenseWay() == 0) {
				tributeDefaultLayout.setVisibility(View.VISIBLE);
				tributeLayout.setVisibility(View.GONE);
			} else {
				tributeDefaultLayout.setVisibility(View.GONE);
				tributeLayout.setVisibility(View.VISIBLE);
			}

		}
	}

	private void initPlaceholder() {

	}


	@Override
	public void onCustomLoaded(boolean isSuccess, BuddhaCustomBean buddhaCustomBean, String error) {

	}

	@Override
	public void onCustomSaved() {

	}

	@Override
	public void onCustomDeleted(boolean isSuccess, int index, String error) {

	}

	@Override
	public void onCustomMoved(boolean isSuccess, int index, String error) {

	}

	/**
	 * Posts one tribute to the server with a window that ends now and starts 10 seconds earlier,
	 * together with opId.
	 */
	private class TributePost extends AsyncTask<TributeBean, Void, AppCall> {
		TributeBean tribute;
		int         buddhaId = 0;

		@Override
		protected AppCall doInBackground(TributeBean... params) {
			try {
				tribute = params[0];
				int tributeId = tribute.getId();
				// Kept so onPostExecute deletes the queued row for the buddha this tribute was
				// made for.
				buddhaId = buddhaBean.getBuddhaId();
				long pre = System.currentTimeMillis() - 10000L;
				String start = DateUtil.formatMillis(pre, DateUtil.FORMAT_DATE_TIME_SECONDS);
				String end = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.FORMAT_DATE_TIME_SECONDS);
				return MyPrayPost.PostTribute(buddhaBean.getBuddhaId(), tributeId, start, end, opId);
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(AppCall appCall) {
			super.onPostExecute(appCall);
			if (appCall != null) {
				try {
					if (appCall.Result != null) {
						Gson gson = new Gson();
						String serialize = gson.toJson(appCall.Result);
						DtoMeritResult dtoMeritResult = gson.fromJson(serialize, new TypeToken<DtoMeritResult>() {
						}.getType());
						if (dtoMeritResult != null) {
							// A nonzero merit value is toasted; a true status deletes the queued
							// rows for this buddha and tribute id, so SendTribute will not upload
							// them again.
							if (dtoMeritResult.getMeritValue() != 0) {
								Toast.makeText(context, context
										.getString(R.string.get_gongdezhi) + ":" + dtoMeritResult
										.getMeritValue(), Toast.LENGTH_SHORT).show();
							}
							if (dtoMeritResult.isStatus()) {
								commitTributeDao.deleteByBuddhaAndTribute(buddhaId, tribute
										.getId());
							}
							// opId is set by the first reply that reaches here: a positive server
							// id is adopted, otherwise a random value from 0 to 99,999 is used;
							// once nonzero it never changes.
							if (dtoMeritResult.getOpId() <= 0) {
								if (opId == 0) {
									Random random = new Random(System.currentTimeMillis());
									opId = (int) (random.nextDouble() * 100000);
								}
							} else {
								if (opId == 0) {
									opId = dtoMeritResult.getOpId();
								}
							}
							templeActivity.checkBirthdayGift();
						} else {
							if (opId == 0) {
								Random random = new Random(System.currentTimeMillis());
								opId = (int) (random.nextDouble() * 100000);
							}
						}


					} else {
						// With no Result, the server's Error text is toasted.
						String Error = appCall.Error;
						Toast.makeText(context, Error, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					ExCatch.catchUpLoad(ex);
				}
			}
		}
	}

}
