/*
 * Drives a meditation screen built around ten ZenDate entries, each shown in a Gallery and in a
 * horizontal RecyclerView strip, with the sit count and minutes of the selected day and a start
 * button enabled only for the entry at index 6. onCreate binds the views, builds the local dates
 * with zero counts, wires the adapters and starts three background loads: a paged list of temple
 * activities, a banner list and the users currently sitting. Every onResume starts MeditationTask,
 * which writes server counts into the same zenDates objects the adapters show and then reselects
 * index 6. pageIndex is shared between the load-more listener and ListActive, isLoading between
 * onResume and MeditationTask, and onDestroy cancels the tasks still held in fields.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.Meditation;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.entity.DtoUserSimple;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.lifo.adapter.MeditationApplyAdapter;
import britenex.buddha.lifo.adapter.MeditationNumberAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.ScreenUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenCenterActivity extends BaseActivity {
    private static final String TAG = "ZenCenterActivity";
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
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
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.zen_start_zen)
    TextView mZenStartZen;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.load_more_img)
    ImageView loadMoreImg;
    @Bind(R.id.meditation_number_recycler_view)
    RecyclerView meditationNumberRecyclerView;
    @Bind(R.id.meditation_number_layout)
    RelativeLayout meditationNumberLayout;
    @Bind(R.id.load_more_data)
    TextView loadMoreData;
    @Bind(R.id.load_more_data_img)
    ImageView loadMoreDataImg;
    @Bind(R.id.meditation_member)
    TextView meditationMember;
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;

    /**
     * Shared with the Gallery and given zenDates again by MeditationTask once counts arrive; its
     * cell size comes from onCreate.
     */
    GalleyAdapter galleyAdapter;

    /**
     * Holds ten entries after buildZenDates, one per day offset; index 6 is the offset-0 entry the
     * screen treats as today. Its ZenDate objects are shared by both date views and are updated in
     * place by MeditationTask.
     */
    private List<ZenDate> zenDates = new ArrayList<>();
    private CommonAdapter<ZenDate> dateAdapter;
    private AsyncTask listActiveTask;
    AsyncTask<String, String, String> meditationTask;
    private MeditationApplyAdapter applyAdapter;
    /**
     * Grows across pages: each non-empty ListActive page is appended and the adapter is handed the
     * whole list again. It is created in initView, before the first page can arrive.
     */
    private List<TempleActive> activeList;
    private PopupWindow morePopup;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Integer, Void, List<DtoSitUserBean>> curSitTask;
    private AsyncTask<Void, Void, Boolean> sitStartTask;
    private MeditationNumberAdapter numberAdapter;
    /**
     * Display density, read in onCreate and used to turn dp into px; the default of 1 applies only
     * until onCreate sets it.
     */
    float density = 1f;
    /**
     * True from the start of MeditationTask's background work until its onPostExecute, so an
     * onResume in between does not start a second load.
     */
    private boolean isLoading = false;
    /**
     * Page number for the activity list, starting at 1; raised before each load-more request and
     * lowered again when that page comes back empty or fails.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private boolean skipPranayama = false;

    /**
     * Sets width and height to the same dp value converted to pixels, e.g. size 45 at density 3
     * gives a 135 x 135 px view. The view must already have layout params, since they are read and
     * changed rather than created.
     */
    private void scaleView(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (size * density);
        layoutParams.height = (int) (size * density);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Needs the ButterKnife fields bound, so onCreate calls it right after bind; it also creates
     * activeList, which ListActive appends to later.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.sit_meditation));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        activeList = new ArrayList<>();

        mCarouselFigureView.setViewPagerSpeed(200);
        mFrameLayout.setVisibility(View.GONE);
    }

    /**
     * startAutoFlow is called last, after the three-image adapter, the indicator, the time span
     * and the selection are set.
     */
    private void setupViewFlow() {
        viewFlow.setAdapter(new ImageAdapter(this, new int[]{R.drawable.seat_single, R.drawable.chan,
                R.drawable.cope_card}));
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000);
        viewFlow.startAutoFlow();
    }

    /**
     * Clears first so a repeated call still yields exactly ten entries. The argument 6 - i runs
     * from 6 at i = 0 down to -3 at i = 9, so index 6 gets 0 and the last three indexes get
     * negative offsets. Each entry keeps a display value from getDayOfMonthDaysAgo and a
     * createTime from getDateDaysAgo, and MeditationTask later matches server rows on that
     * createTime.
     */
    private void buildZenDates() {
        zenDates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate zenDate = new ZenDate();
            zenDate.setDate(DateUtil.getDayOfMonthDaysAgo(6 - i));
            zenDate.setCreateTime(DateUtil.getDateDaysAgo(6 - i));
            zenDate.setState(0);
            zenDates.add(zenDate);
        }
    }

    /**
     * Sets state 1 on the entry at position and 0 on all others, then fills the four texts from
     * that entry alone. A position outside 0..9 leaves every state at 0 and changes no text. Only
     * position 6 enables the start button and shows the today label; any other index disables the
     * button, so a sit can only be started from the offset-0 entry. Exceptions go to ExCatch
     * instead of ending the call.
     */
    private void selectZenDate(int position) {
        try {
            for (int i = 0; i < zenDates.size(); i++) {
                if (i == position) {
                    zenDates.get(i).setState(1);
                    zenSelectTime.setText("" + zenDates.get(i).getCreateTime());
                    zenCount.setText(String.format(getString(R.string.zuochan_cishu), zenDates.get(i).getTimes()));
                    zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), zenDates.get(i).getTotalMinutes()));
                    // Zero sits shows the empty-day text; otherwise the minutes go into a
                    // different message, e.g. times 2 and totalMinutes 30 give the zuochan_chang
                    // text formatted with 30.
                    if (zenDates.get(i).getTimes() == 0) {
                        zenDateText.setText(getString(R.string.zuochan_no));
                    } else {
                        zenDateText.setText(String.format(getString(R.string.zuochan_chang), zenDates.get(i).getTotalMinutes()));
                    }
                    if (position == 6) {
                        textToday.setText(getString(R.string.dynamic_user_home_today));
                        mZenStartZen.setEnabled(true);
                        mZenStartZen.setBackground(getResources().getDrawable(R.drawable.shape_start_zen));
                    } else {
                        textToday.setText("");
                        mZenStartZen.setEnabled(false);
                        mZenStartZen.setBackground(getResources().getDrawable(R.drawable.shape_zen));
                    }
                } else {
                    zenDates.get(i).setState(0);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds a new PopupWindow on each tap rather than reusing morePopup, so the field only tracks
     * the latest one for onDestroy. Dismissing on an outside touch relies on the popup being
     * focusable and having a background drawable, which is why an empty BitmapDrawable is set.
     * Each of the four rows opens its screen and then dismisses the popup.
     */
    private void showMorePopup() {
        try {
            View inflate = View.inflate(ZenCenterActivity.this, R.layout.chan_more_pop, null);
            // 160 dp wide with its height wrapped to the content; the final true makes it
            // focusable from construction.
            morePopup = new PopupWindow(inflate, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout morePopMyMeditationLayout = (LinearLayout) inflate.findViewById(R.id.my_meditation_layout);
            LinearLayout morePopInstructionsLayout = (LinearLayout) inflate.findViewById(R.id.meditation_instructions_layout);
            LinearLayout morePopQuestionLayout = (LinearLayout) inflate.findViewById(R.id.meditation_question_layout);
            LinearLayout morePopQuizLayout = (LinearLayout) inflate.findViewById(R.id.meditation_quiz_layout);

            morePopMyMeditationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, MeditationRecordActivity.class));
                    morePopup.dismiss();
                }
            });

            morePopInstructionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class).putExtra("url", HttpConstant.ZUOCHAN_SM_URL)
                            .putExtra("title_name", ZenCenterActivity.this.getString(R.string.meditation_instructions)));
                    morePopup.dismiss();
                }
            });

            morePopQuestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class).putExtra("url", HttpConstant.CHANXIU_SM_URL)
                            .putExtra("title_name", ZenCenterActivity.this.getString(R.string.meditation_question)));
                    morePopup.dismiss();
                }
            });

            morePopQuizLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, MeditationSuggestActivity.class));
                    morePopup.dismiss();
                }
            });
            // An x offset of the anchor's width puts the popup's left edge at templeTopCloud's
            // right edge, and the negative height lifts it from below the anchor up to the
            // anchor's top. The anchor must already be laid out, or both sizes are 0 and the popup
            // drops straight under its left edge.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dpToPx(this, 0));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Target of the debounced listeners set by the binder; one handler serves every id in the
     * annotation and switches on the clicked view's id.
     */
    @OnClick({R.id.zen_start_zen, R.id.title_back, R.id.title_img2, R.id.title_name,
            R.id.load_more, R.id.load_more_img, R.id.load_more_data, R.id.load_more_data_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.zen_start_zen:
                // Read on every tap, with false as the default passed in, so a change to the
                // setting takes effect without recreating this screen; false routes through the
                // pranayama screen first.
                skipPranayama = SpUtil.getBooleanOrDefault(this, "skip_pranayama", false);
                if (skipPranayama) {
                    startActivityForResult(new Intent(this, Meditation.class), 32);
                } else {
                    startActivity(new Intent(this, MeditationPranayamaActivity.class));
                }
                // Posts SitStart whichever screen was opened, on a new cached pool; only the
                // latest task is kept in sitStartTask so that onDestroy can cancel it.
                sitStartTask = new SitStart().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                //more
                showMorePopup();
                break;
            case R.id.load_more:
            case R.id.load_more_img:
                startActivity(new Intent(this, MeditationNumberActivity.class));
                break;
            case R.id.load_more_data:
            case R.id.load_more_data_img:
                startActivity(new Intent(this, MeditationDataActivity.class));
                break;
        }
    }

    /**
     * 开始打坐
     */
    private class SitStart extends AsyncTask<Void, Void, Boolean> {

        /**
         * Sends the SitStart call and returns the server's Boolean, or null when the request or
         * the cast throws; the exception is reported through ExCatch.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                DataHandle dataHandle = new DataHandle(false);
                Object[] appCall = AppCallPost.SitStart();
                dataHandle = dataHandle.appCallPost(appCall, new TypeToken<Boolean>() {
                }.getType());
                return (Boolean) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

    }

    /**
     * Loads the users currently sitting; params[0] and params[1] are passed straight to
     * AppCallPost.ListCurSit. Besides the list, it reads a total from the raw response.
     */
    private class ListCurSit extends AsyncTask<Integer, Void, List<DtoSitUserBean>> {

        /**
         * Total from the response's RowCount field, which can exceed the number of rows returned;
         * stays 0 if the parse throws.
         */
        int rowCount = 0;

        @Override
        protected List<DtoSitUserBean> doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<>());
                Object[] appCall = AppCallPost.ListCurSit(params[0], params[1]);
                dataHandle = dataHandle.appCallPost(appCall, new TypeToken<List<DtoSitUserBean>>() {
                }.getType());
                List<DtoSitUserBean> result = (List<DtoSitUserBean>) dataHandle.getResult();
                JSONObject jsonObject = new JSONObject(dataHandle.getAppcallJson());
                // Read from the raw JSON because the typed result is only the row list; a missing
                // RowCount throws, and the whole call then returns null.
                rowCount = jsonObject.getInt("RowCount");
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSitUserBean> dtoSitUserBeans) {
            super.onPostExecute(dtoSitUserBeans);
            try {
                if (dtoSitUserBeans.size() > 0) {
                    numberAdapter.refreshData(dtoSitUserBeans);
                    meditationMember.setText(String.format(ZenCenterActivity.this.getString(R.string.meditation_number), rowCount));
                    meditationNumberLayout.setVisibility(View.VISIBLE);
                    meditationNumberRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    meditationNumberLayout.setVisibility(View.GONE);
                    meditationNumberRecyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Order matters: bind before initView and every view access, density before any dp conversion,
     * and buildZenDates before the adapters receive zenDates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zen);
        ButterKnife.bind(this);

        initView();

        density = getResources().getDisplayMetrics().density;
        // Width of one date cell: one seventh of the screen less 4 dp, e.g. 1080 px at density 3
        // gives 154 - 12 = 142 px, so seven cells fit across.
        final int itemSize = ScreenUtils.getScreenWidth(this) / 7 - (int) (4 * density);

        ViewGroup.LayoutParams layoutParams = viewFlow.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        // Full screen width and 149 dp high, set before setupViewFlow attaches the adapter.
        layoutParams.height = (int) (149 * density);
        viewFlow.setLayoutParams(layoutParams);
        setupViewFlow();

        buildZenDates();

        galleyAdapter = new GalleyAdapter(this, density, itemSize);
        gallery.setAdapter(galleyAdapter);
        galleyAdapter.setData(zenDates);
        // The selection listener is only registered below, so selectZenDate(6) is called directly
        // to fill the texts and button state for the offset-0 entry.
        gallery.setSelection(6);
        selectZenDate(6);

        // Shows a count of 0 until ListCurSit replaces it with the server total.
        meditationMember.setText(String.format(getString(R.string.meditation_number), 0));

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectZenDate(position);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each cell gets the fixed itemSize width and a 45 dp height; a selected entry uses the 20
        // sp size and a 45 dp square, the others 15 sp and 36 dp.
        dateAdapter = new CommonAdapter<ZenDate>(this, R.layout.item_zen_date, zenDates) {
            @Override
            public void convert(ViewHolder holder, ZenDate entity, final int position) {
                try {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, (int) (45 * density));
                    layoutParams.gravity = Gravity.CENTER;
                    holder.getConvertView().setLayoutParams(layoutParams);

                    TextView textView = (TextView) holder.getView(R.id.item_zen_text);
                    // The label and the selection state on the next line read the same index,
                    // so the strip lists dates in the same order as the Gallery.
                    textView.setText(zenDates.get(position).getDate());

                    if (zenDates.get(position).getState() == 1) {
                        textView.setSelected(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                        //选中
                        scaleView(textView, 45);
                    } else {
                        textView.setSelected(false);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                        scaleView(textView, 36);
                    }
                    // Marks only the tapped entry as selected and redraws the strip; it does not
                    // call selectZenDate, so the counts, the start button and the Gallery keep
                    // their current selection.
                    holder.setOnClickListener3(R.id.item_zen_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < zenDates.size(); i++) {
                                if (i != position) {
                                    zenDates.get(i).setState(0);
                                } else {
                                    zenDates.get(i).setState(1);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(dateAdapter);
        recycle.smoothScrollToPosition(zenDates.size());

        new DialogManage()
                .showPromptDialogWithStyle(ZenCenterActivity.this, R.drawable.prompt_meditaion_video, "prompt_meditation_video_dialog", true);

        // A row tap opens the feedback screen, a child tap the detail screen with the whole
        // TempleActive as data, and a long press does nothing.
        applyAdapter = new MeditationApplyAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object data) {
                TempleActive active = (TempleActive) data;
                Intent intent = new Intent(ZenCenterActivity.this, ActiveFeedBack.class);
                List<String> list = new ArrayList<>();
                // One JSONObject is reused for every feedback item, but each toString() is taken
                // before the next puts, so every list element keeps its own item's values.
                JSONObject object = new JSONObject();
                try {
                    if (active.getListFeedback() != null) {
                        for (int i = 0; i < active.getListFeedback().size(); i++) {
                            object.put("Contents", active.getListFeedback().get(i).getContents());
                            object.put("PicUrl", active.getListFeedback().get(i).getPicUrl());
                            object.put("InfoTypeId", active.getListFeedback().get(i).getInfoTypeId());
                            list.add(object.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // List.toString joins the strings as "[a, b]", which with JSON object elements
                // reads as a JSON array; no feedback, or a null list, gives "[]". If a put throws,
                // the items added before it are still sent.
                intent.putExtra("ListFeedback", list.toString());
                intent.putExtra("title", active.getTitle());
                startActivity(intent);
            }

            @Override
            public void onItemChildClicked(int position, Object data) {
                TempleActive active = (TempleActive) data;
                Intent intent = new Intent(ZenCenterActivity.this, MeditationDetailActivity.class);
                intent.putExtra("data", active);
                ZenCenterActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongPressed(int position, Object data) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applyAdapter);

        // Loads page 1 with pageSize 15; the first argument 200 is passed through unchanged to
        // AppCallPost.GetAllTempleActiveList. Refresh is disabled, so only pulling up for more
        // pages is active.
        listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex = pageIndex + 1;
                // Finishes the load-more indicator after a fixed 1000 ms, not when the page
                // arrives. An empty or failed page gives pageIndex back in onPostExecute.
                listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);
                smartRefresh.finishLoadMore(1000);
            }
        });

        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());

        // The item is cast to DtoSitUserBean and then used as a DtoUserSimple, so the adapter's
        // items must be DtoSitUserBean; the user's code goes to the profile screen as user_code.
        numberAdapter = new MeditationNumberAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                DtoUserSimple userSimple = (DtoSitUserBean) o;
                startActivity(new Intent(ZenCenterActivity.this, OtherUserCenterActivity.class).putExtra("user_code", userSimple.getCode()));
            }
        });
        // Five columns; ListCurSit below is started with 1 and 5 as its two arguments.
        meditationNumberRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        meditationNumberRecyclerView.setAdapter(numberAdapter);

        curSitTask = new ListCurSit().executeOnExecutor(Executors.newCachedThreadPool(), 1, 5);
    }

    /**
     * Loads one page of activities; the three params are, in order, the passed-through first
     * value, pageIndex and pageSize.
     */
    private class ListActive extends AsyncTask<Integer, Void, List<TempleActive>> {

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<TempleActive>());
                Object[] appCall = AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]);
                dataHandle = dataHandle.appCallPost(appCall, new TypeToken<List<TempleActive>>() {
                }.getType());
                List<TempleActive> result = (List<TempleActive>) dataHandle.getResult();
                // A null result throws on toString here, is reported through ExCatch, and the task
                // returns null.
                Log.e(TAG, result.toString());
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeActives) {
            super.onPostExecute(templeActives);
            if (templeActives != null && templeActives.size() > 0) {
                // Pages accumulate: the new rows are appended to activeList and the adapter is
                // refreshed with the whole list, not just this page.
                activeList.addAll(templeActives);
                applyAdapter.refreshData(activeList);
            } else if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }

    /**
     * unbind nulls the view fields first; cancelling with true afterwards keeps onPostExecute from
     * running for these tasks, so their view updates never reach the nulled fields. Each field
     * holds only the most recently started task of its kind, and that is the one cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
        }
        if (listActiveTask != null) {
            listActiveTask.cancel(true);
            listActiveTask = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (curSitTask != null) {
            curSitTask.cancel(true);
            curSitTask = null;
        }
        if (sitStartTask != null) {
            sitStartTask.cancel(true);
            sitStartTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on first start and on every return to this screen, e.g. after a sit, so the day counts
     * reload each time; isLoading skips the request while a previous MeditationTask has not
     * finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading) {
            showLoading();
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * Fetches banners with AppCallPost.ListByType(4) and builds the carousel from them.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<>());
                Object[] appCall = AppCallPost.ListByType(4);
                dataHandle = dataHandle.appCallPost(appCall, new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return (List<StudyBannerBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> bannerBeans) {
            super.onPostExecute(bannerBeans);
            try {
                // Only a non-empty list builds the carousel; null or empty leaves it as it was,
                // and an exception is printed rather than reported.
                if (bannerBeans != null && bannerBeans.size() != 0) {
                    ScrollPagerAdapter adapter = new ScrollPagerAdapter(ZenCenterActivity.this, bannerBeans);
                    mCarouselFigureView.setCarouselFigureView(adapter, bannerBeans.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the sit records and merges their counts into zenDates. It returns "" when the call
     * is null, reports an error or throws; "10003" when the response sets UsePool; and "success"
     * after merging.
     */
    class MeditationTask extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            // Set on the background thread, so the flag turns true only once this method starts;
            // onPostExecute clears it.
            isLoading = true;
            String result = "";
            try {
                MainApplication.deviceToken = PreferencesUtils.getResponseSign(ZenCenterActivity.this, "ZenFragment");
                MainApplication.deviceToken = "";
                AppCall appCall = SitInMeditation.sitInMeditationList(1, 10);
                if (appCall != null) {
                    // An empty Error string marks a usable response; otherwise the error text is
                    // kept in errorMessage and the result stays "".
                    if ("".equals(appCall.Error)) {
                        if (appCall.UsePool) {
                            return "10003";
                        }
                        Gson gson = new Gson();
                        ZenDate zenDate;
                        // Result is re-serialized with Gson and parsed as a JSONObject to reach
                        // its Rows array; the new ResponseSign is saved only on this path.
                        String json = gson.toJson(appCall.Result);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("Rows");
                        PreferencesUtils.setResponseSign(ZenCenterActivity.this, "ZenFragment", appCall.ResponseSign);
                        //处理数据
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String json1 = jsonArray.getString(i);
                            zenDate = gson.fromJson(json1, ZenDate.class);
                            for (ZenDate item : zenDates) {
                                // A row matches the first local entry whose createTime is
                                // contained in the row's createTime, so a row value holding the
                                // same date followed by a time part still matches. Rows with no
                                // match are dropped, and entries with no row keep their zero
                                // counts.
                                if (zenDate.getCreateTime().contains(item.getCreateTime())) {
                                    item.setTimes(zenDate.getTimes());
                                    item.setTotalDuration(zenDate.getTotalDuration());
                                    item.setTotalMinutes(zenDate.getTotalMinutes());
                                    break;
                                }
                            }
                        }
                        result = "success";
                    } else {
                        errorMessage = appCall.Error;
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                dismissLoading();
                isLoading = false;
                // The copy holds the same ZenDate objects as zenDates, so the state that
                // selectZenDate sets below still shows in the strip.
                List<ZenDate> zenDateList = new ArrayList<>();
                zenDateList.addAll(zenDates);
                galleyAdapter.setData(zenDates);
                gallery.setSelection(6);
                selectZenDate(6);
                if ("".equals(isSuccess)) {
                    return;
                }
                dateAdapter.replaceData(zenDateList);
                if (recycle != null && zenDates != null) {
                    recycle.smoothScrollToPosition(zenDates.size());
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
