/*
 * Shows a month calendar with lunar details, calendarYi and calendarJi text, weather taken from
 * intent extras and the user's experience entry for the chosen day, and opens the entry editor,
 * reminder settings and a share flow. onCreate binds the views, fills the shared unit strings,
 * creates the ExperienceListPresenter and requests entries, then wires the KCalendar listeners.
 * That order matters because initCalendar formats text with the units and its date-changed
 * listener needs the presenter. A date click refreshes the detail panel from that day's
 * BudCalendar, yjDao and the presenter's loaded list. Sharing snapshots the linear layout in
 * SetCalendarTask, and an EventBus message of type 338 re-requests entries for mCurrentDate.
 */
package britenex.buddha.lifo;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.NewCalendarDiaryEditActivity;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.activity.presenter.ExperienceListPresenter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.YJDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Solar;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.KCalendar;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarActivity extends BaseActivity implements IExperienceListV {

    /**
     * Log tag used by PublishTalkPost.
     */
    private final static String TAG = "CalendarActivity";

    /**
     * Unit strings appended after the year, month and day numbers. They are static and public,
     * filled from resources by initDateUnits in onCreate and null before that.
     */
    public static String yearUnit;
    public static String monthUnit;
    public static String dayUnit;
    /**
     * One YJDao shared by all instances, queried by date string on each date click to fill
     * calendarYi and calendarJi.
     */
    static YJDao yjDao = new YJDao();

    /**
     * Path of the JPEG most recently written by SetCalendarTask; its onPostExecute reads it to
     * build the media item for publishing.
     */
    private String savedImagePath;


    @Bind(R.id.calendar_month)
    TextView calendar_month;

    @Bind(R.id.calendar_weather_type)
    TextView mWeatherTypeTv;
    @Bind(R.id.calendar_weather_templerature)
    TextView mWeatherTemperatureTv;

    @Bind(R.id.calendar)
    KCalendar kCalendar;

    @Bind(R.id.calendar_month_lunar)
    TextView calendarMonthLunar;

    //农历节日
    @Bind(R.id.ll_festival)
    View ll_festival;

    @Bind(R.id.calendar_lunarFestival)
    TextView calendarLunarFestival;
    @Bind(R.id.calendar_yi)
    TextView calendarYi;
    @Bind(R.id.calendar_ji)
    TextView calendarJi;

    @Bind(R.id.goto_today)
    TextView mGotoToday;

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.calendar_tip_view)
    View mExperienceView;
    @Bind(R.id.calendar_content_tv)
    TextView mExperienceContentTv;
    @Bind(R.id.calendar_check_btn)
    TextView mExperienceCheckBtn;

    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.linear)
    LinearLayout linear;

    @Bind(R.id.experience_time)
    TextView mExperienceTime;
    @Bind(R.id.no_experience_data_layout)
    LinearLayout mNoExperienceDataLayout;
    @Bind(R.id.good_deeds)
    TextView mGoodDeeds;
    @Bind(R.id.bad_deeds)
    TextView mBadDeeds;
    @Bind(R.id.added)
    TextView mAdded;
    @Bind(R.id.experience_data_layout)
    LinearLayout mExperienceDataLayout;


    @Bind(R.id.good_deeds_layout)
    LinearLayout goodDeedsLayout;
    @Bind(R.id.bad_deeds_layout)
    LinearLayout badDeedsLayout;
    @Bind(R.id.added_layout)
    LinearLayout addedLayout;
    @Bind(R.id.experience_data)
    LinearLayout experienceData;
    @Bind(R.id.no_data_layout)
    LinearLayout noDataLayout;


    /**
     * Background post started in onCreate and cancelled in onDestroy.
     */
    private AsyncTask<Void, Void, Void> publishTalkTask;
    private ExperienceListPresenter mPresenter;
    /**
     * Date string passed to the editor and to entry requests. It is null until a date is clicked
     * or the calendar reports a date change; after a click it holds the clicked yyyy-MM-dd value
     * with the current time appended.
     */
    private String mCurrentDate;
    /**
     * Snapshot of linear taken in SetCalendarTask.onPreExecute. If it stays null, the task reports
     * failure.
     */
    private Bitmap mShareBitmap;
    /**
     * Replaced with a new popup on each showMorePopup call; each menu handler dismisses it before
     * acting.
     */
    private PopupWindow morePopup;
    /**
     * Entry matching the last clicked date, or null. onClick uses it, together with a positive id,
     * to decide whether edit opens an existing entry.
     */
    private ExperienceBean currentExperienceBean;
    private String experienceContents = "";

    /**
     * Formats the current time as yyyy-MM-dd using the default locale.
     */
    private String getTodayString() {
        //获取当前的年月日的字符串值
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    /**
     * 初始化日历
     */
    private void initCalendar() {
        // The header first shows only the year and month; a later date click replaces it with the
        // year, zero-padded month and zero-padded day.
        calendar_month.setText(kCalendar.getCalendarYear() + yearUnit +
                kCalendar.getCalendarMonth() + monthUnit);

        kCalendar.setOnCalendarClickListener(calendarClickListener);

        // Date-change events reformat the calendar's date with DateUtil.formatDateTime and request
        // entries for it. The null check matters because mPresenter is only set in initData.
        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(Calendar calendar, int dayOfMonth, int month) {
                Date date = calendar.getTime();
                mCurrentDate = DateUtil.formatDateTime(date);

                if (mPresenter != null && !TextUtils.isEmpty(mCurrentDate)) {
                    mPresenter.requestExperiences(mCurrentDate, 200);
                }
            }
        });
    }

    /**
     * Created along with the activity and registered in initCalendar. Each click stores the date
     * and, unless the day belongs to a neighbouring month, refreshes the festival row, calendarYi
     * and calendarJi, the header, the lunar line and the entry panel.
     */
    KCalendar.OnCalendarClickListener calendarClickListener = new KCalendar.OnCalendarClickListener() {

        @Override
        public void onCalendarClick(int row, int col, String dateFormat) {


            try {
                mCurrentDate = dateFormat;

                // mCurrentDate is set first to the bare date and then to that date with
                // DateUtil.getCurrentTime() appended, so if getCurrentTime throws, the bare date
                // is kept.
                String curentTime = DateUtil.getCurrentTime();
                mCurrentDate = dateFormat + curentTime;

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                getTodayString().equals(dateFormat);

                BudCalendar bcfl = kCalendar.getBudCalendarByDateString(dateFormat);

                // The month is the text between the first and last '-', so a yyyy-MM-dd string
                // whose MM is 03 gives 3.
                int month = Integer.parseInt(dateFormat.substring(
                        dateFormat.indexOf("-") + 1,
                        dateFormat.lastIndexOf("-")));


                int current = kCalendar.getCalendarMonth();
                // The displayed month and the clicked month are compared in both directions, with
                // 11 covering the year wrap. Displayed 1 and clicked 12 gives iv = -11, displayed
                // 12 and clicked 1 gives month - current = -11, and displayed 3 and clicked 4
                // gives month - current = 1: all of these skip the refresh. The same month (iv =
                // 0) or months two apart refresh.
                int iv = current - month;

                // 点击相邻月份的日期时不刷新
                if (iv != 1 && iv != -11 && month - current != 1 && month - current != -11) {

                    // The festival row appears only when the day's BudCalendar has a non-empty
                    // lunar festival; without a BudCalendar the row is left as it was.
                    if (bcfl != null) {
                        String lunarFestival = bcfl.getLunarFestival();
                        if (TextUtils.isEmpty(lunarFestival)) {
                            ll_festival.setVisibility(View.GONE);
                        } else {
                            ll_festival.setVisibility(View.VISIBLE);
                            calendarLunarFestival.setText(lunarFestival);
                        }

                    }

                    // When yjDao has no row for the date, calendarYi and calendarJi keep the
                    // previous day's text.
                    YJData data = yjDao.queryByDate(dateFormat);
                    if (data != null) {
                        calendarYi.setText(data.getYi());
                        calendarJi.setText(data.getJi());
                    }


                    // From here on bcfl must be non-null. A null value ends the refresh in the
                    // outer catch, leaving the header, lunar line and entry panel unchanged.
                    Solar solar = bcfl.getSolar();
                    // Month and day are padded to two digits; for example, month 3 and day 5
                    // become 03 and 05 between the unit strings.
                    calendar_month.setText(solar.getYear() + yearUnit
                            + (solar.getMonth() < 10 ? "0" : "") + solar.getMonth() + monthUnit
                            + (solar.getDay() < 10 ? "0" : "") + solar.getDay() + dayUnit);

                    //农历内容
                    Lunar lunar = bcfl.getLunar();
                    String content = getResources().getString(R.string.lunar);
                    // monthNames is indexed from zero, so lunar month 1 reads element 0.
                    content += lunar.monthNames[lunar.getMonth() - 1];
                    content += monthUnit;
                    content += lunar.formatDay(lunar.getDay());

                    content += " (" + lunar.getDetail() + ")";
                    content += bcfl.getBranch().toString();


                    calendarMonthLunar.setText(content);

                    // The title shows the calendar label followed by bcfl.getFoYYear().
                    mTitleName.setText(getResources().getString(R.string.calendar) + bcfl.getFoYYear());

                    mExperienceTime.setText(TimeUtil.toChineseDate(dateFormat));
                    // Searches only the presenter's already loaded list, so an entry appears only
                    // if an earlier request returned it.
                    currentExperienceBean = getExperienceByDate(dateFormat);
                    // An entry counts as present only with a positive id. Otherwise the panel
                    // switches to the empty state and the check button invites writing.
                    if (currentExperienceBean != null && currentExperienceBean.getId() > 0) {
                        mNoExperienceDataLayout.setVisibility(View.GONE);
                        mExperienceDataLayout.setVisibility(View.VISIBLE);

                        mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this,
                                R.color.color_ff666666));
                        mExperienceCheckBtn.setText(getString(R.string.notice_check_detail));

                        experienceContents = currentExperienceBean.getContents();
                        if (!TextUtils.isEmpty(experienceContents)) {
                            addedLayout.setVisibility(View.VISIBLE);
                            mAdded.setText(experienceContents);
                        } else {
                            addedLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(currentExperienceBean.getGoodKarma())) {
                            goodDeedsLayout.setVisibility(View.VISIBLE);
                            mGoodDeeds.setText(currentExperienceBean.getGoodKarma());
                        } else {
                            goodDeedsLayout.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(currentExperienceBean.getEvilKarma())) {
                            badDeedsLayout.setVisibility(View.VISIBLE);
                            mBadDeeds.setText(currentExperienceBean.getEvilKarma());
                        } else {
                            badDeedsLayout.setVisibility(View.GONE);
                        }

                        // If an entry exists but all three texts are empty, the no-data layout is
                        // shown instead of the detail rows.
                        if (TextUtils.isEmpty(experienceContents) && TextUtils.isEmpty(currentExperienceBean.getGoodKarma())
                                && TextUtils.isEmpty(currentExperienceBean.getEvilKarma())) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            experienceData.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            experienceData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mNoExperienceDataLayout.setVisibility(View.VISIBLE);
                        mExperienceDataLayout.setVisibility(View.GONE);

                        mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ffccad52));
                        mExperienceCheckBtn.setText(getString(R.string.wirte_right_now));

                        mExperienceContentTv.setText(getString(R.string.wirte_not));
                    }
                }


            } catch (Exception e) {
                // Any exception from parsing, lookups or view updates goes to ExCatch.catchUpLoad,
                // and views updated before it keep their new values.
                ExCatch.catchUpLoad(e);
            }

        }
    };

    /**
     * 日期设置单位
     */
    private void initDateUnits() {
        // Reads the unit strings from resources into the static fields; this must happen before
        // initCalendar, which formats the header with them.
        yearUnit = getString(R.string.year);
        monthUnit = getString(R.string.month);
        dayUnit = getString(R.string.day);
    }

    /**
     * 设置提醒
     *
     * @param view
     */
    private void onRemindSetClick(View view) {
        // Each menu handler dismisses the popup first. morePopup is set here because these
        // handlers are attached only inside showMorePopup, after the popup is created.
        morePopup.dismiss();
        Intent intent = new Intent(CalendarActivity.this, BuddhaFestivalRemindSet.class);
        startActivity(intent);
    }

    /**
     * 分享
     *
     * @param dialogLayout
     * @param view
     */
    private void onShareClick(RelativeLayout dialogLayout, View view) {
        // After the share dialog opens, hides the calendar_dialog element of the popup's layout.
        morePopup.dismiss();
        showShareDialog();
        dialogLayout.setVisibility(View.GONE);
    }


    /**
     * 说明
     *
     * @param view
     */
    private void onExplanationClick(View view) {
        morePopup.dismiss();
        // Opens CommonHtmlActivity with the explanation URL from HttpConstant and a title string
        // as extras.
        startActivity(new Intent(this, CommonHtmlActivity.class)
                .putExtra("url", HttpConstant.FL_SM_URL).putExtra("title_name", getString(R.string.foli_shuoming)));
    }


    /**
     * 打开菜单
     */
    private void showMorePopup() {
        try {

            // Inflated without a parent, so the popup's own width and wrap_content height decide
            // its size.
            View contentView = LayoutInflater.from(this).inflate(R.layout.calendar_more_pop, null);

            // The width is 160 dp converted to pixels; the last argument makes the popup
            // focusable.
            morePopup = new PopupWindow(contentView,
                    Utils.dpToPx(this, 160),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //点击外部关闭。
            morePopup.setOutsideTouchable(true);
            //设置一个透明的背景，不然无法实现点击弹窗外关闭的功能
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            //在控件下方显示
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());

            // The popup was shown above at offsets of templeTopCloud's width and minus its height,
            // which puts it at the anchor's right edge, level with the anchor's top. Listeners are
            // attached after it is shown.
            LinearLayout title_text1 = (LinearLayout) contentView.findViewById(R.id.title_text1);
            LinearLayout title_share = (LinearLayout) contentView.findViewById(R.id.title_share);
            LinearLayout title_shuoming = (LinearLayout) contentView.findViewById(R.id.title_shuoming);
            RelativeLayout rlCalendarDialog = (RelativeLayout) contentView.findViewById(R.id.calendar_dialog);

            // title_text1 here is the popup's own view, separate from the bound mTitleText1 field.
            // rlCalendarDialog is captured so the share item can hide it.
            title_text1.setOnClickListener(this::onRemindSetClick);
            title_share.setOnClickListener(view -> onShareClick(rlCalendarDialog, view));
            title_shuoming.setOnClickListener(this::onExplanationClick);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 提示 设置失败
     */
    private void showWallpaperErrorTip() {
        // Shown by SetCalendarTask when setting the wallpaper fails, with an empty title and one
        // acknowledge button.
        new TipDialog(this, "", getString(R.string.set_wallpaper_error_tip),
                getString(R.string.know)).show();
    }


    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                // Nothing happens unless ShareManage.hasShareSetting passes for 27. The task then
                // receives the chosen share type, 27 as the target type and 2 as the save type,
                // which selects the share branch of onPostExecute.
                if (ShareManage.hasShareSetting(CalendarActivity.this, 27)) {
                    //执行异步任务
                    SetCalendarTask task = new SetCalendarTask();
                    // A new cached thread pool is created for each share.
                    task.executeOnExecutor(Executors.newCachedThreadPool(), type, 27, 2);
                }
            }

            @Override
            public void shareCancel() {

            }
        }, true);

    }

    /**
     * Saves the snapshot to storage, then acts by save type: it sets the wallpaper for 0, reports
     * an album save for 1, and shares for any other value. Parameters are read as share type,
     * target type and save type, in that order. onPreExecute builds mShareBitmap on the main
     * thread before doInBackground reads it.
     */
    public class SetCalendarTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Starts as true, so when the save returns an empty path and no wallpaper is set, the task
         * still reports success. onPostExecute reads this field rather than its result argument.
         */
        private boolean saveSucceeded = true;
        private int saveType = 0;
        private int mShareType = 0;
        private int mTargetType = 2;

        @Override
        protected Boolean doInBackground(Integer... type) {
            try {
                mShareType = type[0];
                mTargetType = type[1];
                saveType = type[2];
                if (mShareBitmap == null) {
                    saveSucceeded = false;
                    return false;
                }
                // On Q and later the file goes to the directory from PathUtil.getTempApkPath, and
                // earlier versions use PathUtil.getDownloadImageDir. Both write fotang.jpg at
                // quality 80.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savedImagePath = BitmapUtil.saveJpeg(mShareBitmap, PathUtil.getTempApkPath(
                            CalendarActivity.this), "fotang.jpg", 80);
                } else {
                    savedImagePath = BitmapUtil.saveJpeg(mShareBitmap, PathUtil.getDownloadImageDir(),
                            "fotang.jpg", 80);
                }
                if (!TextUtils.isEmpty(savedImagePath)) {
                    // Only a non-empty path leads to the MediaStore insert and a scan broadcast
                    // for the file.
                    MediaStore.Images.Media.insertImage(getContentResolver(), mShareBitmap,
                            savedImagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(savedImagePath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    saveSucceeded = true;
                }
                if (saveType == 0 && mShareBitmap != null) {
                    try {
                        WallpaperManager mWallManager = WallpaperManager.getInstance(CalendarActivity.this);
                        int dh = mWallManager.getDesiredMinimumHeight();
                        int dw = mWallManager.getDesiredMinimumWidth();

                        // The wallpaper size hint is set to the bitmap's size before setBitmap. A
                        // failure in this block marks the task failed without recycling the
                        // bitmap.
                        mWallManager.suggestDesiredDimensions(mShareBitmap.getWidth(), mShareBitmap.getHeight());
                        mWallManager.setBitmap(mShareBitmap);
                        mWallManager.getDesiredMinimumHeight();
                        mWallManager.getDesiredMinimumWidth();
                        saveSucceeded = true;
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                        saveSucceeded = false;
                    }
                }
                return saveSucceeded;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // On any other failure the bitmap is recycled, so mShareBitmap must not be drawn
                // again until a new snapshot replaces it.
                if (mShareBitmap != null) {
                    mShareBitmap.recycle();
                }
                saveSucceeded = false;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Closes the loading indicator opened in onPreExecute, whatever the outcome.
                dismissLoading();
                if (saveSucceeded) {
                    if (saveType == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (saveType == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        // A negative share type opens DynamicPulishActivity with the saved file as
                        // a single media item; other types go to ShareManage.shareBitmap with the
                        // share and target types.
                        if (mShareType < 0) {
                            List<MediasItem> mediasItems = new ArrayList<>();
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.setItemId("certificate");
                            mediasItem.setMediaType(1);
                            mediasItem.setMediaPath(savedImagePath);
                            mediasItem.setThumbnailPath(savedImagePath);
                            // size holds the saved image's file size as text.
                            mediasItem.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                            mediasItems.add(mediasItem);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", mediasItem);
                            bundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivityWithBundle(CalendarActivity.this,
                                    DynamicPulishActivity.class, bundle);
                        } else {
                            ShareManage shareManage = new ShareManage();
                            shareManage.shareBitmap(CalendarActivity.this, mShareType,
                                    mTargetType, mShareBitmap,
                                    5, 0);
                        }
                    }
                } else {
                    // For share requests (save type 2), a failure shows nothing.
                    if (saveType == 0) {
                        showWallpaperErrorTip();
                    } else if (saveType == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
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
                // The drawing cache of linear is enabled only long enough to build it and create
                // mShareBitmap from it. If this throws, mShareBitmap keeps its earlier value.
                linear.setDrawingCacheEnabled(true);
                linear.buildDrawingCache();
                mShareBitmap = Bitmap.createBitmap(linear.getDrawingCache());
                linear.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * @Description: 初始化相关数据
     */
    private void initData() {
        // Creates mPresenter and requests entries for the current date-time, then fills the
        // weather views from intent extras when they exist.
        try {
            mPresenter = new ExperienceListPresenter(this, this);
            String date = DateUtil.getCurrentDateTimeString();
            mPresenter.requestExperiences(date, 200);

            //天气
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();

                // location_city and today_weather are optional parcelable extras, and either may
                // be null.
                AMapLocation locationCity = getIntent().getParcelableExtra("location_city");
                LocalWeatherLive weatherLive = getIntent().getParcelableExtra("today_weather");


                String location = "";
                // The location text prefers the district, then the city, and is used only when the
                // location's error code is 0; otherwise it stays empty.
                if (locationCity != null) {
                    if (locationCity.getErrorCode() == 0) {
                        if (!TextUtils.isEmpty(locationCity.getDistrict())) {
                            location = locationCity.getDistrict();
                        } else if (!TextUtils.isEmpty(locationCity.getCity())) {
                            location = locationCity.getCity();
                        }
                    }
                }

                if (weatherLive == null) {
                    mWeatherTypeTv.setText("");
                    mWeatherTemperatureTv.setText("");
                } else {
                    if (!TextUtils.isEmpty(weatherLive.getWeather())) {
                        mWeatherTypeTv.setText(weatherLive.getWeather());
                    } else {
                        mWeatherTypeTv.setText("");
                    }

                    if (!TextUtils.isEmpty(weatherLive.getTemperature())) {
                        // Joins location and temperature; with an empty location the text is a
                        // space, the temperature, a space and ℃.
                        mWeatherTemperatureTv.setText(location +
                                " " + weatherLive.getTemperature() + " ℃");
                    } else {
                        mWeatherTemperatureTv.setText("");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives messages
        // only while the activity exists.
        EventBus.getDefault().register(this);
        // Binding must precede initView and initData because both touch bound views. initDateUnits
        // must precede initCalendar, and initData creates the presenter that the calendar's date
        // listener uses.
        initView();
        initDateUnits();
        initData();
        initCalendar();

        // The prompt dialog is shown once; the calendar_guide flag is stored right after it is
        // shown.
        if (!SpUtil.getBoolean2(this, "calendar_guide")) {
            DialogManage dialogManage = new DialogManage();
            dialogManage.showCalendarPromptDialog(this);
            SpUtil.putBoolean(this, "calendar_guide", true);
        }

        // Runs on a new cached thread pool; its result is only logged.
        publishTalkTask = new PublishTalkPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        // The title bar view is hidden. Of the title actions only mTitleImg2, which opens the more
        // popup, stays visible.
        mTitleView.setVisibility(View.GONE);

        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);

        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.remind));

        mWeatherTypeTv.setText("");
        mWeatherTemperatureTv.setText("");
    }

    /**
     * Scans the presenter's list in order and returns the first entry whose create time falls on
     * the same day as date according to DateUtil.isSameDay. Returns null for an empty or absent
     * list, when nothing matches, or on any exception.
     */
    public ExperienceBean getExperienceByDate(String date) {
        try {

            if (mPresenter != null && mPresenter.getList() != null && mPresenter.getList().size() > 0) {
                for (int i = 0; i < mPresenter.getList().size(); i++) {
                    if (DateUtil.isSameDay(mPresenter.getList().get(i).getCreateTime(), date)) {
                        return mPresenter.getList().get(i);
                    }
                }
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void showProgress() {

    }


    @Override
    public void showExperiences(final List<ExperienceBean> mEListResult, boolean needToast) {
        try {
            if (kCalendar != null) {
                kCalendar.setDataList(mEListResult);

                if (mEListResult.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    experienceData.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    experienceData.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void showError() {
    }


    /**
     * One handler for every clickable id, matching the ids wired in the binder; an id without a
     * case below is ignored.
     */
    @OnClick({R.id.calendar_content_tv, R.id.goto_today, R.id.write, R.id.title_back, R.id.calendar_check_btn,
              R.id.no_experience_data, R.id.no_experience_data1, R.id.edit, R.id.title_text1, R.id.title_img2,
              R.id.title_name, R.id.set_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;

            case R.id.title_text1:
                startActivity(new Intent(CalendarActivity.this, BuddhaFestivalRemindSet.class));
                break;

            case R.id.title_img2:
                showMorePopup();
                break;

            // Returns the calendar to the current month through showCalendar and requests entries
            // for now, relying on mPresenter having been set in initData.
            case R.id.goto_today:
                kCalendar.showCalendar();
                String date = DateUtil.getCurrentDateTimeString();
                mPresenter.requestExperiences(date, 200);
                break;
            case R.id.no_experience_data:
            // Opens the editor with mCurrentDate only and no existing entry.
            case R.id.write:
                startActivity(new Intent(CalendarActivity.this, NewCalendarDiaryEditActivity.class)
                        .putExtra("calendar_diary_time", mCurrentDate));
                break;
            case R.id.no_experience_data1:
            case R.id.edit:
                // Editing needs an entry with a positive id; otherwise the click does nothing.
                if (currentExperienceBean != null && currentExperienceBean.getId() > 0) {
                    startActivity(new Intent(CalendarActivity.this, NewCalendarDiaryEditActivity.class)
                            .putExtra("calendar_diary_item", currentExperienceBean)
                            .putExtra("calendar_diary_time", mCurrentDate));
                }
                break;
            case R.id.calendar_check_btn:
                startActivity(new Intent(CalendarActivity.this, NewCalendarDiaryEditActivity.class)
                        .putExtra("calendar_diary_time", mCurrentDate));
                break;
            case R.id.calendar_content_tv:
                // The content text opens the editor only when there is no saved entry or the entry
                // has no contents. The entry passed is looked up again by mCurrentDate and may be
                // null.
                if (currentExperienceBean == null || currentExperienceBean.getId() <= 0 || TextUtils.isEmpty(currentExperienceBean.getContents())) {
                    startActivity(new Intent(CalendarActivity.this, NewCalendarDiaryEditActivity.class)
                            .putExtra("calendar_diary_item", getExperienceByDate(mCurrentDate))
                            .putExtra("calendar_diary_time", mCurrentDate));
                }
                break;
            case R.id.set_query:
                Intent intent = new Intent(CalendarActivity.this, CalendarSelectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, unregisters from EventBus, cancels the background post and dismisses
        // any open popup.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (publishTalkTask != null) {
            publishTalkTask.cancel(true);
            publishTalkTask = null;
        }

        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread despite the method
     * name. A message of type 338 triggers a re-request for mCurrentDate when one is set.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            if (338 == eventBusMessage.getType()) {
                if (mPresenter != null && !TextUtils.isEmpty(mCurrentDate)) {
                    mPresenter.requestExperiences(mCurrentDate, 200);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posts AppCallPost.UpdateClick() through DataHandle with an Integer result that defaults to
     * 0, then logs the value. Exceptions go to ExCatch.catchUpLoad, and nothing is returned to the
     * activity.
     */
    private class PublishTalkPost extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                Integer resultResult = dataHandle.appCallPost(AppCallPost.UpdateClick(),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();

                LogUtil.getInstance().logDebug(TAG, "PublishTalkPost: " + resultResult);

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }
}
