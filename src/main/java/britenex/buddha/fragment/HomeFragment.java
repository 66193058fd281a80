/*
 * Drives the app's home screen as a support Fragment: it inflates one layout, binds its views with
 * ButterKnife, and fills them from several AsyncTask network calls (image and text banners,
 * recommended temple activities, system messages, recommended news, unread counts) and from a
 * menu-switch presenter. The presenter's callback showSwitchSet stores the server's menu list in
 * MainApplication.menuStatusList and calls initData. initData places each enabled menu id, in the
 * order given by string-array resources, into a fixed positional slot through resolveMenuItem; a
 * slot's click ends in openMenuItem, which picks a destination activity or EventBus message by id.
 * Location arrives through EventBus and starts an AMap live-weather query whose result fills the
 * weather labels. Views must be bound in onCreateView before onViewCreated runs initView and then
 * initEvent, and onDestroyView undoes the binding and the EventBus registration.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.activity.TempleAndActiviteActivity;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.classRoom.ClassRoomActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.DtoMenuStatusDao;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TextBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.search.SearchActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ImageFactory;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.view.carouselfigure.view.VerticalCarouselFigureView;
import britenex.buddha.widget.RoundImage;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.xiyou.WestwardActivity;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;
import britenex.buddha.xuefo.adapter.VerticalScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.reflect.TypeToken;
import com.dravetra.carouselbanner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * One object receives the switch-set result, AMap weather results, focus changes, plain view
 * clicks and the news presenter's list; its fields are changed on the main thread, while the
 * doInBackground methods only read a few of them such as pageIndex and pageSize.
 */
public class HomeFragment extends Fragment implements ISystemSwitchSetV, WeatherSearch.OnWeatherSearchListener, fOnFocusListenable, View.OnClickListener, INewsTypeV {
	private final static String TAG = "HomeFragment";
	@Bind(R.id.answer_gif)
	GifImageView answerGif;
	@Bind(R.id.answer_title)
	TextView answerTitle;
	@Bind(R.id.apphome_chaodu)
	TextView apphomeChaodu;
	/**
	 * Text banner filled by GetTextBannerInfo; its animation is started in onResume and on
	 * becoming visible, and stopped in onStop and on hiding.
	 */
	@Bind(R.id.banner_view)
	TextBannerView bannerView;
	/**
	 * Rolling list of system messages filled by ListMessageVip, animated only when there are two
	 * or more entries.
	 */
	@Bind(R.id.banner_view_message)
	TextBannerView bannerViewMessage;
	@Bind(R.id.banner_view_message_layout)
	LinearLayout bannerViewMessageLayout;
	@Bind(R.id.book_new)
	ImageView bookNew;
	/**
	 * 底部
	 */
	@Bind(R.id.bottom_menu_layout)
	LinearLayout bottomMeanLayout;
	/**
	 * 选项区
	 */
	@Bind(R.id.center_menu_layout)
	LinearLayout centerMenuLayout;
	@Bind(R.id.chaodu_gif)
	GifImageView chaoduGif;
	@Bind(R.id.course_img)
	ImageView courseImg;
	@Bind(R.id.course_layout)
	RelativeLayout courseLayout;
	@Bind(R.id.course_tv)
	TextView courseTv;
	@Bind(R.id.delete_dialog)
	ImageView deleteDialog;
	@Bind(R.id.donate)
	ImageView donate;
	@Bind(R.id.donate_gif)
	GifImageView donateGif;
	@Bind(R.id.donate_tv)
	TextView donateTv;
	@Bind(R.id.exam)
	TextView exam;
	@Bind(R.id.exam_gif)
	GifImageView examGif;
	@Bind(R.id.exam_layout)
	RelativeLayout examLayout;
	@Bind(R.id.exam_new)
	ImageView examNew;
	@Bind(R.id.fangsheng_gif)
	GifImageView fangshengGif;
	@Bind(R.id.fangsheng_new)
	ImageView fangshengNew;
	@Bind(R.id.fangsheng_tv)
	TextView fangshengTv;
	@Bind(R.id.gongxiu_gif)
	GifImageView gongxiuGif;
	@Bind(R.id.image)
	ImageView image;
	@Bind(R.id.image_banner_linear)
	RelativeLayout imageBannerLinear;
	@Bind(R.id.index_answer)
	ImageView indexAnswer;
	@Bind(R.id.index_chaodu)
	ImageView indexChaodu;
	@Bind(R.id.index_yufo)
	ImageView indexYufo;
	@Bind(R.id.jisi_gif)
	GifImageView jisiGif;
	@Bind(R.id.jisi_icon)
	ImageView jisiIcon;
	@Bind(R.id.land_chat_iv)
	ImageView landChatIv;
	@Bind(R.id.land_chat_layout)
	RelativeLayout landChatLayout;
	@Bind(R.id.light_gif)
	GifImageView lightGif;
	@Bind(R.id.light_new)
	ImageView lightNew;
	@Bind(R.id.light_tv)
	TextView lightTv;
	@Bind(R.id.ll)
	LinearLayout ll;
	@Bind(R.id.book_layout)
	LinearLayout mBookLayout;
	@Bind(R.id.study_rili_tv)
	TextView mCalendarTV;
	/**
	 * Horizontal image carousel filled by GetBannerPost; initView sets its page speed to 200.
	 */
	@Bind(R.id.carousel_figure_view)
	CarouselFigureView mCarouselFigureView;
	/**
	 * Dot shown on the chat entry while unread messages exist, decided in onResume and in
	 * GetNotReadMessageNums.
	 */
	@Bind(R.id.land_chat_tip)
	View mLandChatTip;
	@Bind(R.id.music_layout)
	LinearLayout mMusicLayout;
	@Bind(R.id.home_new_bottom_layout)
	LinearLayout mNewBottomLayout;
	@Bind(R.id.app_home_more_layout)
	RelativeLayout mNewsMoreLayout;
	@Bind(R.id.play_or_stop)
	ImageView mPlayOrStop;
	/**
	 * Spacer whose height initView sets to the status bar height so the content starts below the
	 * bar.
	 */
	@Bind(R.id.status_bar_fix)
	View mStartBarView;
	@Bind(R.id.study_title_gognxiu)
	RelativeLayout mStudyGognxiu;
	@Bind(R.id.study_title_lifo)
	RelativeLayout mStudyLifo;
	@Bind(R.id.study_title_light)
	RelativeLayout mStudyLight;
	@Bind(R.id.study_title_nianfo)
	RelativeLayout mStudyNianfo;
	@Bind(R.id.study_title_realse)
	RelativeLayout mStudyRealse;
	@Bind(R.id.study_title_rili)
	RelativeLayout mStudyRili;
	@Bind(R.id.study_title_wish)
	RelativeLayout mStudyWish;
	@Bind(R.id.study_title_zuochan)
	RelativeLayout mStudyZuochan;
	/**
	 * News list backed by newsList through studyAdapter; load-more is turned off for it.
	 */
	@Bind(R.id.super_recyclerview)
	SuperRecyclerView mSuperRecyclerview;
	/**
	 * Title text that clearWeatherInfo shows when no weather is available and that is hidden once
	 * weather is displayed.
	 */
	@Bind(R.id.title_name_tv)
	TextView mTitleNameTv;
	@Bind(R.id.weather_templerature)
	TextView mWeatherTemperature;
	@Bind(R.id.weather_type)
	TextView mWeatherType;
	@Bind(R.id.meditation)
	ImageView meditation;
	@Bind(R.id.music_cover)
	RoundImage musicCover;
	/**
	 * Music mini-player, kept in step with MusicPlayerManage by refreshMusicDialog and by the
	 * music buttons in onViewClicked.
	 */
	@Bind(R.id.music_dialog_layout)
	RelativeLayout musicDialogLayout;
	@Bind(R.id.music_new)
	ImageView musicNew;
	@Bind(R.id.news_more_tag)
	ImageView newsMoreTag;
	@Bind(R.id.next_music)
	ImageView nextMusic;
	@Bind(R.id.nianfo_gif)
	GifImageView nianfoGif;
	@Bind(R.id.peifu_layout)
	LinearLayout peifuLayout;
	@Bind(R.id.peifu_new)
	ImageView peifuNew;
	@Bind(R.id.qifu)
	ImageView qifu;
	@Bind(R.id.qifu_gif)
	GifImageView qifuGif;
	@Bind(R.id.qifu_tv)
	TextView qifuTv;
	@Bind(R.id.rili_gif)
	GifImageView riliGif;
	@Bind(R.id.sacrifice)
	TextView sacrifice;
	@Bind(R.id.search_btn)
	FrameLayout searchBtn;
	@Bind(R.id.singer_name)
	TextView singerName;
	@Bind(R.id.smart_refresh)
	SmartRefreshLayout smartRefresh;
	@Bind(R.id.song_name)
	TextView songName;
	@Bind(R.id.study_title2_nianfo)
	ImageView studyTitle2Nianfo;
	@Bind(R.id.study_title2_rili)
	ImageView studyTitle2Rili;
	@Bind(R.id.study_title2_zuochan)
	ImageView studyTitle2Zuochan;
	@Bind(R.id.study_title_chaodu)
	RelativeLayout studyTitleChaodu;
	@Bind(R.id.study_title_jisi)
	RelativeLayout studyTitleJisi;
	@Bind(R.id.study_title_master_answer)
	RelativeLayout studyTitleMasterAnswer;
	@Bind(R.id.study_title_yufo)
	RelativeLayout studyTitleYufo;
	@Bind(R.id.temple_tv)
	TextView temple;
	@Bind(R.id.temple_gif)
	GifImageView templeGif;
	@Bind(R.id.temple_layout)
	RelativeLayout templeLayout;
	@Bind(R.id.temple_new)
	ImageView templeNew;
	/**
	 * 第三区域
	 */
	@Bind(R.id.third_area_layout)
	LinearLayout thirdAreaLayout;
	/**
	 * 顶部滚动
	 */
	@Bind(R.id.top_layout)
	LinearLayout topLayout;
	/**
	 * Vertical carousel of recommended temple activities filled by GetRecommendedActiveList.
	 */
	@Bind(R.id.vertical_carousel_figure_view)
	VerticalCarouselFigureView verticalCarouselFigureView;
	@Bind(R.id.weather_layout)
	LinearLayout weatherLayout;
	@Bind(R.id.work_nianfo)
	TextView workNianfo;
	@Bind(R.id.xixing_layout)
	LinearLayout xixingLayout;
	@Bind(R.id.xiyou_new)
	ImageView xiyouNew;
	@Bind(R.id.xuefo_gongxiu)
	TextView xuefoGongxiu;
	@Bind(R.id.xuefo_zuochan)
	TextView xuefoZuochan;
	@Bind(R.id.yu_fo_title)
	TextView yuFoTitle;
	@Bind(R.id.yufo_gif)
	GifImageView yufoGif;
	@Bind(R.id.zuochan_gif)
	GifImageView zuochanGif;

