/*
 * Builds the app's home screen: a grid of feature shortcuts configured by server menu switches, a
 * weather line, two carousels, two text banners, a mini music bar and a recommended news list.
 * SystemSwitchSetPresenter answers through showSwitchSet, which refreshes the shared
 * MainApplication.menuStatusList and calls initData; initData orders enabled ids by resource
 * arrays and fills the slots, and every slot click ends in handleMenuAction. Inner AsyncTasks
 * fetch content on newly created cached thread pools and fill views in onPostExecute. A location
 * EventBus message starts an AMap weather search, answered in onWeatherLiveSearched. ButterKnife
 * binding and EventBus registration begin in onCreateView and end in onDestroyView.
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
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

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
 * Plays several roles at once. It is the view for the presenter callbacks showSwitchSet, showList,
 * showEmpty and showNoNetwork, and the listener for both AMap onWeather callbacks. It also
 * supplies onClick for View.OnClickListener and onWindowFocusChanged for fOnFocusListenable.
 */
public class NewStudyFragment extends Fragment implements ISystemSwitchSetV, WeatherSearch.OnWeatherSearchListener, fOnFocusListenable , View.OnClickListener, INewsTypeV {
    private static final String TAG = "HomeFragment";
    @Bind(R.id.search_btn)
    FrameLayout searchBtn;
    @Bind(R.id.study_title_zuochan)
    RelativeLayout mStudyZuochan;
    @Bind(R.id.study_title_lifo)
    RelativeLayout mStudyLifo;
    @Bind(R.id.study_title_wish)
    RelativeLayout mStudyWish;
    @Bind(R.id.study_title_realse)
    RelativeLayout mStudyRealse;
    @Bind(R.id.study_title_light)
    RelativeLayout mStudyLight;
    @Bind(R.id.study_title_nianfo)
    RelativeLayout mStudyNianfo;
    @Bind(R.id.study_title_gognxiu)
    RelativeLayout mStudyGognxiu;
    @Bind(R.id.study_title_yufo)
    RelativeLayout studyTitleYufo;
    @Bind(R.id.study_title_rili)
    RelativeLayout mStudyRili;
    @Bind(R.id.study_title_chaodu)
    RelativeLayout studyTitleChaodu;
    @Bind(R.id.app_home_more_layout)
    RelativeLayout mNewsMoreLayout;
    @Bind(R.id.news_more_tag)
    ImageView newsMoreTag;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.image_banner_linear)
    RelativeLayout imageBannerLinear;
    /**
     * Scrolling text banner filled by showTextBanners. Its animation starts in onResume and when
     * the fragment is shown again, and stops in onStop and when the fragment is hidden.
     */
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    /**
     * Horizontal image carousel filled by GetBannerPost. initView sets its page switch speed to
     * 200, faster than the 500 given to the vertical carousel below.
     */
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    /**
     * Vertical carousel of recommended temple activities filled by GetRecommendedActiveList. It is
     * hidden together with its parent imageBannerLinear when that list comes back empty.
     */
    @Bind(R.id.vertical_carousel_figure_view)
    VerticalCarouselFigureView verticalCarouselFigureView;
    @Bind(R.id.weather_type)
    TextView mWeatherType;
    @Bind(R.id.weather_templerature)
    TextView mWeatherTemperature;
    @Bind(R.id.title_name_tv)
    TextView mTitleNameTv;
    @Bind(R.id.weather_layout)
    LinearLayout weatherLayout;
    @Bind(R.id.study_title_jisi)
    RelativeLayout studyTitleJisi;
    @Bind(R.id.music_new)
    ImageView musicNew;
    @Bind(R.id.music_layout)
    LinearLayout mMusicLayout;
    @Bind(R.id.book_new)
    ImageView bookNew;
    @Bind(R.id.book_layout)
    LinearLayout mBookLayout;
    @Bind(R.id.donate)
    ImageView donate;
    @Bind(R.id.temple_layout)
    RelativeLayout templeLayout;
    @Bind(R.id.temple_tv)
    TextView temple;
    @Bind(R.id.temple_new)
    ImageView templeNew;
    @Bind(R.id.study_rili_tv)
    TextView mCalendarTV;
    @Bind(R.id.study_title2_zuochan)
    ImageView studyTitle2Zuochan;
    @Bind(R.id.sacrifice)
    TextView sacrifice;
    @Bind(R.id.jisi_icon)
    ImageView jisiIcon;
    @Bind(R.id.study_title2_nianfo)
    ImageView studyTitle2Nianfo;
    @Bind(R.id.study_title2_rili)
    ImageView studyTitle2Rili;
    @Bind(R.id.xiyou_new)
    ImageView xiyouNew;
    @Bind(R.id.xixing_layout)
    LinearLayout xixingLayout;
    @Bind(R.id.peifu_new)
    ImageView peifuNew;
    @Bind(R.id.peifu_layout)
    LinearLayout peifuLayout;
    @Bind(R.id.work_nianfo)
    TextView workNianfo;
    @Bind(R.id.donate_tv)
    TextView donateTv;
    @Bind(R.id.fangsheng_tv)
    TextView fangshengTv;
    @Bind(R.id.fangsheng_new)
    ImageView fangshengNew;
    @Bind(R.id.qifu)
    ImageView qifu;
    @Bind(R.id.qifu_tv)
    TextView qifuTv;
    @Bind(R.id.exam)
    TextView exam;
    @Bind(R.id.exam_new)
    ImageView examNew;
    @Bind(R.id.exam_layout)
    RelativeLayout examLayout;
    @Bind(R.id.home_new_bottom_layout)
    LinearLayout mNewBottomLayout;            //最底下的条目，点击后注意

    @Bind(R.id.land_chat_layout)
    RelativeLayout landChatLayout;

    @Bind(R.id.land_chat_iv)
    ImageView landChatIv;
    /**
     * Unread dot on the chat entry. onResume sets it from the local chat database alone, while
     * GetNotReadMessageNums also takes the server unread count into account.
     */
    @Bind(R.id.land_chat_tip)
    View mLandChatTip;
    @Bind(R.id.chaodu_gif)
    GifImageView chaoduGif;
    @Bind(R.id.temple_gif)
    GifImageView templeGif;
    @Bind(R.id.exam_gif)
    GifImageView examGif;
    @Bind(R.id.answer_gif)
    GifImageView answerGif;
    @Bind(R.id.zuochan_gif)
    GifImageView zuochanGif;
    @Bind(R.id.jisi_gif)
    GifImageView jisiGif;
    @Bind(R.id.yufo_gif)
    GifImageView yufoGif;

    @Bind(R.id.gongxiu_gif)
    GifImageView gongxiuGif;
    @Bind(R.id.rili_gif)
    GifImageView riliGif;
    @Bind(R.id.nianfo_gif)
    GifImageView nianfoGif;
    @Bind(R.id.donate_gif)
    GifImageView donateGif;
    @Bind(R.id.fangsheng_gif)
    GifImageView fangshengGif;
    @Bind(R.id.qifu_gif)
    GifImageView qifuGif;
    @Bind(R.id.light_gif)
    GifImageView lightGif;
// super recyclerview
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Second text banner, used for system messages. It animates only when ListMessageVip returns
     * more than one message.
     */
    @Bind(R.id.banner_view_message)
    TextBannerView bannerViewMessage;
    @Bind(R.id.banner_view_message_layout)
    LinearLayout bannerViewMessageLayout;
// 底部点歌
    @Bind(R.id.music_dialog_layout)
    RelativeLayout musicDialogLayout;
    @Bind(R.id.play_or_stop)
    ImageView mPlayOrStop;
    @Bind(R.id.next_music)
    ImageView nextMusic;
    @Bind(R.id.song_name)
    TextView songName;
    @Bind(R.id.singer_name)
    TextView singerName;

    @Bind(R.id.music_cover)
    RoundImage musicCover;
    @Bind(R.id.delete_dialog)
    ImageView deleteDialog;

    @Bind(R.id.light_new)
    ImageView lightNew;
    @Bind(R.id.light_tv)
    TextView lightTv;

    @Bind(R.id.meditation)
    ImageView meditation;

    @Bind(R.id.study_title_master_answer)
    RelativeLayout studyTitleMasterAnswer;
    @Bind(R.id.answer_title)
    TextView answerTitle;
    @Bind(R.id.index_answer)
    ImageView indexAnswer;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.course_layout)
    RelativeLayout courseLayout;
    @Bind(R.id.course_tv)
    TextView courseTv;
    @Bind(R.id.course_img)
    ImageView courseImg;
    @Bind(R.id.index_yufo)
    ImageView indexYufo;

    @Bind(R.id.xuefo_zuochan)
    TextView xuefoZuochan;
    @Bind(R.id.xuefo_gongxiu)
    TextView xuefoGongxiu;
    @Bind(R.id.yu_fo_title)
    TextView yuFoTitle;
    @Bind(R.id.apphome_chaodu)
    TextView apphomeChaodu;

    @Bind(R.id.status_bar_fix)
    View mStartBarView;     // 状态语占位
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    /**
     * Second row of the shortcut grid. initData sets it GONE, and only setupCenterMenu reaching
     * slot 5 makes it visible again, so fewer than six enabled menus keep it collapsed.
     */
    @Bind(R.id.center_menu_layout)
    LinearLayout centerMenuLayout;
    /**
     * Third row of the shortcut grid. It is made visible only when setupCenterMenu reaches slot 10
     * or setupStudyMenu reaches slot 5.
     */
    @Bind(R.id.bottom_menu_layout)
    LinearLayout bottomMeanLayout;
    @Bind(R.id.index_chaodu)
    ImageView indexChaodu;
    @Bind(R.id.third_area_layout)
    LinearLayout thirdAreaLayout;


    private View rootView;
    /**
     * News items shown by studyAdapter. initRecycleView creates this list and hands it to the
     * adapter, and ListByTypePost and showList append to it with addAll before calling
     * notifyDataSetChanged.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private List<TempleActive> templeActives;
    private RecyclerViewManage recyclerViewManage;
    private StudyAdapter studyAdapter;
    /**
     * Fixed paging for the recommended news request: ListByTypePost always asks for page 1 with 20
     * items. The list is then marked as having no more pages, so nothing advances pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Server-side unread count stored by GetNotReadMessageNums. It is combined with the local chat
     * database count to decide whether the unread dot shows.
     */
    private int unreadMessageCount = 0;            //未读消息数量
    private ChatMessageDao chatMessageDao;

    /*精舍提示框*/
    private GuideDialog guideDialog;

    /**
     * Time-of-day flags set by updateTimeOfDayFlags from the GMT+08 clock. At most one of the
     * three is true, and all three are false from 22:01 through 05:00.
     */
    private boolean isMorning = false;      //判断当前时间
    private boolean isAfternoon = false;
    private boolean isEvening = false;


    private NewsTypePresenter newsTypePresenter;

    //系统开关
    private SystemSwitchSetPresenter systemSwitchPresenter;