	/**
	 * Scratch outputs of resolveMenuItem: each slot setup calls it and then reads itemTitle and
	 * iconRes straight away, so nothing else may call resolveMenuItem between those two steps.
	 */
	private String itemTitle = "";
	private int iconRes;

	private GuideDialog guideDialog;

	/**
	 * Helper that configures the news RecyclerView in initRecycleView.
	 */
	private RecyclerViewManage recyclerViewManage;

	/**
	 * 天气预报搜索
	 */
	private WeatherSearch weatherSearch;
	/**
	 * Last live-weather result; onClick passes it to CalendarActivity, and it stays null until the
	 * first successful weather query.
	 */
	private LocalWeatherLive liveWeather;
	/**
	 * Name shown before the temperature: the district if known, else the city, else an empty
	 * string.
	 */
	private String cityName;

	/**
	 * Adapter over newsList; created in initRecycleView and given its item click listener in
	 * initEvent.
	 */
	private StudyAdapter studyAdapter;
	private SystemSwitchSetPresenter switchSetPresenter;
	/**
	 * Handles of the started AsyncTasks. Each is started with executeOnExecutor on a new cached
	 * thread pool, so they run in parallel rather than one after another on AsyncTask's default
	 * serial executor; onDestroyView cancels recommendTask, clickLogTask and messageTask.
	 */
	private AsyncTask<Void, Void, List<NewsBean>> newsTask;
	private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
	private AsyncTask textBannerTask;
	private AsyncTask<Void, Void, Integer> unreadTask;
	private AsyncTask<Integer, Void, List<DtoSysMessage>> messageTask;
	/**
	 * Presenter created in initView with this fragment as its view; ListByTypePost falls back to
	 * its loadFromDb.
	 */
	private NewsTypePresenter newsTypePresenter;
	private DtoMenuStatusDao menuStatusDao;
	private List<DtoMenuStatusBean> menuStatusList;
	/**
	 * Raw string arrays read from resources in initData; each entry goes through Integer.parseInt,
	 * so a non-numeric entry throws and ExCatch receives it, leaving the menus partly built.
	 */
	private String[] menuOrderTop, menuIds, menuOrderBottom;

	/**
	 * Copy of the last recommended activities, used as the vertical carousel adapter's data.
	 */
	private List<TempleActive> templeActives = null;
	/**
	 * Shared with StudyAdapter: initRecycleView hands this exact object to the adapter, and the
	 * tasks and showList append to it before calling notifyDataSetChanged.
	 */
	private List<NewsBean> newsList = new ArrayList<>();
	/**
	 * Sent unchanged to ListTodayIsRecommand as page 1 with 20 items per page.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Server-side unread count written by GetNotReadMessageNums.
	 */
	private int unreadMessageNum = 0;
	/**
	 * Time-of-day flags set by updateTimeFlags from Beijing time; at most one of the three is
	 * true.
	 */
	private boolean isMorning = false;
	private boolean isAfternoon = false;
	private boolean isEvening = false;
	private List<DtoMenuStatusBean> menuStatusCache = new ArrayList<>();
	/**
	 * Menus from MainApplication.menuStatusList whose status is 1, rebuilt on each initData call.
	 */
	private List<DtoMenuStatusBean> enabledMenus = new ArrayList<>();

	/**
	 * 首页标题
	 */
	private List<Integer> enabledTopIds = new ArrayList<>();
	/**
	 * Every id in the menu_id resource, used for the top slots when the server menu list is empty.
	 */
	private List<Integer> allMenuIds = new ArrayList<>();
	/**
	 * Enabled ids in the order of the menu_order_bottom resource, placed into the four bottom
	 * slots.
	 */
	private List<Integer> enabledBottomIds = new ArrayList<>();
	/**
	 * Local chat database access, created again in onResume and on becoming visible;
	 * GetNotReadMessageNums reads it for the local unread count.
	 */
	private ChatMessageDao chatMessageDao;

	/**
	 * Starts the switch-set load, whose callback builds the menus through initData, then sets up
	 * the views. initView must come before initEvent because initRecycleView, called inside
	 * initView, creates the studyAdapter that initEvent attaches the item listener to.
	 */
	@Override
	@RequiresApi(api = 23)
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), this);
		switchSetPresenter.loadData();
		initView();
		updateTimeFlags();
		initEvent();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_app_home, container, false);
		ButterKnife.bind(this, rootView);
		EventBus.getDefault().register(this);
		return rootView;
	}

	private View rootView;

	/**
	 * Refreshes the music mini-player and restarts the text banner on each resume. The chat dot is
	 * shown only for a logged-in user whose code has unread chat rows in the local database; this
	 * check uses local data only, while GetNotReadMessageNums also counts server messages.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshMusicDialog();
		// Paired with bannerView.stopViewAnimator() in onStop and in onHiddenChanged.
		bannerView.startViewAnimator();
		chatMessageDao = new ChatMessageDao(getContext());


		if (UserInfo.isLogin()){
			if(chatMessageDao.countUnread(MainApplication.userInfo.getCode()) !=0){
				mLandChatTip.setVisibility(View.VISIBLE);
			} else{
				mLandChatTip.setVisibility(View.GONE);
			}
		} else{
			mLandChatTip.setVisibility(View.GONE);

		}
	}

	/**
	 * Pull-to-refresh handler: re-runs the image banner, recommended activities and system message
	 * queries, and tells the layout to end the refresh after 500 ms whether or not those tasks
	 * have finished. Text banners and news are not reloaded here.
	 */
	private void reloadHomeData(RefreshLayout refreshLayout) {
		bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
		recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);
		messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
		smartRefresh.finishRefresh(500);

	}

	@Override
	public void onStop() {
		super.onStop();
		bannerView.stopViewAnimator();
	}

	/**
	 * Runs when show or hide switches this fragment. On becoming visible it fetches the unread
	 * count and the recommended activities again and restarts the text banner; on hiding it stops
	 * the banner animation so it does not keep running off screen.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			unreadTask = new GetNotReadMessageNums().executeOnExecutor(Executors.newCachedThreadPool());
			recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);
			chatMessageDao = new ChatMessageDao(getContext());
			bannerView.startViewAnimator();
			Common.isNetworkAvailable(getContext());
		} else {
			bannerView.stopViewAnimator();
		}
	}

	/**
	 * Undoes onCreateView so no event handler or view update reaches released views. cancel(true)
	 * on the three stored tasks means their onPostExecute will not run, because AsyncTask calls
	 * onCancelled instead.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (recommendTask != null) {
			recommendTask.cancel(true);
			recommendTask = null;
		}
		if (clickLogTask != null) {
			clickLogTask.cancel(true);
			clickLogTask = null;
		}
		if (messageTask != null) {
			messageTask.cancel(true);
			messageTask = null;
		}
	}

	/**
	 * Opens connections to each configured base URL on a plain background thread through the Http
	 * helpers, passing an empty string and true each time; webUrl serves both the web and the wx
	 * helper.
	 */
	private void initHttpConnections() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Http.mainHttpUrlConnection(MainApplication.mainUrl, "", true);
				Http.webHttpUrlConnection(MainApplication.webUrl, "", true);
				Http.wxHttpUrlConnection(MainApplication.webUrl, "", true);
				Http.resxHttpUrlConnection(MainApplication.resxUrl, "", true);
				Http.resxUploadHttpUrlConnection(MainApplication.resxUploadUrl, "", true);
			}
		}).start();
	}

	/**
	 * Builds the static parts of the screen and starts the network loads. The whole body sits in
	 * one try, so an exception skips every later step, including the refresh listener, and goes to
	 * ExCatch.catchUpLoad.
	 */
	@RequiresApi(api = 23)
	private void initView() {
		try {
			Banner.init(new ImageFactory(getActivity()));
			mTitleNameTv.setVisibility(View.GONE);
			initRecycleView();
			mCarouselFigureView.setViewPagerSpeed(200);
			verticalCarouselFigureView.setViewPagerSpeed(500);

			// 底部
			mNewBottomLayout.setVisibility(View.GONE);
			mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));

			// Arguments 0, 1 and 10 become the three parameters of
			// AppCallPost.GetAllTempleActiveList.
			recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);
			//超度解锁
			long latest = TimeUtil.parseDateTimeMillis("2021-8-18 00:00:00");
			long dayInMillis = 24 * 60 * 60 * 1000;
			boolean weekPassed = Long.valueOf(TimeUtil.getCurrentMillis()) > (latest + 7 * dayInMillis);

			if (weekPassed) {
				studyTitleChaodu.setVisibility(View.VISIBLE);
				studyTitleJisi.setVisibility(View.VISIBLE);
			} else {
				studyTitleChaodu.setVisibility(View.INVISIBLE);
				studyTitleJisi.setVisibility(View.INVISIBLE);
			}
			// Load-more is off; the news list is loaded once and only the header sections refresh
			// on pull.
			smartRefresh.setEnableLoadMore(false);
			textBannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
			messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
			bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
			newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
			// The presenter is created after the news task has started. This order works because
			// that task's onPostExecute, the only place here that uses the presenter, runs later
			// on the main thread.
			newsTypePresenter = new NewsTypePresenter(getContext(), this, 0);
			smartRefresh.setOnRefreshListener(refreshLayout -> reloadHomeData(refreshLayout));
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Computes minutes since midnight in GMT+08 from separate hour and minute formats and sorts
	 * them into a bucket: morning is 301 to 720, afternoon 721 to 1080, evening 1081 to 1320. For
	 * example 14:30 gives 14*60+30 = 870, so only isAfternoon is true; 03:00 (180) and 23:00
	 * (1380) leave all three false.
	 */
	private void updateTimeFlags() {
		try {
			SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.CHINA);
			SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.CHINA);
			// Fixing the zone makes the result the same whatever time zone the device is set to.
			hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
			minuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
			Date now = new Date();
			String hour = hourFormat.format(now);
			String minute = minuteFormat.format(now);
			// 北京时间当天已过分钟数
			int minutes = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);
			isMorning = minutes > 300 && minutes <= 720;
			isAfternoon = minutes > 720 && minutes <= 1080;
			isEvening = minutes > 1080 && minutes <= 1320;
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Maps a server menu id to a display string and a drawable by writing itemTitle and iconRes.
	 * Ids 10, 11, 29 and 30 set only the icon and unlisted ids set nothing, so in those cases the
	 * fields keep whatever the previous call left; the bottom row reads only the icon.
	 */
	private void resolveMenuItem(int id) {
		switch (id) {
			case 2:
				itemTitle = getString(R.string.xuefo_gongxiu);
				iconRes = R.drawable.meditation_default;
				break;
			case 5:
				itemTitle = getString(R.string.fo_li);
				iconRes = R.drawable.study_title2_rili_default;
				break;
			case 7:
				itemTitle = getString(R.string.temple);
				iconRes = R.drawable.temple_new_default;
				break;
			case 10:
				iconRes = R.drawable.music_new;
				break;
			case 11:
				iconRes = R.drawable.book_new;
				break;
			case 13:
				itemTitle = getString(R.string.work_nianfo);
				iconRes = R.drawable.study_title2_nianfo_default;
				break;
			case 14:
				itemTitle = getString(R.string.xuefo_zuochan);
				iconRes = R.drawable.study_title2_zuochan_default;
				break;
			case 16:
				itemTitle = getString(R.string.work_realse);
				iconRes = R.drawable.fangsheng_new_1;
				break;
			case 17:
				itemTitle = getString(R.string.qifu);
				iconRes = R.drawable.qifu_new_1;
				break;
			case 22:
				itemTitle = getString(R.string.light_home);
				iconRes = R.drawable.light_new_1;
				break;
			case 39:
				itemTitle = getString(R.string.class_room);
				iconRes = R.drawable.index_course;
				break;
			case 42:
				itemTitle = getString(R.string.heart_light);
				iconRes = R.drawable.index_heart_light;
				break;
			case 24:
				itemTitle = getString(R.string.xingshan);
				iconRes = R.drawable.donate_new_1;
				break;
			case 25:
				itemTitle = getString(R.string.apphome_chaodu);
				iconRes = R.drawable.index_chaodu_default;
				break;
			case 26:
				itemTitle = getString(R.string.yu_fo_title);
				iconRes = R.drawable.index_yufo_default;
				break;
			case 29:
				iconRes = R.drawable.peifu_new;
				break;
			case 30:
				iconRes = R.drawable.xiyou_new;
				break;
			case 32:
				itemTitle = getString(R.string.sacrifice);
				iconRes = R.drawable.jisi_icon_default;
				break;
			case 34:
				itemTitle = getString(R.string.answer_title);
				iconRes = R.drawable.index_answer_default;
				break;
			case 35:
				itemTitle = getString(R.string.exam);
				iconRes = R.drawable.exam_new_default;
				break;
			default:
				break;
		}
	}

	/**
	 * Alternative slot table for positions 0 to 9: each position decides which views receive the
	 * resolved title and icon, and the slot then becomes visible with a click listener carrying
	 * the id. Position 5 also reveals bottomMeanLayout; positions 3 and 5 both write temple and
	 * templeNew, so the later one's text and icon remain. Other positions are ignored.
	 */
	private void setupTitleMenu(int position, int itemId) {
		switch (position) {
			case 0:
				resolveMenuItem(itemId);
				workNianfo.setText(itemTitle);
				studyTitle2Nianfo.setImageResource(iconRes);
				mStudyNianfo.setVisibility(View.VISIBLE);
				// The lambda captures itemId rather than the shared itemTitle and iconRes, so a
				// click opens the id this slot was built for even after later calls have changed
				// those fields.
				mStudyNianfo.setOnClickListener(v -> onNianfoTitleClick(itemId, v));
				break;
			case 1:
				resolveMenuItem(itemId);
				fangshengTv.setText(itemTitle);
				fangshengNew.setImageResource(iconRes);
				mStudyRealse.setVisibility(View.VISIBLE);
				mStudyRealse.setOnClickListener(v -> onRealseTitleClick(itemId, v));
				break;
			case 2:
				resolveMenuItem(itemId);
				donateTv.setText(itemTitle);
				donate.setImageResource(iconRes);
				mStudyWish.setVisibility(View.VISIBLE);
				mStudyWish.setOnClickListener(v -> onWishTitleClick(itemId, v));
				break;
			case 3:
				resolveMenuItem(itemId);
				temple.setText(itemTitle);
				templeNew.setImageResource(iconRes);
				studyTitleYufo.setVisibility(View.VISIBLE);
				studyTitleYufo.setOnClickListener(v -> onYufoTitleClick(itemId, v));
				break;
			case 4:
				resolveMenuItem(itemId);
				mCalendarTV.setText(itemTitle);
				studyTitle2Rili.setImageResource(iconRes);
				mStudyRili.setVisibility(View.VISIBLE);
				mStudyRili.setOnClickListener(v -> onRiliTitleClick(itemId, v));
				break;
			case 5:
				bottomMeanLayout.setVisibility(View.VISIBLE);
				resolveMenuItem(itemId);
				temple.setText(itemTitle);
				templeNew.setImageResource(iconRes);
				templeLayout.setVisibility(View.VISIBLE);
				templeLayout.setOnClickListener(v -> onTempleTitleClick(itemId, v));
				break;
			case 6:
				resolveMenuItem(itemId);
				answerTitle.setText(itemTitle);
				indexAnswer.setImageResource(iconRes);
				studyTitleMasterAnswer.setVisibility(View.VISIBLE);
				studyTitleMasterAnswer.setOnClickListener(v -> onAnswerTitleClick(itemId, v));
				break;
			case 7:
				resolveMenuItem(itemId);
				exam.setText(itemTitle);
				examNew.setImageResource(iconRes);
				examLayout.setVisibility(View.VISIBLE);
				examLayout.setOnClickListener(v -> onExamTitleClick(itemId, v));
				break;
			case 8:
				resolveMenuItem(itemId);
				apphomeChaodu.setText(itemTitle);
				indexChaodu.setImageResource(iconRes);
				studyTitleChaodu.setVisibility(View.VISIBLE);
				studyTitleChaodu.setOnClickListener(v -> onChaoduTitleClick(itemId, v));
				break;
			case 9:
				resolveMenuItem(itemId);
				sacrifice.setText(itemTitle);
				jisiIcon.setImageResource(iconRes);
				studyTitleJisi.setVisibility(View.VISIBLE);
				studyTitleJisi.setOnClickListener(v -> onJisiTitleClick(itemId, v));
				break;
			default:
				break;
		}
	}

	/**
	 * Fills the four bottom-row slots (book, music, peifu, xixing) by position with the icon for
	 * itemId only, since their text comes from the layout. Positions from 4 up are dropped, so
	 * only the first four enabled bottom ids appear.
	 */
	private void setupBottomMenu(int position, int itemId) {
		switch (position) {
			case 0:
				resolveMenuItem(itemId);
				bookNew.setImageResource(iconRes);
				mBookLayout.setVisibility(View.VISIBLE);
				mBookLayout.setOnClickListener(v -> onBookClick(itemId, v));
				break;
			case 1:
				resolveMenuItem(itemId);
				musicNew.setImageResource(iconRes);
				mMusicLayout.setVisibility(View.VISIBLE);
				mMusicLayout.setOnClickListener(v -> onMusicClick(itemId, v));
				break;
			case 2:
				resolveMenuItem(itemId);
				peifuNew.setImageResource(iconRes);
				peifuLayout.setVisibility(View.VISIBLE);
				peifuLayout.setOnClickListener(v -> onPeifuClick(itemId, v));
				break;
			case 3:
				resolveMenuItem(itemId);
				xiyouNew.setImageResource(iconRes);
				xixingLayout.setVisibility(View.VISIBLE);
				xixingLayout.setOnClickListener(v -> onXixingClick(itemId, v));
				break;
			default:
				break;
		}
	}

	/**
	 * Each on...Click forwarder ignores the view and passes the captured id to openMenuItem, so
	 * what a slot opens depends only on its menu id, not on which slot holds it.
	 */
	private void onAnswerClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onCourseClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onRiliClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onWishClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onYufoClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onExamClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onChaoduClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onJisiClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onRealseClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onMusicClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onXixingClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onPeifuClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onTempleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	/**
	 * Rebuilds the menus from MainApplication.menuStatusList. Menus with status 1 are kept, then
	 * the top and bottom id lists are built by walking the order resources and keeping ids found
	 * among the enabled menus, so display order comes from the resources, not from the server
	 * list. With an empty server list every id in menu_id fills the top slots instead, and the
	 * bottom row is left as the layout defines it.
	 */
	@SuppressLint("SetTextI18n")
	private void initData() {
		try {
			// Clearing first lets this run again on each switch-set result, including the reload
			// from EventBus type 80, without piling up duplicate entries.
			enabledTopIds.clear();
			allMenuIds.clear();
			enabledBottomIds.clear();
			enabledMenus.clear();
			menuOrderTop = new String[0];
			menuIds = new String[0];
			menuOrderBottom = new String[0];
			menuOrderTop = getResources().getStringArray(R.array.menu_order1);
			menuIds = getResources().getStringArray(R.array.menu_id);
			menuOrderBottom = getResources().getStringArray(R.array.menu_order_bottom);
			if (MainApplication.menuStatusList.size() > 0) {
				for (int i = 0; i < MainApplication.menuStatusList.size(); i++) {
					if (MainApplication.menuStatusList.get(i).getStatus() == 1) {
						enabledMenus.add(MainApplication.menuStatusList.get(i));
					}
				}
			}
			// An order entry is added once per matching enabled menu, so a type id the server
			// lists twice with status 1 is added twice and takes two slots. Example: order 13, 16,
			// 24 with enabled types 24 and 13 gives [13, 24], placed in slots 0 and 1.
			for (int i = 0; i < menuOrderTop.length; i++) {
				for (int j = 0; j < enabledMenus.size(); j++) {
					if (enabledMenus.get(j).getTypeId() == Integer.parseInt(menuOrderTop[i])) {
						enabledTopIds.add(Integer.parseInt(menuOrderTop[i]));
					}
				}
			}
			for (int i = 0; i < menuOrderBottom.length; i++) {
				for (int j = 0; j < enabledMenus.size(); j++) {
					if (enabledMenus.get(j).getTypeId() == Integer.parseInt(menuOrderBottom[i])) {
						enabledBottomIds.add(Integer.parseInt(menuOrderBottom[i]));
					}
				}
			}
			for (int i = 0; i < menuIds.length; i++) {
				allMenuIds.add(Integer.parseInt(menuIds[i]));
			}
			// Bottom slots are hidden first and refilled by position, so a slot with no enabled id
			// stays invisible but keeps its space in the row.
			if (MainApplication.menuStatusList.size() > 0) {
				mBookLayout.setVisibility(View.INVISIBLE);
				mMusicLayout.setVisibility(View.INVISIBLE);
				peifuLayout.setVisibility(View.INVISIBLE);
				xixingLayout.setVisibility(View.INVISIBLE);
				for (int i = 0; i < enabledBottomIds.size(); i++) {
					setupBottomMenu(i, enabledBottomIds.get(i));
				}
			}
			//初始化
			mStudyLifo.setVisibility(View.INVISIBLE);
			mStudyWish.setVisibility(View.INVISIBLE);
			mStudyRealse.setVisibility(View.INVISIBLE);
			mStudyLight.setVisibility(View.INVISIBLE);
			mStudyNianfo.setVisibility(View.INVISIBLE);
			mStudyZuochan.setVisibility(View.INVISIBLE);
			mStudyGognxiu.setVisibility(View.INVISIBLE);
			studyTitleYufo.setVisibility(View.INVISIBLE);
			mStudyRili.setVisibility(View.INVISIBLE);
			templeLayout.setVisibility(View.INVISIBLE);
			studyTitleMasterAnswer.setVisibility(View.INVISIBLE);
			examLayout.setVisibility(View.INVISIBLE);
			studyTitleChaodu.setVisibility(View.INVISIBLE);
			studyTitleJisi.setVisibility(View.INVISIBLE);
			courseLayout.setVisibility(View.INVISIBLE);
			bottomMeanLayout.setVisibility(View.GONE);
			centerMenuLayout.setVisibility(View.GONE);
			// With no server list every id from menu_id is placed in order, so in that case the
			// resource alone decides the layout.
			if (MainApplication.menuStatusList.size() > 0) {
				for (int i = 0; i < enabledTopIds.size(); i++) {
					setupStudyMenu(i, enabledTopIds.get(i));
				}
			} else {
				for (int i = 0; i < allMenuIds.size(); i++) {
					setupStudyMenu(i, allMenuIds.get(i));
				}
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Main slot table for the top area: positions 0 to 14 each own one set of views, which receive
	 * the title and icon resolved for id, become visible and get a click listener bound to id.
	 * Positions past 14 are ignored, so at most 15 menus show.
	 */
	private void setupStudyMenu(int position, int id) {
		switch (position) {
			case 0:
				resolveMenuItem(id);
				qifu.setImageResource(iconRes);
				qifuTv.setText(itemTitle);
				mStudyLifo.setVisibility(View.VISIBLE);
				mStudyLifo.setOnClickListener(v -> onLifoClick(id, v));
				break;
			case 1:
				resolveMenuItem(id);
				fangshengTv.setText(itemTitle);
				fangshengNew.setImageResource(iconRes);
				mStudyRealse.setVisibility(View.VISIBLE);
				mStudyRealse.setOnClickListener(v -> onRealseClick(id, v));
				break;
			case 2:
				resolveMenuItem(id);
				donateTv.setText(itemTitle);
				donate.setImageResource(iconRes);
				mStudyWish.setVisibility(View.VISIBLE);
				mStudyWish.setOnClickListener(v -> onWishClick(id, v));
				break;
			case 3:
				resolveMenuItem(id);
				temple.setText(itemTitle);
				templeNew.setImageResource(iconRes);
				templeLayout.setVisibility(View.VISIBLE);
				templeLayout.setOnClickListener(v -> onTempleClick(id, v));
				break;
			case 4:
				resolveMenuItem(id);
				lightTv.setText(itemTitle);
				lightNew.setImageResource(iconRes);
				mStudyLight.setVisibility(View.VISIBLE);
				mStudyLight.setOnClickListener(v -> onLightClick(id, v));
				break;
			case 5:
				centerMenuLayout.setVisibility(View.VISIBLE);
				resolveMenuItem(id);
				workNianfo.setText(itemTitle);
				studyTitle2Nianfo.setImageResource(iconRes);
				mStudyNianfo.setVisibility(View.VISIBLE);
				mStudyNianfo.setOnClickListener(v -> onNianfoClick(id, v));
				break;
			case 6:
				resolveMenuItem(id);
				xuefoZuochan.setText(itemTitle);
				studyTitle2Zuochan.setImageResource(iconRes);
				mStudyZuochan.setVisibility(View.VISIBLE);
				mStudyZuochan.setOnClickListener(v -> onZuochanClick(id, v));
				break;
			case 7:
				resolveMenuItem(id);
				xuefoGongxiu.setText(itemTitle);
				meditation.setImageResource(iconRes);
				mStudyGognxiu.setVisibility(View.VISIBLE);
				mStudyGognxiu.setOnClickListener(v -> onGongxiuClick(id, v));
				break;
			case 8:
				resolveMenuItem(id);
				yuFoTitle.setText(itemTitle);
				indexYufo.setImageResource(iconRes);
				studyTitleYufo.setVisibility(View.VISIBLE);
				studyTitleYufo.setOnClickListener(v -> onYufoClick(id, v));
				break;
			case 9:
				resolveMenuItem(id);
				exam.setText(itemTitle);
				examNew.setImageResource(iconRes);
				examLayout.setVisibility(View.VISIBLE);
				examLayout.setOnClickListener(v -> onExamClick(id, v));
				break;
			case 10:
				bottomMeanLayout.setVisibility(View.VISIBLE);
				resolveMenuItem(id);
				apphomeChaodu.setText(itemTitle);
				indexChaodu.setImageResource(iconRes);
				studyTitleChaodu.setVisibility(View.VISIBLE);
				studyTitleChaodu.setOnClickListener(v -> onChaoduClick(id, v));
				break;
			case 11:
				resolveMenuItem(id);
				sacrifice.setText(itemTitle);
				jisiIcon.setImageResource(iconRes);
				studyTitleJisi.setVisibility(View.VISIBLE);
				studyTitleJisi.setOnClickListener(v -> onJisiClick(id, v));
				break;
			case 12:
				resolveMenuItem(id);
				answerTitle.setText(itemTitle);
				indexAnswer.setImageResource(iconRes);
				studyTitleMasterAnswer.setVisibility(View.VISIBLE);
				studyTitleMasterAnswer.setOnClickListener(v -> onAnswerClick(id, v));
				break;
			case 13:
				resolveMenuItem(id);
				courseTv.setText(itemTitle);
				courseImg.setImageResource(iconRes);
				courseLayout.setVisibility(View.VISIBLE);
				courseLayout.setOnClickListener(v -> onCourseClick(id, v));
				break;
			case 14:
				resolveMenuItem(id);
				mCalendarTV.setText(itemTitle);
				studyTitle2Rili.setImageResource(iconRes);
				mStudyRili.setVisibility(View.VISIBLE);
				mStudyRili.setOnClickListener(v -> onRiliClick(id, v));
				break;
			default:
				break;
		}
	}

	private void onBookClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onTempleTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onNianfoTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onLifoClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onGongxiuClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onYufoTitleClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onLightClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onZuochanClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onAnswerTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onExamTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onChaoduTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onNianfoClick(int itemId, View view) {
		openMenuItem(itemId);
	}

	private void onRealseTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onJisiTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onWishTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	private void onRiliTitleClick(int itemId, View v) {
		openMenuItem(itemId);
	}

	/**
	 * Fetches temple activities in the background, passing the three Integer arguments to
	 * GetAllTempleActiveList and deserializing the reply into a TempleActive list through
	 * DataHandle; an exception is sent to ExCatch and null is returned.
	 */
	private class GetRecommendedActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
		@Override
		protected List<TempleActive> doInBackground(Integer... ints) {
			try {
				DataHandle handle = new DataHandle<List<TempleActive>>(new ArrayList());
				Object[] json = AppCallPost.GetAllTempleActiveList(ints[0], ints[1], ints[2]);
				// The anonymous TypeToken subclass keeps the generic element type at runtime,
				// which Gson needs to build TempleActive objects instead of generic maps.
				Type type = new TypeToken<List<TempleActive>>() {
				}.getType();
				handle = handle.appCallPost(json, type);
				return (List<TempleActive>) handle.getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<TempleActive> templeActives) {
			super.onPostExecute(templeActives);
			try {
				if (templeActives.size() > 0) {
					imageBannerLinear.setVisibility(View.VISIBLE);
					TempleActive templeActive = new TempleActive();
					HomeFragment.this.templeActives = new ArrayList<>();
					for (int i = 0; i < templeActives.size(); i++) {
						HomeFragment.this.templeActives.add(templeActives.get(i));
					}
					VerticalScrollPagerAdapter adapter = new VerticalScrollPagerAdapter(HomeFragment.this.getContext(), HomeFragment.this.templeActives);
					verticalCarouselFigureView.setCarouselFigureView(adapter, HomeFragment.this.templeActives.size());
				} else {
					imageBannerLinear.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}

	private AsyncTask recommendTask;
	/**
	 * 到访记录
	 */
	private AsyncTask clickLogTask;

	/**
	 * Records a news click on the server. obs[0] must be the news id as an Integer and obs[1] the
	 * device cookie as a String, otherwise the casts throw and ExCatch gets the exception; the
	 * returned value is only logged.
	 */
	private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
		@Override
		protected Integer doInBackground(Object... obs) {
			try {
				// Integer.MIN_VALUE is the handle's starting result, distinct from any ordinary
				// count the server returns.
				DataHandle<Integer> handle = new DataHandle<>(Integer.MIN_VALUE);
				Object[] json = AppCallPost.AddNewsClickLog((Integer) obs[0], (String) obs[1]);
				Type type = new TypeToken<Integer>() {
				}.getType();
				return handle.appCallPost(json, type).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			LogUtil.getInstance().logVerbose(TAG, "" + integer);
		}
	}

	/**
	 * Loads the text banner entries. Without a network it returns null before any request, and
	 * onPostExecute skips null, so the banner keeps whatever it showed before.
	 */
	private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {

		@Override
		protected List<TextBannerBean> doInBackground(Void... objs) {
			if (!Common.isNetworkAvailable(getContext())) {
				return null;
			}
			DataHandle<List<TextBannerBean>> handle = new DataHandle<>(new ArrayList<>());
			handle = handle.appCallPost(AppCallPost.getTextBanner(), new TypeToken<List<TextBannerBean>>() {
			}.getType());
			return handle.getResult();
		}

		@Override
		protected void onPostExecute(List<TextBannerBean> banners) {
			super.onPostExecute(banners);
			if (banners != null) {
				showTextBanners(banners);
			}
		}
	}

	/**
	 * Collects each banner's contents string; an empty list hides the view. Any item click opens
	 * SearchActivity, and the clicked text and position are not passed on.
	 */
	public void showTextBanners(List<TextBannerBean> banners) {
		try {
			List<String> list = new ArrayList<>();
			for (int i = 0; i < banners.size(); i++) {
				list.add(banners.get(i).getContents());
			}
			if (list.size() > 0) {
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setDatas(list);
				bannerView.setItemOnClickListener((data, position) -> openSearchPage(data, position));
			} else {
				bannerView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	private void openSearchPage(String keywords, int positiion) {
		startActivity(new Intent(getContext(), SearchActivity.class));
	}

	/**
	 * 拿到所有系统信息
	 */
	private class ListMessageVip extends AsyncTask<Integer, Void, List<DtoSysMessage>> {
		/**
		 * Requests page ints[0] with ints[1] messages per page; both callers pass 1 and 10.
		 */
		@Override
		protected List<DtoSysMessage> doInBackground(Integer... ints) {
			try {
				DataHandle<List<DtoSysMessage>> handle = new DataHandle<>(new ArrayList<>());
				Object[] json = AppCallPost.ListMessageVip(ints[0], ints[1]);
				Type type = new TypeToken<List<DtoSysMessage>>() {
				}.getType();
				handle = handle.appCallPost(json, type);
				return handle.getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<DtoSysMessage> messages) {
			super.onPostExecute(messages);
			try {
				if (messages.size() > 0) {
					bannerViewMessageLayout.setVisibility(View.VISIBLE);
					showSystemMessages(messages);
					if (messages.size() > 1) {
						bannerViewMessage.startViewAnimator();
					} else {
						bannerViewMessage.stopViewAnimator();
					}
				} else {
					bannerViewMessageLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}

	/**
	 * Every item opens SystemMessageActivity; the clicked text and index are not used.
	 */
	public void showSystemMessages(List<DtoSysMessage> messages) {
		try {
			List<String> list = new ArrayList<>();
			for (int i = 0; i < messages.size(); i++) {
				list.add(messages.get(i).getContents());
			}
			bannerViewMessage.setDatas(list);
			bannerViewMessage.setItemOnClickListener(
					(data, i) -> startActivity(new Intent(getContext(), SystemMessageActivity.class)));
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	private class GetNotReadMessageNums extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... objs) {
			try {
				DataHandle<Integer> handle = new DataHandle<>(new Integer(0));
				Object[] json = AppCallPost.GetNotReadMessageNums();
				Type type = new TypeToken<Integer>() {
				}.getType();
				handle = handle.appCallPost(json, type);
				return handle.getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer unreadMessageNums) {
			super.onPostExecute(unreadMessageNums);
			try {
				unreadMessageNum = unreadMessageNums;
				if(UserInfo.isLogin()){
					if(chatMessageDao.countUnread(MainApplication.userInfo.getCode()) == 0 && unreadMessageNum == 0){
						mLandChatTip.setVisibility(View.GONE);
					} else{
						mLandChatTip.setVisibility(View.VISIBLE);
					}
				} else{
					mLandChatTip.setVisibility(View.GONE);
				}


			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}

	private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
		/**
		 * Loads the image banner with ListByType(1) and returns the deserialized list, or null
		 * after an exception.
		 */
		@Override
		protected List<StudyBannerBean> doInBackground(Integer... integers) {
			try {
				Object[] appCallJsonStr = AppCallPost.ListByType(1);
				DataHandle<List<StudyBannerBean>> handle = new DataHandle<>(new ArrayList<>());
				Type type = new TypeToken<List<StudyBannerBean>>() {
				}.getType();
				handle = handle.appCallPost(appCallJsonStr, type);
				String json = handle.getAppcallJson();
				String error = handle.getError();
				return handle.getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<StudyBannerBean> list) {
			super.onPostExecute(list);
			if (list != null) {
				try {
					if (list.size() == 0) {
						return;
					}
					if (getContext() == null) {
						return;
					}
					ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), list);
					mCarouselFigureView.setCarouselFigureView(adapter, list.size());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * INewsTypeV callback from NewsTypePresenter. It appends to the shared newsList and reveals
	 * the news footer; setNoMore(true) is set on each call because this list never pages further.
	 */
	@Override
	public void showList(List<NewsBean> list, boolean hasNextPage) {
		try {
			if (null == list || mSuperRecyclerview == null) {
				return;
			}
			if (list != null && list.size() > 0) {
				newsList.addAll(list);
				mNewBottomLayout.setVisibility(View.VISIBLE);
			}
			mSuperRecyclerview.setNoMore(true);
			studyAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	@Override
	public void showEmpty() {

	}

	/**
	 * View.OnClickListener entry, routed by view id. The calendar route passes location and
	 * liveWeather, which stay null until the first location event and weather result. Several
	 * routes require login; without it a no_login toast appears and LoginActivity opens instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.study_title_rili:
				startActivity(new Intent(getContext(), CalendarActivity.class).putExtra("location_city", location).putExtra("today_weather", liveWeather));
				break;
			case R.id.study_title_jisi:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getContext(), MemorialHallActivity.class));
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
				}
				break;
			case R.id.study_title_nianfo:
				startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
				break;
			case R.id.study_title_zuochan:
				startActivity(new Intent(getContext(), ZenCenterActivity.class));
				break;
			case R.id.exam_layout:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), BuddhismTestActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case R.id.study_title_master_answer:
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(getContext(), AnsweringQuestionsActivity.class);
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
				}
				break;
			case R.id.study_title_chaodu:
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(getContext(), ChaoDuActivity.class);
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
				}
				break;
			case R.id.study_title_yufo:
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(getContext(), YuFoActivity.class);
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
				}
				break;
			case R.id.study_title_gognxiu:
				startActivity(new Intent(getContext(), GxListActivity.class));
				break;
			case R.id.temple_layout:
				startActivity(new Intent(getActivity(), TempleAndActiviteActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 定位
	 */
	private AMapLocation location;

	/**
	 * Runs on the main thread for every EventBusMessage posted while registered. Type 352 carries
	 * an AMapLocation: with error code 0 the district, else the city, else an empty string becomes
	 * the label name, and an asynchronous live-weather query for the city starts, answered through
	 * onWeatherLiveSearched. Type 80 builds a new switch-set presenter and reloads, which ends in
	 * initData rebuilding the menus.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBusMessage eventBusMessage) {
		try {
			if (eventBusMessage.getType() == 352) {
				location = (AMapLocation) eventBusMessage.getContent();
				if (null != location) {
					if (location.getErrorCode() == 0) {
						cityName = "";
						if (!TextUtils.isEmpty(location.getDistrict())) {
							cityName = location.getDistrict();
						} else if (!TextUtils.isEmpty(location.getCity())) {
							cityName = location.getCity();
						}
						// Query type 1 is WeatherSearchQuery.WEATHER_TYPE_LIVE; the query always
						// uses the city, even when the label shows the district.
						WeatherSearchQuery query = new WeatherSearchQuery(location.getCity(), 1);
						weatherSearch = new WeatherSearch(getContext());
						weatherSearch.setOnWeatherSearchListener(this);
						weatherSearch.setQuery(query);
						weatherSearch.searchWeatherAsyn();
					}
				}
			} else if (eventBusMessage.getType() == 80) {
				switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), this);
				switchSetPresenter.loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1000 is AMap's success code; any other code, a null result or a null live result clears the
	 * labels and shows the title instead. On success the type label gets the weather text and the
	 * temperature label reads name, space, temperature and " ℃", so name X with temperature 26
	 * gives "X 26 ℃".
	 */
	@Override
	public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rcode) {
		try {
			if (TextUtils.isEmpty(cityName)) {
				cityName = "";
			}
			if (rcode == 1000) {
				if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
					liveWeather = localWeatherLiveResult.getLiveResult();
					LogUtil.getInstance().logDebug(TAG, "天气: " + liveWeather.getCity() + "----" + liveWeather.getWeather());

					if (liveWeather == null) {
						clearWeatherInfo();
						return;
					}
					if (!TextUtils.isEmpty(liveWeather.getWeather())) {
						mWeatherType.setText(liveWeather.getWeather());
					} else {
						mWeatherType.setText("");
					}

					if (!TextUtils.isEmpty(liveWeather.getTemperature())) {
						mWeatherTemperature.setText(cityName + " " + liveWeather.getTemperature() + " ℃");
					} else {
						mWeatherTemperature.setText("");
					}

					mTitleNameTv.setVisibility(View.GONE);
				} else {
					clearWeatherInfo();
				}
			} else {
				clearWeatherInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The null check skips the update once ButterKnife has unbound the views, since this can be
	 * reached from callbacks that outlive them.
	 */
	private void clearWeatherInfo() {
		try {
			if (mTitleNameTv != null) {
				mTitleNameTv.setVisibility(View.VISIBLE);
				mWeatherType.setText("");
				mWeatherTemperature.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only live weather is queried, so no forecast results are expected and none are handled.
	 */
	@Override
	public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

	}

	/**
	 * Central dispatch from menu id to destination. Ids that need an account show a no_login toast
	 * and mostly open LoginActivity, while 18, 19 and 20 show the toast only. Ids 12, 14 and 24
	 * open nothing where isZhcPackage is true. Ids 21, 23, 27 and part of 31 post EventBus
	 * messages instead, leaving the action to whichever subscriber handles that type. Unknown ids
	 * do nothing.
	 */
	private void openMenuItem(int itemId) {
		switch (itemId) {
			case 2:
				startActivity(new Intent(getActivity(), GxListActivity.class));
				break;
			case 3:
				startActivity(new Intent(getActivity(), NewsHomeActivity.class));
				break;
			case 5:
				startActivity(new Intent(getActivity(), CalendarActivity.class));
				break;
			case 6:
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(getActivity(), MessageHomeActivity.class);
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getActivity(), LoginActivity.class);
				}
				break;
			case 7:
				startActivity(new Intent(getActivity(), TempleAndActiviteActivity.class));
				break;
			case 8:
				startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type", 0));
				break;
			case 9:
				startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type", 1));
				break;
			case 10:
				startActivity(new Intent(getActivity(), MusicActivityGroupNew.class));
				break;
			case 11:
				startActivity(new Intent(getActivity(), BookHomeNewActivity.class));
				break;
			case 12:
				if (!PackageJudgeUtil.isZhcPackage(getActivity())) {
					startActivity(new Intent(getActivity(), AddWorkActivity.class));
				}
				break;
			case 13:
				startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
				break;
			case 14:
				if (!PackageJudgeUtil.isZhcPackage(getActivity())) {
					startActivity(new Intent(getActivity(), ZenCenterActivity.class));
				}
				break;
			case 15:
				startActivity(new Intent(getActivity(), WishTreeActivity.class));
				break;
			case 16:
				startActivity(new Intent(getActivity(), ReleasePoolActivity.class));
				break;
			case 17:
				startActivity(new Intent(getActivity(), TempleActivity.class).putExtra("fotang_type", 2));
				break;
			case 22:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), NewLightHomeActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case 29:
				startActivity(new Intent(getActivity(), PeifuNewActivity.class));
				break;
			case 30:
				startActivity(new Intent(getActivity(), WestwardActivity.class));
				break;
			case 32:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), MemorialHallActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getActivity(), LoginActivity.class);
				}
				break;
			case 35:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), BuddhismTestActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case 36:
				// After a 500 ms delay this opens a shop deep link in an external app if its
				// package is installed, otherwise MallHtmlActivity; the Handler is created on the
				// main thread here, so run executes there.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						boolean installed = Utils.isPackageInstalled(getActivity(), "com.taobao.taobao");
						if (installed) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=100000001"));
							startActivity(intent);
						} else {
							startActivity(new Intent(getActivity(), MallHtmlActivity.class));
						}
					}
				}, 500);
				break;
			case 37:
				if (!UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				} else {
					// Builds the invite URL: the user's code is URL-encoded and appended to
					// INVITE_URL, then every "p=" in the result gets the channel code inserted
					// right after it, so with channel code C a "p=" segment becomes "p=C".
					String queryUrl = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
					queryUrl = queryUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(getActivity()));
					CommonWebActivity.startWebWithShareType(getActivity(), getString(R.string.invited_friends),
							queryUrl, queryUrl, false, false, 24);
				}
				break;
			case 18:
				if (UserInfo.isLogin()) {
					// Ids 18, 19 and 20 open the same CardActivity and differ only in the title
					// string and groupId 3, 4 or 5.
					startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title",
							getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority", "1"));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case 19:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title",
							getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority", "1"));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case 20:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title",
							getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority", "1"));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case 21:
				if (UserInfo.isLogin()) {
					EventBus.getDefault().post(new EventBusMessage(327));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case 23:
				EventBus.getDefault().post(new EventBusMessage(279));
				break;
			case 24:
				if (!PackageJudgeUtil.isZhcPackage(getActivity())) {
					startActivity(new Intent(getActivity(), DonateHomeWebActivity.class));
				}
				break;
			case 25:
				startActivity(new Intent(getActivity(), ChaoDuActivity.class));
				break;
			case 26:
				startActivity(new Intent(getActivity(), YuFoActivity.class));
				break;
			case 27:
				EventBus.getDefault().post(new EventBusMessage(340));
				break;
			case 31:
				// Three package variants open TempleActiveActivity directly; every other package
				// posts message 351 instead.
				if (PackageJudgeUtil.isFjPackage(getActivity()) ||
						PackageJudgeUtil.isFjyyPackage(getActivity()) ||
						PackageJudgeUtil.isWnlPackage(getActivity())) {
					startActivity(new Intent(getActivity(), TempleActiveActivity.class));
				} else {
					EventBus.getDefault().post(new EventBusMessage(351));
				}
				break;
			case 34:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), AnsweringQuestionsActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			case 39:
				startActivity(new Intent(getActivity(), ClassRoomActivity.class));
				break;
			case 42:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), VirtualLightHomeActivity.class));
				} else {
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Required by fOnFocusListenable; focus changes need no handling here.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void showNoNetwork() {

	}

	/**
	 * 系统开关
	 *
	 * @param isPass
	 * @param data
	 * @param errorMsg
	 */
	@Override
	public void showSwitchSet(boolean isPass, SystemSwitchSetBean data, String errorMsg) {
		// Only a passing result with a non-null menu list replaces MainApplication.menuStatusList;
		// on failure the old list stays. initData runs either way, so a failed first load with an
		// empty list falls back to showing every id from the menu_id resource.
		try {
			if (isPass && data != null && data.getListMenu() != null) {
				// Clearing and refilling keeps the same list object, so other code holding
				// MainApplication.menuStatusList sees the new menus.
				MainApplication.menuStatusList.clear();
				MainApplication.menuStatusList.addAll(data.getListMenu());
			}
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {
		@Override
		protected List<NewsBean> doInBackground(Void... voids) {
			try {
				DataHandle handle = new DataHandle<List<NewsBean>>(new ArrayList());
				Object[] json = AppCallPost.ListTodayIsRecommand(100, pageIndex, pageSize);
				Type type = new TypeToken<List<NewsBean>>() {
				}.getType();
				handle = handle.appCallPost(json, type);
				return (List<NewsBean>) handle.getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<NewsBean> newsBeans) {
			super.onPostExecute(newsBeans);
			try {
				if (null == mSuperRecyclerview) {
					return;
				}
				if (newsBeans != null && newsBeans.size() > 0) {
					newsList.addAll(newsBeans);
					mNewBottomLayout.setVisibility(View.VISIBLE);
					mSuperRecyclerview.setNoMore(true);
					studyAdapter.notifyDataSetChanged();
				} else {
					newsTypePresenter.loadFromDb();
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}

	/**
	 * Creates the adapter around a fresh newsList object; the tasks and showList then append to
	 * that same object, so the field must not be reassigned without building a new adapter. Nested
	 * scrolling is off so the list moves with its enclosing scroll container.
	 */
	private void initRecycleView() {
		recyclerViewManage = new RecyclerViewManage(getContext());
		newsList = new ArrayList<>();
		studyAdapter = new StudyAdapter(getContext(), newsList);
		recyclerViewManage.setupPlainList(mSuperRecyclerview, studyAdapter, recyclerViewManage.createLinearLayoutManager(1));
		mSuperRecyclerview.setNestedScrollingEnabled(false);
	}

	/**
	 * Clicks on news type 2001 open DepthWebActivity at LIFE_URL plus the news id, with the
	 * channel code inserted after each "p="; other types open NewsDetail with id, type id and
	 * title. Either way a click-log task is started with the device id, or an empty string when
	 * none is available.
	 */
	private void initEvent() {
		studyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {
			@Override
			public void onItemClick(View view, NewsBean bean, int position) {
				try {
					if (bean.getNewsTypeId() == 2001) {
						String url = HttpConstant.LIFE_URL + bean.getId();
						url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(getContext()));
						startActivity(new Intent(getContext(), DepthWebActivity.class).putExtra("new_title_name", bean.getTitle()).putExtra("new_load_url", url).putExtra("new_load_id", bean.getId()));
					} else {
						startActivity(new Intent(getContext(), NewsDetail.class).putExtra("sanskritSoundTypeId1", bean.getId()).putExtra("sanskritSoundTypeId2", bean.getNewsTypeId()).putExtra("name", bean.getTitle()));
					}
					String cookieValue = !TextUtils.isEmpty(Utils.getDeviceId2())? Utils.getDeviceId2() : "";
					clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(), cookieValue);

				} catch (Exception e) {
					ExCatch.catchUpLoad(e);
				}
			}
		});

	}

	/**
	 * Mirrors MusicPlayerManage's current sound in the mini-player; with no current sound it is
	 * hidden. Otherwise title and singer (empty if missing) are shown, the cover loads with a
	 * circle transform and falls back to music_sheet_bg on error, and the player is visible only
	 * while the "index_music" preference is true, which delete_dialog sets to false. The play/stop
	 * icon follows isLooping.
	 */
	private void refreshMusicDialog() {
		DtoSanskritSound dto = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
		if (dto != null) {
			songName.setText(dto.getTitle());
			final String texts = TextUtils.isEmpty(dto.getSinger()) ? "" : dto.getSinger();
			singerName.setText(texts);
			if (SpUtil.getBoolean2(getContext(), "index_music")) {
				musicDialogLayout.setVisibility(View.VISIBLE);
			} else {
				musicDialogLayout.setVisibility(View.GONE);
			}
			musicDialogLayout.setClickable(true);

			ImageLoadingManage.loadTransformedWithError(getContext(),
					MusicPlayerManage.getInstance(getContext()).getCurrentTitle(), musicCover,
					new GlideCircleTransform(getContext()), R.drawable.music_sheet_bg);
			if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
				mPlayOrStop.setImageResource(R.drawable.index_music_play);
			} else {
				mPlayOrStop.setImageResource(R.drawable.index_music_stop);
			}
		} else {
			musicDialogLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * ButterKnife click handler. The annotation lists raw generated resource ids while the switch
	 * matches R.id constants, so a change to the layout ids has to be made in both places; a view
	 * in the switch whose id the annotation does not list never reaches this method.
	 */
	@OnClick({2131299937, 2131299943, 2131299941, 2131299938, 2131299935, 2131299940, 2131299945, 2131299942,
			2131298803, 2131296590, 2131296440, 2131297817, 2131297846, 2131299165, 2131300552, 2131299672, 2131298214,
			2131299934, 2131296350, 2131299939, 2131299944, 2131299936, 2131297199, 2131300046, 2131299212, 2131298791,
			2131298932, 2131296987})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_gif:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getContext(), ActivityAreaActivity.class));
				} else {
					startActivity(new Intent(getContext(), LoginActivity.class));
				}
				break;
			case R.id.search_btn:
				startActivity(new Intent(getContext(), SearchActivity.class));
				break;
			case R.id.study_title_lifo:
				startActivity(new Intent(getActivity(), TempleActivity.class));
				break;
			case R.id.study_title_wish:
				startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
				break;
			case R.id.xixing_layout:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), WestwardActivity.class));
				} else {
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.study_title_realse:
				startActivity(new Intent(getContext(), ReleasePoolActivity.class));
				break;
			case R.id.peifu_layout:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getContext(), PeifuNewActivity.class));
				} else {
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.study_title_light:
				startActivity(new Intent(getContext(), NewLightHomeActivity.class));
				break;
			// Pauses playback and refreshes the labels from the current sound; here a missing
			// singer shows the not_know string rather than an empty one.
			case R.id.next_music:
				try {
					MusicPlayerManage.getInstance(getContext()).pause();
					DtoSanskritSound dto = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
					if (dto != null) {
						songName.setText(dto.getTitle());
						final String texts = TextUtils.isEmpty(dto.getSinger()) ? getString(R.string.not_know) : dto.getSinger();
						singerName.setText(texts);
						mPlayOrStop.setImageResource(R.drawable.index_music_play);

					}
				} catch (Exception e) {
					ExCatch.catchUpLoad(e);
				}
				break;

			// The button and the whole mini-player share this branch: when isLooping is true it
			// calls playNext and shows the stop icon, otherwise playPrevious and the play icon.
			case R.id.play_or_stop:
			case R.id.music_dialog_layout:
				if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
					MusicPlayerManage.getInstance(getContext()).playNext();
					mPlayOrStop.setImageResource(R.drawable.index_music_stop);
				} else {
					MusicPlayerManage.getInstance(getContext()).playPrevious();
					mPlayOrStop.setImageResource(R.drawable.index_music_play);
				}
				break;
			// Closing hides the player, calls playNext and stores index_music as false, so
			// refreshMusicDialog keeps the player hidden on later resumes.
			case R.id.delete_dialog:
				musicDialogLayout.setVisibility(View.GONE);
				MusicPlayerManage.getInstance(getContext()).playNext();
				SpUtil.putBoolean(getContext(), "index_music", false);
				break;
			case R.id.book_layout:
				startActivity(new Intent(getContext(), BookHomeNewActivity.class));
				break;
			case R.id.music_layout:
				ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
				break;
			case R.id.land_chat_layout:
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
				}
				break;
			// The more tag and the news footer both open the full news screen.
			case R.id.app_home_more_layout:
			case R.id.home_new_bottom_layout:
				startActivity(new Intent(getContext(), NewsHomeActivity.class));
				break;
			default:break;
		}
	}
}