//定位
    private AMapLocation location;
    private String locationName;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive weatherLive;

    private List<DtoMenuStatusBean> menuStatusList;
    private DtoMenuStatusDao menuStatusDao;
    /**
     * Resource-backed id arrays, reloaded by initData on every call. menuIds is the default grid
     * order used when no switch data exists, menuOrder orders the grid, and bottomMenuOrder orders
     * the four shortcuts that setupFirstRowMenu fills.
     */
    private String[] menuIds;                 // 默认菜单ID
    private String[] menuOrder;               // 顶部菜单顺序

    private String[] bottomMenuOrder;         // 底部的


    /**
     * Scratch outputs of resolveMenuTitleAndIcon, read right after each call. An id with no title
     * case leaves menuTitle holding the previous call's text.
     */
    private int iconRes;
    private List<DtoMenuStatusBean> statusList = new ArrayList<>();
    /**
     * Entries of MainApplication.menuStatusList whose status is 1, rebuilt on every initData call.
     */
    private List<DtoMenuStatusBean> enabledMenus = new ArrayList<>();
    private String menuTitle = "";
    /**
     * Enabled ids in menu_order order, one setupCenterMenu slot each.
     */
    private List<Integer> topMenuIds = new ArrayList<>();
    /**
     * Every default id from menu_id, used for the grid only when the switch list is empty.
     */
    private List<Integer> menuIdList = new ArrayList<>();
    /**
     * Enabled ids in menu_order_bottom order, one setupFirstRowMenu slot each.
     */
    private List<Integer> bottomMenuIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_app_home, container, false);
        // Binds the views before anything touches the @Bind fields; every view field is null until
        // this runs.
        ButterKnife.bind(this, rootView);
        // Registration happens once per view, mirroring the unregister in onDestroyView, so
        // onEventMainThread only runs while the views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null. That is why resetWeatherText and
        // ListByTypePost check a view for null before using it.
        ButterKnife.unbind(this);
        // Must mirror the register in onCreateView: EventBus throws if the same subscriber is
        // registered twice, which would happen when the view is recreated without this call.
        EventBus.getDefault().unregister(this);
        // A task cancelled with interruption gets onCancelled instead of onPostExecute, so its
        // result does not reach views that are being unbound. Each field holds only the latest run
        // of its task, and only these three fields are cancelled.
        if (recommendTask!=null) {
            recommendTask.cancel(true);
            recommendTask = null;
        }
        if (addClickLogTask!=null) {
            addClickLogTask.cancel(true);
            addClickLogTask = null;
        }
        if (messageTask!=null) {
            messageTask.cancel(true);
            messageTask = null;
        }
    }

    //开启线程，检测服务器的网络情况
    private void preloadHttpUrls() {
        // Runs the five server connection checks on a separate thread because they perform network
        // I/O, which Android forbids on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //检测服务器的网络情况
                Http.mainHttpUrlConnection(MainApplication.SERVER_URL, "", true);
                Http.webHttpUrlConnection(MainApplication.WEB_URL, "", true);
                Http.wxHttpUrlConnection(MainApplication.WEB_URL, "", true);
                Http.resxHttpUrlConnection(MainApplication.MEDIA_CDN_URL, "",true);
                Http.resxUploadHttpUrlConnection(MainApplication.RESOURCE_URL, "", true);
            }
        }).start();
    }

    /**
     * Required by fOnFocusListenable; window focus changes do nothing here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 如果Fragment可见进行请求数据，反之不请求
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with hide/show does not call onResume, so becoming visible redoes the
        // unread count, the recommended activities and the banner animation here.
        if (!hidden) {
            // This task's onPostExecute reads chatMessageDao. It runs on the main thread only
            // after this method returns, so assigning the DAO two statements later is still in
            // time.
            unreadTask = new GetNotReadMessageNums().executeOnExecutor(Executors.newCachedThreadPool());
            recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);
            chatMessageDao = new ChatMessageDao(getContext());
            bannerView.startViewAnimator();
            Common.isNetworkAvailable(getContext());
        } else {
            // Paused while hidden, matching the stop in onStop.
            bannerView.stopViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMusicPlayer();
        // Paired with stopViewAnimator in onStop.
        bannerView.startViewAnimator();
        // A fresh DAO on each resume. The dot set here reflects local chat rows only, and a
        // logged-out user never sees it.
        chatMessageDao = new ChatMessageDao(getContext());
        if(UserInfo.isLogin()){
            if (chatMessageDao.countUnread(MainApplication.userInfo.getCode()) != 0) {
                mLandChatTip.setVisibility(View.VISIBLE);
            } else {
                mLandChatTip.setVisibility(View.GONE);
            }
        }else {
            mLandChatTip.setVisibility(View.GONE);
        }

    }

    @RequiresApi(api = 23)
    private void initView() {
        try {
            Banner.init(new ImageFactory(getActivity()));
            mTitleNameTv.setVisibility(View.GONE);
            mCarouselFigureView.setViewPagerSpeed(200);         // 轮播界面速度
            verticalCarouselFigureView.setViewPagerSpeed(500); // 轮播的图片
            mNewBottomLayout.setVisibility(View.GONE);
            initRecycleView();
            // Sizes the placeholder to the status bar height so the content below starts under the
            // bar. The new layout params replace whatever size the XML gave the view.
            mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Common.getStatusBarHeight(getActivity())));
            // The arguments 0, 1 and 10 are passed unchanged to
            // AppCallPost.GetAllTempleActiveList; onHiddenChanged and onRefreshLoad use the same
            // values.
            recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);

            // 指定日期一周之后才显示超度和祭祀入口
            Long millsToParse2 = TimeUtil.parseDateTimeMillis("2021-8-18 00:00:00");
            // 1000*60*60*24*7 is 604,800,000 ms, which still fits in an int before it is added to
            // the parsed Long. initData later sets the visibility of both slots again from the
            // menu switches, so this check is not final.
            if(Long.valueOf(TimeUtil.getCurrentMillis()) > ( millsToParse2 + 1000 * 60 * 60 * 24 * 7 ) ){
                studyTitleChaodu.setVisibility(View.VISIBLE);
                studyTitleJisi.setVisibility(View.VISIBLE);
            }else {
                studyTitleChaodu.setVisibility(View.INVISIBLE);
                studyTitleJisi.setVisibility(View.INVISIBLE);
            }

            // Only pull-to-refresh is enabled; this screen has no load-more paging.
            smartRefresh.setEnableLoadMore(false);
            // 首页全局滚动的列表
            textBannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
            // The integers 1 and 10 become the two arguments of AppCallPost.ListMessageVip.
            messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
            // 首页轮播图
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
            // The recommended news list loads once here. onRefreshLoad does not rerun this task,
            // so a refresh never appends the same news twice.
            listByTypeTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
            // Created after the tasks are queued but before any of their onPostExecute callbacks
            // can run, since those run on the main thread after initView returns. ListByTypePost
            // relies on this presenter for its database fallback.
            newsTypePresenter = new NewsTypePresenter(getContext(),this,0);
            // Each pull reruns three of the loaders; see onRefreshLoad.
            smartRefresh.setOnRefreshListener(refreshLayout -> onRefreshLoad(refreshLayout));

        }catch (Exception e){
            // Any failure above skips the remaining setup, including the refresh listener and the
            // presenter, and is only reported.
            ExCatch.catchUpLoad(e);
        }
    }

    private void updateTimeOfDayFlags(){
        try {
            // Hour and minute are formatted separately in GMT+08, so the flags follow that zone
            // whatever the device's own time zone is.
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH", Locale.CHINA);
            SimpleDateFormat formatter2 = new SimpleDateFormat("mm", Locale.CHINA);
            //设置时区
            TimeZone t = TimeZone.getTimeZone("GMT+08");
            formatter1.setTimeZone(t);
            formatter2.setTimeZone(t);
            Date currentTime = new Date();
            String HourStr = formatter1.format(currentTime);
            String minuteStr = formatter2.format(currentTime);
            int hour = Integer.parseInt(HourStr);
            int minute = Integer.parseInt(minuteStr);
            // Minutes since midnight. 12:00 gives 720 and counts as morning; 12:01 gives 721 and
            // counts as afternoon. Lower bounds are exclusive, so 05:00 (300) is not morning and
            // 22:30 (1350) sets no flag.
            int timeMinute =hour*60+minute;

            if (timeMinute > 5*60 && timeMinute <= 12*60) {
                isMorning = true;
            } else {
                isMorning = false;
            }
            if (timeMinute > 12*60 && timeMinute <= 18*60) {
                isAfternoon = true;
            } else {
                isAfternoon = false;
            }
            if (timeMinute > 18*60 && timeMinute <= 22*60) {
                isEvening = true;
            } else {
                isEvening = false;
            }

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }



    }


    /**
     * 根据菜单开关配置首页各菜单的标题、图标和点击事件
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        try {
            // Every derived list is cleared first because showSwitchSet may run this again, for
            // example after each type-80 EventBus message. Without the clear, ids would pile up
            // and shift the slot positions.
            topMenuIds.clear();
            menuIdList.clear();
            bottomMenuIds.clear();
            enabledMenus.clear();

            menuOrder = new String[]{};
            menuIds = new String[]{};
            bottomMenuOrder = new String[]{};     //底部的

            menuOrder = getResources().getStringArray(R.array.menu_order);

            menuIds = getResources().getStringArray(R.array.menu_id);

            bottomMenuOrder = getResources().getStringArray(R.array.menu_order_bottom);

            // Only status 1 counts as enabled; an entry with any other status stays hidden.
            if (MainApplication.menuStatusList.size() > 0) {
                for (int i = 0; i < MainApplication.menuStatusList.size(); i++) {
                    if (MainApplication.menuStatusList.get(i).getStatus() == 1) {
                        enabledMenus.add(MainApplication.menuStatusList.get(i));
                    }
                }
            }
            // The outer loop walks the resource order, so slot position follows menu_order, not
            // server order. Example: with menu_order 7, 13, 22 and only 13 and 22 enabled,
            // topMenuIds becomes [13, 22]. A typeId listed twice in enabledMenus is added twice
            // and takes two slots, and a non-numeric resource entry throws into the outer catch.
            for (int i = 0; i < menuOrder.length; i++) {
                for (int j = 0; j < enabledMenus.size(); j++) {
                    if (enabledMenus.get(j).getTypeId() == Integer.parseInt(menuOrder[i])) {
                        topMenuIds.add(Integer.parseInt(menuOrder[i]));
                    }
                }
            }

            // Same ordering rule for the four shortcuts, driven by menu_order_bottom.
            for (int i = 0; i < bottomMenuOrder.length; i++) {
                for (int j = 0; j < enabledMenus.size(); j++) {
                    if (enabledMenus.get(j).getTypeId() == Integer.parseInt(bottomMenuOrder[i])) {
                        bottomMenuIds.add(Integer.parseInt(bottomMenuOrder[i]));
                    }
                }
            }

            // Default order, used only by the else branch below when no switch data is loaded.
            for (int i = 0; i < menuIds.length; i++) {
                menuIdList.add(Integer.parseInt(menuIds[i]));
            }

            // With switch data, the four shortcuts are set INVISIBLE, which keeps their space, and
            // only enabled ones come back. setupFirstRowMenu handles indices 0 to 3, so extra ids
            // are dropped. Without switch data these four keep their existing visibility.
            if (MainApplication.menuStatusList.size() > 0) {
                mBookLayout.setVisibility(View.INVISIBLE);
                mMusicLayout.setVisibility(View.INVISIBLE);
                peifuLayout.setVisibility(View.INVISIBLE);
                xixingLayout.setVisibility(View.INVISIBLE);
                for (int i = 0; i < bottomMenuIds.size(); i++){
                    setupFirstRowMenu(i,bottomMenuIds.get(i));
                }

            }

            // Hides every grid slot and collapses rows two and three before refilling. Example:
            // eight enabled ids fill slots 0 to 7 and make row two visible, while row three stays
            // GONE.
            if (MainApplication.menuStatusList.size() > 0) {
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
                for (int i = 0; i < topMenuIds.size(); i ++){
                    setupCenterMenu(i,topMenuIds.get(i));
                }
            }else {
                mStudyLifo.setVisibility(View.INVISIBLE);
                mStudyWish.setVisibility(View.INVISIBLE);
                mStudyRealse.setVisibility(View.INVISIBLE);
                mStudyLight.setVisibility(View.INVISIBLE);
                mStudyNianfo.setVisibility(View.INVISIBLE);
                mStudyZuochan.setVisibility(View.INVISIBLE);
                mStudyGognxiu.setVisibility(View.INVISIBLE);
                studyTitleYufo.setVisibility(View.INVISIBLE);
                templeLayout.setVisibility(View.INVISIBLE);
                examLayout.setVisibility(View.INVISIBLE);
                bottomMeanLayout.setVisibility(View.GONE);
                centerMenuLayout.setVisibility(View.GONE);
                for (int i = 0; i < menuIdList.size(); i ++){
                    setupCenterMenu(i,menuIdList.get(i));
                }
            }
        }catch (Exception e){
            // A failure partway through leaves the grid half-built; it is only reported.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 按菜单ID取标题和图标
     */
    private void resolveMenuTitleAndIcon(int menuId) {
        switch (menuId) {
            case 7:
                menuTitle = this.getString(R.string.temple);
                iconRes = R.drawable.temple_new_default;
                break;
            case 17:
                menuTitle = this.getString(R.string.qifu);
                iconRes = R.drawable.qifu_new_1;
                break;
            case 34:
                menuTitle = this.getString(R.string.answer_title);
                iconRes = R.drawable.index_answer_default;
                break;
            case 24:
                menuTitle = this.getString(R.string.xingshan);
                iconRes = R.drawable.donate_new_1;
                break;
            case 16:
                menuTitle = this.getString(R.string.work_realse);
                iconRes = R.drawable.fangsheng_new_1;
                break;
            case 26:
                menuTitle = this.getString(R.string.yu_fo_title);
                iconRes = R.drawable.index_yufo_default;
                break;
            case 13:
                menuTitle = this.getString(R.string.work_nianfo);
                iconRes = R.drawable.study_title2_nianfo_default;
                break;
            case 14:
                menuTitle = this.getString(R.string.xuefo_zuochan);
                iconRes = R.drawable.study_title2_zuochan_default;
                break;
            case 2:
                menuTitle = this.getString(R.string.xuefo_gongxiu);
                iconRes = R.drawable.meditation_default;
                break;

            case 39:
                menuTitle = this.getString(R.string.class_room);
                iconRes = R.drawable.index_course;
                break;
            case 42:
                menuTitle = this.getString(R.string.heart_light);
                iconRes = R.drawable.index_heart_light;
                break;
            case 35:
                menuTitle = this.getString(R.string.exam);
                iconRes = R.drawable.exam_new_default;
                break;
            case 25:
                menuTitle = this.getString(R.string.apphome_chaodu);
                iconRes = R.drawable.index_chaodu_default;
                break;
            case 32:
                menuTitle = this.getString(R.string.sacrifice);
                iconRes = R.drawable.jisi_icon_default;
                break;
            case 29:
                menuTitle = this.getString(R.string.peifu_short);
                iconRes = R.drawable.index_peifu;
                break;
            case 31:
                menuTitle = this.getString(R.string.order);
                iconRes = R.drawable.index_order;
                break;
            case 30:
                iconRes = R.drawable.xiyou_new;
                break;
            case 5:
                iconRes = R.drawable.study_title2_rili_default;
                menuTitle = getString(R.string.fo_li);
                break;
            case 10:
                iconRes = R.drawable.index_foyin;
                menuTitle = getString(R.string.xuefo_music);
                break;
            case 11:
                iconRes = R.drawable.book_new;
                break;
            case 22:
                iconRes = R.drawable.light_new_1;
                menuTitle = getString(R.string.light_home);
                break;
        }
    }

    /**
     * Places the i-th enabled id in fixed grid slot i, from 0 to 14. Each case fills that slot's
     * title and icon, makes the slot visible and binds a click that forwards the captured menuId.
     * Indices above 14 match no case and are dropped, and slots 5 and 10 also reveal rows two and
     * three.
     */
    private void setupCenterMenu(int i,int menuId) {

        switch (i){
            case 0:
                resolveMenuTitleAndIcon(menuId);
                qifu.setImageResource(iconRes);
                qifuTv.setText(menuTitle);
                mStudyLifo.setVisibility(View.VISIBLE);
                // The lambda captures menuId, so the slot keeps dispatching the id it was built
                // with until initData binds it again. setOnClickListener replaces any earlier
                // listener on the view.
                mStudyLifo.setOnClickListener(v ->onLifoMenuClick(menuId,v));
                break;
            case 1:
                resolveMenuTitleAndIcon(menuId);
                fangshengTv.setText(menuTitle);
                fangshengNew.setImageResource(iconRes);
                mStudyRealse.setVisibility(View.VISIBLE);
                mStudyRealse.setOnClickListener(v -> onReleaseMenuClick(menuId,v));
                break;
            case 2:
                resolveMenuTitleAndIcon(menuId);
                donateTv.setText(menuTitle);
                donate.setImageResource(iconRes);
                mStudyWish.setVisibility(View.VISIBLE);
                mStudyWish.setOnClickListener(v  ->onWishMenuClick(menuId,v));
                break;
            case 3:
                resolveMenuTitleAndIcon(menuId);
                temple.setText(menuTitle);
                templeNew.setImageResource(iconRes);
                templeLayout.setVisibility(View.VISIBLE);
                templeLayout.setOnClickListener(v -> onTempleMenuClick(menuId,v));
                break;
            case 4:
                resolveMenuTitleAndIcon(menuId);
                lightTv.setText(menuTitle);
                lightNew.setImageResource(iconRes);
                mStudyLight.setVisibility(View.VISIBLE);
                mStudyLight.setOnClickListener(v -> onLightMenuClick(menuId,v));
                break;
            case 5:
                centerMenuLayout.setVisibility(View.VISIBLE);
                resolveMenuTitleAndIcon(menuId);
                workNianfo.setText(menuTitle);
                studyTitle2Nianfo.setImageResource(iconRes);
                mStudyNianfo.setVisibility(View.VISIBLE);
                mStudyNianfo.setOnClickListener(v -> onNianfoMenuClick(menuId,v));
                break;
            case 6:
                resolveMenuTitleAndIcon(menuId);
                xuefoZuochan.setText(menuTitle);
                studyTitle2Zuochan.setImageResource(iconRes);
                mStudyZuochan.setVisibility(View.VISIBLE);
                mStudyZuochan.setOnClickListener(v -> onZuochanMenuClick(menuId,v));
                break;
            case 7:
                resolveMenuTitleAndIcon(menuId);
                xuefoGongxiu.setText(menuTitle);
                meditation.setImageResource(iconRes);
                mStudyGognxiu.setVisibility(View.VISIBLE);
                mStudyGognxiu.setOnClickListener(v -> onGongxiuMenuClick(menuId,v));
                break;
            case 8:
                resolveMenuTitleAndIcon(menuId);
                yuFoTitle.setText(menuTitle);
                indexYufo.setImageResource(iconRes);
                studyTitleYufo.setVisibility(View.VISIBLE);
                studyTitleYufo.setOnClickListener(v -> onYufoMenuClick(menuId,v));
                break;
            case 9:
                resolveMenuTitleAndIcon(menuId);
                exam.setText(menuTitle);
                examNew.setImageResource(iconRes);
                examLayout.setVisibility(View.VISIBLE);
                examLayout.setOnClickListener(v -> onExamMenuClick(menuId,v));
                break;
            case 10:
                bottomMeanLayout.setVisibility(View.VISIBLE);
                resolveMenuTitleAndIcon(menuId);
                apphomeChaodu.setText(menuTitle);
                indexChaodu.setImageResource(iconRes);
                studyTitleChaodu.setVisibility(View.VISIBLE);
                studyTitleChaodu.setOnClickListener(v -> onChaoduMenuClick(menuId,v));
                break;
            case 11:
                resolveMenuTitleAndIcon(menuId);
                sacrifice.setText(menuTitle);
                jisiIcon.setImageResource(iconRes);
                studyTitleJisi.setVisibility(View.VISIBLE);
                studyTitleJisi.setOnClickListener(v -> onJisiMenuClick(menuId,v));
                break;
            case 12:
                resolveMenuTitleAndIcon(menuId);
                answerTitle.setText(menuTitle);
                indexAnswer.setImageResource(iconRes);
                studyTitleMasterAnswer.setVisibility(View.VISIBLE);
                studyTitleMasterAnswer.setOnClickListener(v -> onMasterAnswerMenuClick(menuId,v));
                break;
            case 13:
                resolveMenuTitleAndIcon(menuId);
                courseTv.setText(menuTitle);
                courseImg.setImageResource(iconRes);
                courseLayout.setVisibility(View.VISIBLE);
                courseLayout.setOnClickListener(v -> onCourseMenuClick(menuId,v));
                break;
            case 14:
                resolveMenuTitleAndIcon(menuId);
                mCalendarTV.setText(menuTitle);
                studyTitle2Rili.setImageResource(iconRes);
                mStudyRili.setVisibility(View.VISIBLE);
                mStudyRili.setOnClickListener(v -> onCalendarMenuClick(menuId,v));
                break;
        }
    }

    /**
     * Alternative ten-slot mapping (indices 0 to 9) onto the same grid views. Each case still
     * routes its click through handleMenuAction, and slot 5 also reveals the third row.
     */
    private void setupStudyMenu(int index,int menuId) {

        switch (index){
            case 0:
                resolveMenuTitleAndIcon(menuId);
                workNianfo.setText(menuTitle);
                studyTitle2Nianfo.setImageResource(iconRes);
                mStudyNianfo.setVisibility(View.VISIBLE);
                mStudyNianfo.setOnClickListener(v -> onWorkNianfoMenuClick(menuId,v));
                break;
            case 1:
                resolveMenuTitleAndIcon(menuId);
                fangshengTv.setText(menuTitle);
                fangshengNew.setImageResource(iconRes);
                mStudyRealse.setVisibility(View.VISIBLE);
                mStudyRealse.setOnClickListener(v -> onFangshengMenuClick(menuId,v));
                break;
            case 2:
                resolveMenuTitleAndIcon(menuId);
                donateTv.setText(menuTitle);
                donate.setImageResource(iconRes);
                mStudyWish.setVisibility(View.VISIBLE);
                mStudyWish.setOnClickListener(v  ->onDonateMenuClick(menuId,v));
                break;
            case 5:
                bottomMeanLayout.setVisibility(View.VISIBLE);
                resolveMenuTitleAndIcon(menuId);
                temple.setText(menuTitle);
                templeNew.setImageResource(iconRes);
                templeLayout.setVisibility(View.VISIBLE);
                templeLayout.setOnClickListener(v -> onTempleLayoutMenuClick(menuId,v));
                break;
            case 3:
                resolveMenuTitleAndIcon(menuId);
                temple.setText(menuTitle);
                templeNew.setImageResource(iconRes);
                studyTitleYufo.setVisibility(View.VISIBLE);
                studyTitleYufo.setOnClickListener(v -> onYufoStudyMenuClick(menuId,v));
                break;
            case 4:
                resolveMenuTitleAndIcon(menuId);
                mCalendarTV.setText(menuTitle);
                studyTitle2Rili.setImageResource(iconRes);
                mStudyRili.setVisibility(View.VISIBLE);
                mStudyRili.setOnClickListener(v -> onCalendarStudyMenuClick(menuId,v));
                break;
            case 6:
                resolveMenuTitleAndIcon(menuId);
                answerTitle.setText(menuTitle);
                indexAnswer.setImageResource(iconRes);
                studyTitleMasterAnswer.setVisibility(View.VISIBLE);
                studyTitleMasterAnswer.setOnClickListener(v -> onAnswerMenuClick(menuId,v));
                break;
            case 7:
                resolveMenuTitleAndIcon(menuId);
                exam.setText(menuTitle);
                examNew.setImageResource(iconRes);
                examLayout.setVisibility(View.VISIBLE);
                examLayout.setOnClickListener(v -> onExamStudyMenuClick(menuId,v));
                break;
            case 8:
                resolveMenuTitleAndIcon(menuId);
                apphomeChaodu.setText(menuTitle);
                indexChaodu.setImageResource(iconRes);
                studyTitleChaodu.setVisibility(View.VISIBLE);
                studyTitleChaodu.setOnClickListener(v -> onChaoduStudyMenuClick(menuId,v));
                break;
            case 9:
                resolveMenuTitleAndIcon(menuId);
                sacrifice.setText(menuTitle);
                jisiIcon.setImageResource(iconRes);
                studyTitleJisi.setVisibility(View.VISIBLE);
                studyTitleJisi.setOnClickListener(v -> onJisiStudyMenuClick(menuId,v));
                break;
        }

    }



    /***
     * 点击进入详情页
     */
    private void onWorkNianfoMenuClick(int menuId, View v) {
        // Each per-slot handler only forwards the id, so the screen a click opens depends solely
        // on menuId and not on which view was tapped.
        handleMenuAction(menuId);
    }

    private void onFangshengMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onDonateMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onYufoStudyMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onCalendarStudyMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onTempleLayoutMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onAnswerMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onExamStudyMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onChaoduStudyMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onJisiStudyMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    /**
     * Fills the four shortcuts (book, music, peifu and xixing layouts) from bottomMenuIds in
     * order. Only the icon is set, never a title, and indices above 3 are ignored.
     */
    private void setupFirstRowMenu(int index,int menuId) {
        switch (index){
            case 0:
                resolveMenuTitleAndIcon(menuId);
                bookNew.setImageResource(iconRes);
                mBookLayout.setVisibility(View.VISIBLE);
                mBookLayout.setOnClickListener(v  -> onBookMenuClick(menuId,v));
                break;
            case 1:
                resolveMenuTitleAndIcon(menuId);
                musicNew.setImageResource(iconRes);
                mMusicLayout.setVisibility(View.VISIBLE);
                mMusicLayout.setOnClickListener(v  -> onMusicMenuClick(menuId,v));
                break;

            case 2:
                resolveMenuTitleAndIcon(menuId);
                peifuNew.setImageResource(iconRes);
                peifuLayout.setVisibility(View.VISIBLE);
                peifuLayout.setOnClickListener(v  -> onPeifuMenuClick(menuId,v));
                break;

            case 3:
                resolveMenuTitleAndIcon(menuId);
                xiyouNew.setImageResource(iconRes);
                xixingLayout.setVisibility(View.VISIBLE);
                xixingLayout.setOnClickListener(v  -> onXixingMenuClick(menuId,v));
                break;
        }


    }

    private void onXixingMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onPeifuMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onMusicMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onBookMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onExamMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onYufoMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onZuochanMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onReleaseMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onLifoMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onLightMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onWishMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onGongxiuMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onNianfoMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onTempleMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onCourseMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onJisiMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onChaoduMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onMasterAnswerMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    private void onCalendarMenuClick(int menuId, View v) {
        handleMenuAction(menuId);
    }

    /**
     * Central dispatcher for every menu slot. Each id either opens an activity, posts an
     * EventBusMessage, or does nothing; ids with no case, such as 1 or 4, are silently ignored.
     * Several ids require login, and for a logged-out user they show the no_login toast and open
     * LoginActivity.
     */
    private void handleMenuAction(int menuId) {
        switch (menuId) {
            case 21:
                if (UserInfo.isLogin()) {
                    // Posts type 327 on the default bus instead of opening a screen directly.
                    EventBus.getDefault().post(new EventBusMessage(327));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                }
                break;
            case 11:
                startActivity(new Intent(getActivity(), BookHomeNewActivity.class));
                break;

            case 5:
                startActivity(new Intent(getActivity(), CalendarActivity.class));
                break;

            case 14:
                // Ids 14, 24 and 12 do nothing at all when PackageJudgeUtil.isZhcPackage is true.
                if(!PackageJudgeUtil.isZhcPackage(getActivity())) {
                    startActivity(new Intent(getActivity(), ZenCenterActivity.class));
                }
                break;
            case 16:
                startActivity(new Intent(getActivity(), ReleasePoolActivity.class));
                break;
            case 13:
                startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
                break;
            case 15:
                startActivity(new Intent(getActivity(), WishTreeActivity.class));
                break;
            case 24:
                if(!PackageJudgeUtil.isZhcPackage(getActivity())) {
                    startActivity(new Intent(getActivity(), DonateHomeWebActivity.class));
                }
                break;
            case 42:
                if(UserInfo.isLogin()){
                    startActivity(new Intent(getActivity(), VirtualLightHomeActivity.class));
                }else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case 36:
                // 延迟一段时间后跳转
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isPackageInstalled(getActivity(), "com.taobao.taobao")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=581225990"));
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
                    // Appends the URL-encoded user code, then inserts the channel code after every
                    // p= in the whole URL, because String.replace changes all occurrences. For
                    // example, ...&p=&u=... with channel C becomes ...&p=C&u=.... The one-argument
                    // URLEncoder.encode uses the platform default charset.
                    String url = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(getActivity()));
                    CommonWebActivity.startWebWithShareType(getActivity(), getString(R.string.invited_friends), url, url, false, false, 24);
                }
                break;
            case 18:
                if (UserInfo.isLogin()) {
                    // Ids 18, 19 and 20 open the same CardActivity, differing only in the title
                    // and a groupId of 3, 4 or 5. A logged-out user only gets the toast, with no
                    // login screen.
                    startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title", getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority", "1"));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case 19:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title", getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority", "1"));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case 20:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), CardActivity.class).putExtra("card_title", getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority", "1"));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case 23:
                // Ids 23 and 27, and id 31 when none of its package checks match, post
                // EventBusMessage types 279, 340 and 351 instead of starting a screen.
                EventBus.getDefault().post(new EventBusMessage(279));
                break;
            case 27:
                EventBus.getDefault().post(new EventBusMessage(340));
                break;
            case 39:
                startActivity(new Intent(getActivity(), ClassRoomActivity.class));
                break;
            case 26:
                startActivity(new Intent(getActivity(), YuFoActivity.class));
                break;
            case 25:
                startActivity(new Intent(getActivity(), ChaoDuActivity.class));
                break;
            case 17:
                startActivity(new Intent(getActivity(), TempleActivity.class).putExtra("fotang_type", 2));
                break;

            case 9:
                // Ids 9 and 8 open the same MasterNewActivity, differing only in the type extra (1
                // or 0).
                startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type", 1));
                break;
            case 10:
                startActivity(new Intent(getActivity(), MusicActivityGroupNew.class));
                break;
            case 8:
                startActivity(new Intent(getActivity(), MasterNewActivity.class).putExtra("type", 0));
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
            case 32:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MemorialHallActivity.class));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case 31:
                // TempleActiveActivity opens only when at least one of the three package checks
                // matches.
                if(PackageJudgeUtil.isFjPackage(getActivity()) || PackageJudgeUtil.isFjyyPackage(getActivity())  || PackageJudgeUtil.isWnlPackage(getActivity())){
                    startActivity(new Intent(getActivity(), TempleActiveActivity.class));
                }else {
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
            case 35:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), BuddhismTestActivity.class));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case 2:
                startActivity(new Intent(getActivity(), GxListActivity.class));
                break;

            case 3:
                startActivity(new Intent(getActivity(), NewsHomeActivity.class));
                break;
            case 12:
                if (!PackageJudgeUtil.isZhcPackage(getActivity())) {
                    startActivity(new Intent(getActivity(), AddWorkActivity.class));
                }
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
        }
    }


    private void initRecycleView() {
        // Must run before initEvent, which attaches its item listener to the studyAdapter created
        // here. Nested scrolling is then turned off for this list.
        recyclerViewManage = new RecyclerViewManage(getContext());
        newsList = new ArrayList<>();
        studyAdapter = new StudyAdapter(getContext(),newsList);
        recyclerViewManage.setupPlainList(mSuperRecyclerview, studyAdapter, recyclerViewManage.createLinearLayoutManager(1));
        mSuperRecyclerview.setNestedScrollingEnabled(false);

    }

    /*
    新闻列表的点击事件
     */
    private void initEvent() {
        studyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, NewsBean newsBean, int i) {
                try {
                    // Type 2001 opens a web page built from LIFE_URL plus the item id, with the
                    // channel code inserted after each p=. Every other type opens NewsDetail with
                    // the id, type id and title as extras.
                    if (newsBean.getNewsTypeId() == 2001) {
                        String homeUrl = HttpConstant.LIFE_URL + newsBean.getId();
                        homeUrl = homeUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(getContext()));
                        startActivity(new Intent(getContext(), DepthWebActivity.class).putExtra("new_title_name", newsBean.getTitle()).putExtra("new_load_url", homeUrl).putExtra("new_load_id", newsBean.getId()));
                    } else {
                        startActivity(new Intent(getContext(), NewsDetail.class).putExtra("sanskritSoundTypeId1", newsBean.getId()).putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId()).putExtra("name", newsBean.getTitle()));
                    }

                    // The click is logged after navigation has started. When no device id is
                    // available, an empty string is sent instead of skipping the log.
                    String deviceId = "";
                    if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                        deviceId = Utils.getDeviceId2();
                    }

                    // Only the latest click-log task is kept in the field, so onDestroyView can
                    // cancel at most that one.
                    addClickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), newsBean.getId(), deviceId);

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id for views whose listener is this fragment. Slots configured by
        // initData have their own lambdas, which go to handleMenuAction instead.
        switch (v.getId()) {
            case R.id.study_title_zuochan:
                startActivity(new Intent(getContext(), ZenCenterActivity.class));
                break;
            case R.id.study_title_gognxiu:
                startActivity(new Intent(getContext(), GxListActivity.class));
                break;
            case R.id.study_title_nianfo:
                startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
                break;
            case R.id.study_title_rili:
                // location and weatherLive stay null until a location message and a successful
                // weather search arrive, so the calendar screen can receive null extras.
                startActivity(new Intent(getContext(), CalendarActivity.class).putExtra("location_city",location).putExtra("today_weather",weatherLive));
                break;
            case R.id.study_title_yufo:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), YuFoActivity.class);
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.temple_layout:
                startActivity(new Intent(getActivity(), TempleAndActiviteActivity.class));
                break;
            case R.id.study_title_chaodu:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), ChaoDuActivity.class);
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;

            case R.id.exam_layout:
                if(UserInfo.isLogin()){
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
            case R.id.study_title_jisi:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MemorialHallActivity.class));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Delivered on the main thread. Type 352 carries an AMapLocation, where error code 0
            // means success. The label prefers the district over the city, but the weather query
            // always uses the city. Type 80 reloads the menu switches, which ends in initData.
            if (message.getType() == 352) {
                location = (AMapLocation) message.getContent();
                if (location != null && location.getErrorCode() == 0) {
                    locationName = "";
                    if (!TextUtils.isEmpty(location.getDistrict())) {
                        locationName = location.getDistrict();
                    } else if(!TextUtils.isEmpty(location.getCity())){
                        locationName =  location.getCity();
                    }
                    // Asks for live weather, not a forecast, and the answer comes asynchronously
                    // to onWeatherLiveSearched. Each location message creates a new WeatherSearch
                    // that replaces the previous one.
                    WeatherSearchQuery tquery = new WeatherSearchQuery(location.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);
                    weatherSearch = new WeatherSearch(getContext());
                    weatherSearch.setOnWeatherSearchListener(this);
                    weatherSearch.setQuery(tquery);
                    weatherSearch.searchWeatherAsyn();
                }
            } else if (message.getType() == 80) {
                systemSwitchPresenter = new SystemSwitchSetPresenter(getActivity(),this);
                systemSwitchPresenter.loadData();
            }
        } catch (Exception e) {
            // Exceptions here are only printed, while most other handlers upload them through
            // ExCatch.
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
        try {
            if (TextUtils.isEmpty(locationName)) {
                locationName = "";
            }
            // 1000 is the AMap search success code. Any other code, or a result without live data,
            // clears the weather text and shows the title instead.
            if (i == 1000) {
                if (weatherLiveResult != null  && weatherLiveResult.getLiveResult() != null) {

                    weatherLive = weatherLiveResult.getLiveResult();
                    LogUtil.getInstance().logDebug("HomeFragment", "天气: " + weatherLive.getCity() + "----" + weatherLive.getWeather());
                    if (weatherLive == null) {
                        resetWeatherText();
                    } else {

                        if (!TextUtils.isEmpty(weatherLive.getWeather())) {
                            mWeatherType.setText(weatherLive.getWeather());
                        } else {
                            mWeatherType.setText("");
                        }
                        if (!TextUtils.isEmpty(weatherLive.getTemperature())) {
                            // The label is location, space, temperature, space, ℃. With
                            // locationName District and temperature 26 this gives District 26 ℃;
                            // an empty locationName leaves a leading space.
                            mWeatherTemperature.setText(locationName + " " + weatherLive.getTemperature() + " ℃");
                        } else {
                            mWeatherTemperature.setText("");
                        }
                        // Weather and title take turns: a successful result hides the title, and
                        // resetWeatherText shows it again.
                        mTitleNameTv.setVisibility(View.GONE);
                    }
                } else {
                    resetWeatherText();
                }

            } else {
                resetWeatherText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetWeatherText() {
        try {
            // 确认页面没被销毁
            if(mTitleNameTv != null){
                mTitleNameTv.setVisibility(View.VISIBLE);
                mWeatherType.setText("");
                mWeatherTemperature.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @OnClick({2131299937, 2131299943, 2131299941, 2131299938, 2131299935, 2131299940, 2131299945, 2131299942,
            2131298803, 2131296590, 2131296440, 2131297817, 2131297846, 2131299165, 2131300552, 2131299672, 2131298214,
            2131299934, 2131296350, 2131299939, 2131299944, 2131299936, 2131297199, 2131300046, 2131299212, 2131298791,
            2131298932, 2131296987})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_layout:
                ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
                break;
            case R.id.search_btn:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.study_title_lifo:
                startActivity(new Intent(getActivity(), TempleActivity.class));
                break;
            case R.id.study_title_light:
                    startActivity(new Intent(getContext(), NewLightHomeActivity.class));
                break;
            case R.id.study_title_wish:
                startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
                break;

            case R.id.study_title_realse:
                startActivity(new Intent(getContext(), ReleasePoolActivity.class));
                break;
            case R.id.app_home_more_layout:
            case R.id.home_new_bottom_layout:
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.next_music:
                // Pauses playback, shows the play icon and refreshes the song labels from the
                // current sound. An empty singer shows the not_know string.
                try {
                    MusicPlayerManage.getInstance(getContext()).pause();
                    DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                    if (currentSound != null) {
                        songName.setText(currentSound.getTitle());
                        singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                        mPlayOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.music_dialog_layout:
            case R.id.play_or_stop:
                // isLooping chooses the branch. When true, the player calls playNext and shows the
                // stop icon; when false, it calls playPrevious and shows the play icon.
                // updateMusicPlayer reads the same flag to pick its icon.
                if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
                    MusicPlayerManage.getInstance(getContext()).playNext();
                    mPlayOrStop.setImageResource(R.drawable.index_music_stop);
                } else {
                    MusicPlayerManage.getInstance(getContext()).playPrevious();
                    mPlayOrStop.setImageResource(R.drawable.index_music_play);
                }
                break;
            case R.id.xixing_layout: // 西行
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), WestwardActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.peifu_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), PeifuNewActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_dialog:
                // Hides the bar and stores index_music as false, which keeps updateMusicPlayer
                // from showing the bar again on later resumes.
                musicDialogLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(getContext()).playNext();
                SpUtil.putBoolean(getContext(), "index_music", false);
                break;
            case R.id.activity_gif:
                // A logged-out user goes to LoginActivity here without the no_login toast that the
                // other cases show.
                if(UserInfo.isLogin()){
                    startActivity(new Intent(getContext(), ActivityAreaActivity.class));                  // 活动
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_chat_layout:
                // Same login rule as menu id 6 in handleMenuAction.
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.book_layout:
                startActivity(new Intent(getContext(), BookHomeNewActivity.class));
                break;
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. The switch request may call back into showSwitchSet later, initView
        // creates studyAdapter and starts the loaders, and initEvent then attaches the item
        // listener to that adapter. Calling initEvent first would fail on a null adapter.
        systemSwitchPresenter = new SystemSwitchSetPresenter(getActivity(),this);
        systemSwitchPresenter.loadData();
        initView();
        updateTimeOfDayFlags();
        initEvent();
    }

    @Override
    public void showSwitchSet(boolean isNetWork, SystemSwitchSetBean bean, String msg) {
        try {
            // The shared menu list is replaced only for a network result with a non-null menu
            // list; otherwise the cached list is kept. initData runs either way and falls back to
            // the default ids when the list is empty.
            if(isNetWork && bean != null && bean.getListMenu() != null){
                MainApplication.menuStatusList.clear();
                MainApplication.menuStatusList.addAll(bean.getListMenu());
            }
            initData();

        }catch (Exception e ){
            e.printStackTrace();
        }
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNetwork() {

    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        // Reruns the banner, recommended-activity and system-message loaders, but not the news
        // list. finishRefresh(500) ends the spinner after 500 ms whether or not those tasks have
        // finished.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        recommendTask = new GetRecommendedActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, 10);
        messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        smartRefresh.finishRefresh(500);
    }


    public void showTextBanners(List<TextBannerBean> banners) {
        // The banner is shown only when at least one entry exists. Tapping any entry goes to
        // openSearch.
        try {
            List<String> bannerStr = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                bannerStr.add(banners.get(i).getContents());
            }
            if (bannerStr.size()>0){
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setDatas(bannerStr);
                bannerView.setItemOnClickListener((text, position) -> {

                    openSearch(text, position);

                });
            }else {
                bannerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void openSearch(String text, int position) {
        // Every banner entry opens the same search screen, whatever text or position was tapped.
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {
        @Override
        protected List<TextBannerBean> doInBackground(Void... voids) {
            List<TextBannerBean> List = null;
            if (Common.isNetworkAvailable(getContext())) {
                DataHandle<List<TextBannerBean>> handle = new DataHandle<>(new ArrayList<>());
                Object[] appcall = AppCallPost.getTextBanner();
                List = handle.appCallPost(appcall, new TypeToken<List<TextBannerBean>>() {
                }.getType()).getResult();
            }
            return List;
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> textBanner) {
            super.onPostExecute(textBanner);
            if (textBanner != null) {
                showTextBanners(textBanner);
            }
        }
    }

    private class ListMessageVip extends AsyncTask<Integer,Void,List<DtoSysMessage>>{

        @Override
        protected List<DtoSysMessage> doInBackground(Integer... size) {
            List<DtoSysMessage> dtoSysMessageList = null;
            try {
                DataHandle<List<DtoSysMessage>> handle = new DataHandle<>(new ArrayList<>());
                Object[] appcall= AppCallPost.ListMessageVip(size[0],size[1]);
                dtoSysMessageList =  handle.appCallPost(appcall,new TypeToken<List<DtoSysMessage>>(){}.getType()).getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return dtoSysMessageList;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> dtoSysMessageList) {
            super.onPostExecute(dtoSysMessageList);
            try {
                if (dtoSysMessageList.size() > 0){
                    bannerViewMessageLayout.setVisibility(View.VISIBLE);
                    showSystemMessages(dtoSysMessageList);
                    // A single message is shown static; only two or more messages scroll.
                    if (dtoSysMessageList.size() > 1){
                        bannerViewMessage.startViewAnimator();
                    }else {
                        bannerViewMessage.stopViewAnimator();
                    }
                }else {
                    bannerViewMessageLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }


    public void showSystemMessages(List<DtoSysMessage> dtoSysMessages) {
        // Each message's contents become one banner line, and tapping any line opens
        // SystemMessageActivity.
        try {
            List<String> bannerStr = new ArrayList<>();
            for (int i = 0; i < dtoSysMessages.size(); i++) {
                bannerStr.add(dtoSysMessages.get(i).getContents());
            }
            bannerViewMessage.setDatas(bannerStr);
            bannerViewMessage.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String text, int position) {
                    startActivity(new Intent(getContext(), SystemMessageActivity.class));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void updateMusicPlayer() {

        // Reads the current sound from the shared MusicPlayerManage instance; with no current
        // sound the bar is hidden. The cover loads from getCurrentTitle through a circle transform
        // and falls back to music_sheet_bg on error.
        DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();

        if (currentSound != null) {
            songName.setText(currentSound.getTitle());
            singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? "" : currentSound.getSinger());
            if (SpUtil.getBoolean2(getContext(), "index_music")) {
                musicDialogLayout.setVisibility(View.VISIBLE);
            } else {
                musicDialogLayout.setVisibility(View.GONE);
            }
            musicDialogLayout.setClickable(true);
            ImageLoadingManage.loadTransformedWithError(getContext(), MusicPlayerManage.getInstance(getContext()).getCurrentTitle(), musicCover, new GlideCircleTransform(getContext()), R.drawable.music_sheet_bg);
            // isLooping true shows the play icon and false shows the stop icon, the same images
            // the bar's click handlers set.
            if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
                mPlayOrStop.setImageResource(R.drawable.index_music_play);
            } else {
                mPlayOrStop.setImageResource(R.drawable.index_music_stop);
            }
        } else {
            musicDialogLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Stops the text banner animation; onResume restarts it.
        super.onStop();
        bannerView.stopViewAnimator();
    }

    @Override
    public void showList(List<NewsBean> newsBeanList, boolean isHasMore) {
        try {
            if (newsBeanList == null || mSuperRecyclerview == null){
                return;
            }
            if (newsBeanList != null && newsBeanList.size() >0 ){
                newsList.addAll(newsBeanList);
                mNewBottomLayout.setVisibility(View.VISIBLE);
            }
            mSuperRecyclerview.setNoMore(true);
            studyAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Latest handle of each loader. Every start overwrites its field, so only the most recent run
     * can be cancelled from onDestroyView.
     */
    private AsyncTask<Void, Void, Integer> unreadTask;
    private AsyncTask recommendTask;
    private AsyncTask addClickLogTask;
    private AsyncTask textBannerTask;
    private AsyncTask<Integer, Void, List<DtoSysMessage>> messageTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Void, Void, List<NewsBean>> listByTypeTask;

    private class GetNotReadMessageNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            Integer msgCount = 0;
            try {
                DataHandle<Integer> handle = new DataHandle(new Integer(0));
                Object[] appCall = AppCallPost.GetNotReadMessageNums();
                msgCount = handle.appCallPost(appCall, new TypeToken<Integer>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 0;
            }
            return msgCount;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                unreadMessageCount = integer;
                if(UserInfo.isLogin()){
                    // The dot shows when either the local chat count or the server count is
                    // non-zero, and never for a logged-out user.
                    if (chatMessageDao.countUnread(MainApplication.userInfo.getCode()) != 0 || unreadMessageCount != 0) {
                        mLandChatTip.setVisibility(View.VISIBLE);
                    } else {
                        mLandChatTip.setVisibility(View.GONE);
                    }
                }else {
                    mLandChatTip.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                DataHandle<Integer> handle = new DataHandle<>(Integer.MIN_VALUE);
                Object[] appCall = AppCallPost.AddNewsClickLog((Integer) params[0], (String) params[1]);
                return handle.appCallPost(appCall, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The result is only written to the log; nothing on screen depends on it.
            LogUtil.getInstance().logInfo("HomeFragment", "" + result);
        }
    }

    private class GetRecommendedActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                DataHandle<List<TempleActive>> handle = new DataHandle<>(new ArrayList<>());
                Object[] appCall = AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]);
                return handle.appCallPost(appCall, new TypeToken<List<TempleActive>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> activeList) {
            super.onPostExecute(activeList);
            try {
                if (activeList.size() > 0) {
                    imageBannerLinear.setVisibility(View.VISIBLE);
                    new TempleActive();
                    // Each load builds a new list from the result and hands it to a new
                    // VerticalScrollPagerAdapter, and the carousel is sized from that list.
                    templeActives = new ArrayList<>();
                    for (int i = 0; i < activeList.size(); i++) {
                        templeActives.add(activeList.get(i));
                    }
                    VerticalScrollPagerAdapter adapter = new VerticalScrollPagerAdapter(getContext(), templeActives);
                    verticalCarouselFigureView.setCarouselFigureView(adapter, templeActives.size());
                } else {
                    imageBannerLinear.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {
            try {
                DataHandle handle = new DataHandle<>(new ArrayList<>()).appCallPost(AppCallPost.ListByType(1), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                handle.getAppcallJson();
                handle.getError();
                return (List<StudyBannerBean>) handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> banners) {
            super.onPostExecute(banners);
            if (banners != null) {
                try {
                    // Banners are applied only when the list is non-empty and the fragment still
                    // has a context, so an empty or failed load keeps the current carousel.
                    if (banners.size() != 0 && getContext() != null) {
                        ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), banners);
                        mCarouselFigureView.setCarouselFigureView(adapter, banners.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Void... voids) {
            List<NewsBean> newsTypeItemList = null;
            try {
                DataHandle<List<NewsBean>> handle = new DataHandle(new ArrayList<>());
                Object[] appCall = AppCallPost.ListTodayIsRecommand(100, pageNo, pageSize);
                newsTypeItemList = handle.appCallPost(appCall, new TypeToken<List<NewsBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return newsTypeItemList;
        }

        @Override
        protected void onPostExecute(List<NewsBean> bookType) {
            super.onPostExecute(bookType);
            try {
                // Returns early when the views have already been unbound by onDestroyView.
                if (mSuperRecyclerview == null){
                    return;
                }
                if (bookType != null && bookType.size() > 0 ) {
                    newsList.addAll(bookType);
                    mNewBottomLayout.setVisibility(View.VISIBLE);
                    mSuperRecyclerview.setNoMore(true);
                    studyAdapter.notifyDataSetChanged();
                } else {
                    newsTypePresenter.loadFromDb();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
    }
}
