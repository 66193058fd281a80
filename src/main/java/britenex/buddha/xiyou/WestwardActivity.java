/*
 * Runs a step-driven journey screen. Today's step count is read locally and posted to the server,
 * and the reply fills in the step totals, the progress bar, the reached stops on a 23-stop route
 * map and a scroll position. Five AsyncTask subclasses fetch data on their own executors and write
 * their results straight into the bound views from onPostExecute, and onDestroy cancels every task
 * still referenced so none of them touches a destroyed screen. Tapping a stop opens a paged dialog
 * of users who reached it, built from the shared arriveList, pageNo and pageSize fields. A
 * draggable group button, a server-driven treasure chest, a rolling broadcast banner and a menu
 * popup complete the screen, and EventBus messages trigger a refetch of the chest and group data.
 */
package britenex.buddha.xiyou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoPeifuBroadCastBean;
import britenex.buddha.entity.DtoQujingAreaUserBean;
import britenex.buddha.entity.DtoQujingInfoUserBean;
import britenex.buddha.entity.DtoQujingResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.StoryInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;
import britenex.buddha.xiyou.adapter.ArriveAdapter;
import britenex.buddha.xiyou.util.StepUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * All view fields below are injected by ButterKnife.bind in onCreate, so no method that reads them
 * may run before that call. The plain fields after them hold paging, dialog, drag and task state
 * that the inner AsyncTask classes and the click handlers share.
 */
public class WestwardActivity extends BaseActivity {
    /**
     * Shown only when GetQujingInfoUser reports isHaveBag == 1. onViewClicked hides it again as
     * soon as it is tapped, so one chest gives at most one claim request per appearance.
     */
    @Bind(R.id.treasure_chest)
    ImageView treasureChest;
    /**
     * Moved by the touch listener from setupGroupDrag. Its click is handled by onViewClicked,
     * which opens either the group screen or the group-creation screen depending on groupId.
     */
    @Bind(R.id.group_westward)
    ImageView groupWestward;
    /**
     * Holds the formatted lifetime total that AddQujingLog writes from the server reply.
     */
    @Bind(R.id.history_steps)
    TextView historySteps;
    @Bind(R.id.total_steps)
    TextView totalSteps;
    /**
     * Filled with the accelerated step count from the AddQujingLog reply, converted to text by
     * appending an empty string.
     */
    @Bind(R.id.jiasu_steps)
    TextView jiasuSteps;
    /**
     * AddQujingLog sets its maximum to the current area's base steps and its progress to the steps
     * already made inside that area, so it measures progress within the current leg only.
     */
    @Bind(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @Bind(R.id.next_city)
    TextView nextCity;
    @Bind(R.id.current_city)
    TextView currentCity;
    /**
     * Set once in initView from StepUtil. The same number is the value that AddQujingLog posts to
     * the server.
     */
    @Bind(R.id.today_steps)
    TextView todaySteps;
    /**
     * Receives the broadcast strings through setBroadcastData. Its animator is stopped in
     * onDestroy so the banner stops scrolling once the screen is gone.
     */
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    /**
     * The route map's scroll container. scrollToStep moves it to roughly the section that holds
     * the user's current stop.
     */
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_xiyou_more)
    LinearLayout llXiyouMore;
    /**
     * Each route stop has a pair of fields: a FrameLayout that takes the click and is raised to
     * full alpha once reached, and an inner ImageView whose background is swapped to the reached
     * drawable. The fields are declared alphabetically, while onViewClicked and updateRouteImages
     * address them in route order 1 to 23.
     */
    @Bind(R.id.a_fu_han)
    FrameLayout aFuHan;
    @Bind(R.id.a_fu_han_image)
    ImageView aFuHanImage;
    @Bind(R.id.a_qi_ni_guo)
    FrameLayout aQiNiGuo;
    @Bind(R.id.a_qi_ni_guo_image)
    ImageView aQiNiGuoImage;
    @Bind(R.id.ba_ji_si_tan)
    FrameLayout baJiSiTan;
    @Bind(R.id.ba_ji_si_tan_image)
    ImageView baJiSiTanImage;
    @Bind(R.id.ba_lu_jia_guo)
    FrameLayout baLuJiaGuo;
    @Bind(R.id.ba_lu_jia_guo_image)
    ImageView baLuJiaGuoImage;
    @Bind(R.id.bei_ge_la_mu)
    FrameLayout beiGeLaMu;
    @Bind(R.id.bei_ge_la_mu_image)
    ImageView beiGeLaMuImage;
    @Bind(R.id.chang_an)
    FrameLayout changAn;
    @Bind(R.id.chang_an_image)
    ImageView changAnImage;
    @Bind(R.id.da_qing_chi)
    FrameLayout daQingChi;
    @Bind(R.id.da_qing_chi_image)
    ImageView daQingChiImage;
    @Bind(R.id.da_xue_shan)
    FrameLayout daXueShan;
    @Bind(R.id.da_xue_shan_image)
    ImageView daXueShanImage;
    @Bind(R.id.dun_huag)
    FrameLayout dunHuag;
    @Bind(R.id.dun_huag_image)
    ImageView dunHuagImage;
    @Bind(R.id.gan_zhou)
    FrameLayout ganZhou;
    @Bind(R.id.gan_zhou_image)
    ImageView ganZhouImage;
    @Bind(R.id.gao_chang)
    FrameLayout gaoChang;
    @Bind(R.id.gao_chang_image)
    ImageView gaoChangImage;
    @Bind(R.id.liang_zhou)
    FrameLayout liangZhou;
    @Bind(R.id.liang_zhou_image)
    ImageView liangZhouImage;
    @Bind(R.id.ling_shan)
    FrameLayout lingShan;
    @Bind(R.id.ling_shan_image)
    ImageView lingShanImage;
    @Bind(R.id.na_lan_tuo_si)
    FrameLayout naLanTuoSi;
    @Bind(R.id.na_lan_tuo_si_image)
    ImageView naLanTuoSiImage;
    @Bind(R.id.number_linear)
    LinearLayout numberLinear;
    @Bind(R.id.pang_zhe_pu)
    FrameLayout pangZhePu;
    @Bind(R.id.pang_zhe_pu_image)
    ImageView pangZhePuImage;
    @Bind(R.id.qin_zhou)
    FrameLayout qinZhou;
    @Bind(R.id.qin_zhou_image)
    ImageView qinZhouImage;
    @Bind(R.id.qu_nv_cheng)
    FrameLayout quNvCheng;
    @Bind(R.id.qu_nv_cheng_image)
    ImageView quNvChengImage;
    @Bind(R.id.qu_zhi_guo)
    FrameLayout quZhiGuo;
    @Bind(R.id.qu_zhi_guo_image)
    ImageView quZhiGuoImage;
    @Bind(R.id.su_ye_cheng)
    FrameLayout suYeCheng;
    @Bind(R.id.su_ye_cheng_image)
    ImageView suYeChengImage;
    /**
     * Used only as the anchor that showMorePopup positions the menu popup against.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.tie_men)
    FrameLayout tieMen;
    @Bind(R.id.tie_men_image)
    ImageView tieMenImage;
    @Bind(R.id.yi_wu)
    FrameLayout yiWu;
    @Bind(R.id.yi_wu_image)
    ImageView yiWuImage;
    @Bind(R.id.yu_men_guan)
    FrameLayout yuMenGuan;
    @Bind(R.id.yu_men_guan_image)
    ImageView yuMenGuanImage;
    @Bind(R.id.zhao_wu)
    FrameLayout zhaoWu;
    @Bind(R.id.zhao_wu_image)
    ImageView zhaoWuImage;
    /**
     * The stop number (1 to 23) of the last stop the user tapped. onViewClicked sets it just
     * before passing it to showArriveDialog.
     */
    private int areaIndex = 0;
    /**
     * Collects every page of users for the arrive dialog. showArriveDialog replaces it with a new
     * empty list, and each ListQujingByAreaId result is appended to it, so it grows as more pages
     * load.
     */
    private List<DtoQujingAreaUserBean> arriveList;
    /**
     * Created once in initView and reused for every stop. showArriveDialog swaps in fresh content
     * each time instead of building a new dialog.
     */
    private Dialog arriveDialog;
    /**
     * Taken from the current arrive-dialog content. ListQujingByAreaId writes the server's
     * RowCount into it.
     */
    private TextView arriveNumberText;
    /**
     * Shown instead of the list when the accumulated arriveList is empty, and hidden otherwise.
     */
    private TextView noDataText;
    /**
     * Wraps the arrive list and fires the load-more callback that advances pageNo.
     */
    private SmartRefreshLayout smartRefresh;
    /**
     * Rebuilt for each arrive dialog. It is refreshed with the whole accumulated list after every
     * page, not just with the new rows.
     */
    private ArriveAdapter arriveAdapter;
    /**
     * The 1-based page requested next. It is reset to 1 per dialog and incremented before each
     * load-more request.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page. It is reset to 20 in showArriveDialog and sent as the third
     * argument of ListQujingByAreaId.
     */
    private int pageSize = 20;
    private int cityIndex = 1;
    /**
     * Written by setCityName and read immediately afterwards by showArriveDialog for the dialog
     * title. It is empty for stop numbers outside 1 to 23.
     */
    private String cityName = "";
    /**
     * Built from the broadcast task's result: one string per broadcast item, in server order.
     */
    private List<String> broadcastContents;
    private int lastSteps = 0;
    /**
     * Set in initView before initData runs, because initData posts this value with AddQujingLog.
     */
    private int todayStepCount = 0;
    /**
     * Each task field keeps a handle to the task most recently started for that kind of request,
     * so onDestroy can cancel it. Starting a new task of the same kind overwrites the handle.
     */
    private AsyncTask broadcastTask;
    private AsyncTask infoTask;
    private AsyncTask logTask;
    private AsyncTask arriveTask;
    private int loadCount = 0;
    /**
     * Holds the most recently shown menu popup. The three menu handlers dismiss it before
     * navigating, and onDestroy dismisses it on teardown.
     */
    private PopupWindow morePopup;

    /**
     * Screen size in pixels, re-read at every touch-down of the group button and used as the right
     * and bottom drag limits.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * The target bounds of the dragged group button, computed on each move event and passed to
     * View.layout after clamping.
     */
    private int dragLeft;
    private int dragTop;
    private int dragRight;
    private int dragBottom;

    private float downRawX;
    private float downRawY;

    /**
     * The distance from the view's top-left corner to the finger at touch-down. Subtracting it on
     * each move keeps the same spot of the button under the finger instead of snapping the corner
     * to it.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    /**
     * Points at the reward label of the most recently opened treasure dialog. ClickFuBag writes
     * the claimed reward text into it.
     */
    private TextView rewardText;
    private AsyncTask fuBagTask;
    private int rewardCount = 0;
    /**
     * Copied from GetQujingInfoUser. A positive value makes the group button open the existing
     * group; 0, or any value that is not positive, leads to group creation.
     */
    private int groupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_westward);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive messages. It is paired with the unregister
        // call in onDestroy so the bus does not keep this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setupGroupDrag();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGroupDrag() {
        groupWestward.setOnTouchListener(new View.OnTouchListener() {
            // These timestamps live in the listener object, so the value set on ACTION_DOWN is
            // still there when the matching ACTION_UP of the same gesture arrives.
            long downTime;
            long upTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The screen size is read again on every press, so the drag limits follow
                        // a rotation or a size change without any extra bookkeeping.
                        screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        screenHeight = v.getResources().getDisplayMetrics().heightPixels;
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        touchOffsetX = event.getRawX() - v.getLeft(); // 偏移量 = 手指按下的坐标 - 控件初始坐标
                        touchOffsetY = event.getRawY() - v.getTop();
                        // Marks the press time. The ACTION_UP branch compares it with the release
                        // time to tell a tap from a drag.
                        downTime = System.currentTimeMillis();
                        // Breaking here reaches the final return false, so the down is not
                        // consumed and the view's built-in click detection still starts.
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Places the button's left and top edges so the finger keeps its original
                        // offset. Example: a finger at rawX 500 that grabbed the button 40 px from
                        // its left edge gives dragLeft 460.
                        dragLeft = (int) (event.getRawX() - touchOffsetX);
                        dragTop = (int) (event.getRawY() - touchOffsetY);
                        // 对right和bottom进行赋值
                        dragRight = dragLeft + v.getWidth();
                        dragBottom = dragTop + v.getHeight();

                        // The clamps run left and top first, then right and bottom, each one
                        // recomputing the opposite edge so the width and height stay unchanged.
                        // Example: width 200, screenWidth 1080, dragLeft 950 gives dragRight 1150,
                        // which is clamped to 1080 with dragLeft set back to 880.
                        if (dragLeft < 0) {
                            dragLeft = 0;
                            dragRight = dragLeft + v.getWidth();
                        }
                        if (dragTop < 0) {
                            dragTop = 0;
                            dragBottom = dragTop + v.getHeight();
                        }
                        if (dragRight > screenWidth) {
                            dragRight = screenWidth;
                            dragLeft = dragRight - v.getWidth();
                        }
                        if (dragBottom > screenHeight) {
                            dragBottom = screenHeight;
                            dragTop = dragBottom - v.getHeight();
                        }
                        // Moves the view directly to the clamped bounds without changing its
                        // layout params.
                        v.layout(dragLeft, dragTop, dragRight, dragBottom);
                        // Consuming the move keeps the view's own handler from also treating the
                        // drag as part of a press.
                        return true;
                    case MotionEvent.ACTION_UP:
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        upTime = System.currentTimeMillis();
                        // Tap versus drag is decided only by duration. A release within 150 ms
                        // returns false so the view performs its click (for example, down at 0 ms
                        // and up at 120 ms counts as a click), while a release at 150 ms or later
                        // returns true and the click is suppressed, however short the movement
                        // was.
                        if ((upTime - downTime) < 150) {
                            //点击
                            return false;
                        } else {
                            // 拖动，不触发点击
                            return true;
                        }
                }
                // Other actions, such as ACTION_CANCEL or pointer events, reach this return and
                // are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further bus events reach this instance.
        EventBus.getDefault().unregister(this);
        if (infoTask != null) {
            infoTask.cancel(true);
            infoTask = null;
        }
        if (broadcastTask != null) {
            broadcastTask.cancel(true);
            broadcastTask = null;
        }
        if (arriveTask != null) {
            arriveTask.cancel(true);
            arriveTask = null;
        }
        if (fuBagTask != null) {
            fuBagTask.cancel(true);
            fuBagTask = null;
        }
        if (bannerView != null) {
            // The null check covers the case where binding never set the view.
            bannerView.stopViewAnimator();
        }
        if (logTask != null) {
            logTask.cancel(true);
            logTask = null;
        }

        // Dismisses the most recent menu popup so its window does not outlive the activity.
        if (morePopup != null)
            morePopup.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        todayStepCount = StepUtil.getTodaySteps(this);
        todaySteps.setText(todayStepCount + "");
        arriveDialog = new Dialog(this, R.style.Dialog);
    }

    /**
     * Shows the short tip dialog and starts three independent requests, each on its own new cached
     * thread pool. The three can therefore finish in any order, and each one only updates the
     * views it owns.
     */
    public void initData() {
        showTipDialog();
        infoTask = new GetQujingInfoUser().executeOnExecutor(Executors.newCachedThreadPool());
        broadcastTask = new ListQujingBroadCast().executeOnExecutor(Executors.newCachedThreadPool());
        // The step count travels as the single Integer vararg that AddQujingLog reads as
        // integers[0].
        logTask = new AddQujingLog().executeOnExecutor(Executors.newCachedThreadPool(), todayStepCount);
    }

    /**
     * 添加取经记录
     */
    private class AddQujingLog extends AsyncTask<Integer, Void, DtoQujingResult> {
        @Override
        protected DtoQujingResult doInBackground(Integer... integers) {
            try {
                // DataHandle sends the request and parses the reply into the TypeToken's type. Any
                // exception is reported through ExCatch and turns into a null result.
                DataHandle dataHandle = new DataHandle(new DtoQujingResult())
                        .appCallPost(AppCallPost.AddQujingLog(integers[0]), new TypeToken<DtoQujingResult>() {
                        }.getType());

                return (DtoQujingResult) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoQujingResult result) {
            super.onPostExecute(result);
            if (result != null) {

                totalSteps.setText(result.getCurrentAreaTotalSteps() + "");
                jiasuSteps.setText(result.getJiasuSteps() + "");
                // The maximum is set before the progress because ProgressBar clamps progress to
                // the current maximum; in the reverse order, a value above the old maximum would
                // be cut down.
                progressBarH.setMax(result.getCurrentAreaBaseSteps());
                progressBarH.setProgress(result.getCurrentAreaTotalSteps());
                nextCity.setText(String.format(getString(R.string.next_city), result.getToNextAreaSteps()));
                // The second number is the count of stops left on the 23-stop route. Example:
                // areaId 5 formats as stop 5 with 18 remaining.
                currentCity.setText(String.format(getString(R.string.remaining_city), result.getAreaId(), 23 - result.getAreaId()));
                historySteps.setText(String.format(getString(R.string.history_step), result.getTotalSteps()));
                // Lights every stop up to and including the current one.
                updateRouteImages(result.getAreaId());
                // 根据所在城市滚动到相应位置
                scrollToStep(Utils.dpToPx(WestwardActivity.this, 150) * (result.getAreaId() / 5));
                // A story dialog appears only when the reply carries story info, possibly on top
                // of the tip dialog that is still showing.
                if (result.getStoryInfo() != null) {
                    showStoryDialog(result.getStoryInfo());
                }
            }
        }
    }

    /**
     * 设置城市名称
     *
     * @param areaId 城市id
     */
    public void setCityName(int areaId) {
        switch (areaId) {
            case 1:
                cityName = "长安";
                break;
            case 2:
                cityName = "秦州";
                break;
            case 3:
                cityName = "凉州";
                break;
            case 4:
                cityName = "甘州";
                break;
            case 5:
                cityName = "敦煌";
                break;
            case 6:
                cityName = "玉门关";
                break;
            case 7:
                cityName = "伊吾";
                break;
            case 8:
                cityName = "高昌";
                break;
            case 9:
                cityName = "阿耆尼国";
                break;
            case 10:
                cityName = "屈支国";
                break;
            case 11:
                cityName = "跋逯迦国";
                break;
            case 12:
                cityName = "凌山";
                break;
            case 13:
                cityName = "大清池";
                break;
            case 14:
                cityName = "素叶城";
                break;
            case 15:
                cityName = "昭武九姓七国";
                break;
            case 16:
                cityName = "铁门";
                break;
            case 17:
                cityName = "今阿富汗北境";
                break;
            case 18:
                cityName = "大雪山";
                break;
            case 19:
                cityName = "今阿富汗贝格拉姆";
                break;
            case 20:
                cityName = "巴基斯坦白沙瓦城";
                break;
            case 21:
                cityName = "旁遮普";
                break;
            case 22:
                cityName = "曲女城";
                break;
            case 23:
                cityName = "那烂陀寺";
                break;
            // Any number outside 1 to 23, including 0 and negative values, clears the name so the
            // dialog title shows blank.
            default:
                cityName = "";
                break;
        }
    }

    /**
     * 滚动到对应位置
     */
    public void scrollToStep(int VelocityY) {
        nestedScrollView.fling(VelocityY);
        nestedScrollView.smoothScrollBy(0, VelocityY);
    }

    /**
     * 更新路线图
     */
    public void updateRouteImages(int areaId) {
        switch (areaId) {
            // Case N repeats the settings of case N-1 and adds stop N, so any one case alone gives
            // the full cumulative state.
            case 1:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                changAn.setAlpha(1f);
                break;
            case 2:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                break;
            case 3:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                break;
            case 4:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                break;
            case 5:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                break;
            case 6:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                break;
            case 7:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                break;
            case 8:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                break;
            case 9:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                break;
            case 10:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                break;
            case 11:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                break;
            case 12:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                break;
            case 13:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                break;
            case 14:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                break;
            case 15:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                break;
            case 16:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                break;
            case 17:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                break;
            case 18:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                break;
            case 19:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                break;
            case 20:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                break;
            case 21:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                break;
            case 22:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                quNvCheng.setAlpha(1f);
                break;
            // The last stop. This case lights all 23 frames, ending with naLanTuoSi.
            case 23:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                naLanTuoSiImage.setBackgroundResource(R.drawable.na_lan_tuo_si);
                changAn.setAlpha(1f);
                qinZhou.setAlpha(1f);
                liangZhou.setAlpha(1f);
                ganZhou.setAlpha(1f);
                dunHuag.setAlpha(1f);
                yuMenGuan.setAlpha(1f);
                yiWu.setAlpha(1f);
                gaoChang.setAlpha(1f);
                aQiNiGuo.setAlpha(1f);
                quZhiGuo.setAlpha(1f);
                baLuJiaGuo.setAlpha(1f);
                lingShan.setAlpha(1f);
                daQingChi.setAlpha(1f);
                suYeCheng.setAlpha(1f);
                zhaoWu.setAlpha(1f);
                tieMen.setAlpha(1f);
                aFuHan.setAlpha(1f);
                daXueShan.setAlpha(1f);
                beiGeLaMu.setAlpha(1f);
                baJiSiTan.setAlpha(1f);
                pangZhePu.setAlpha(1f);
                quNvCheng.setAlpha(1f);
                naLanTuoSi.setAlpha(1f);
                break;
            // Stop numbers outside 1 to 23 change nothing on the map.
            default:
                break;
        }
    }

    /**
     * 设置广播数据
     */
    public void setBroadcastData(List<String> datas) {

        bannerView.setDatas(datas);
        bannerView.startViewAnimator();
    }

    /**
     * 加载到达该城市的用户列表
     */
    public void loadArriveList(int areaId) {
        arriveTask = new ListQujingByAreaId().executeOnExecutor(Executors.newCachedThreadPool(), areaId, pageNo, pageSize);
    }

    /**
     * 显示更多的弹出框
     */
    private void showMorePopup() {
        try {
            View popView = View.inflate(this, R.layout.xixing_more_pop, null);

            // Width is 160 dp converted to pixels. A height of -2 is
            // ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is as tall as its content.
            morePopup = new PopupWindow(popView, Utils.dpToPx(this, 160), -2, true);
            morePopup.setOutsideTouchable(true);  //设置外部点击关闭ppw
            morePopup.setFocusable(true);
            // A non-null background drawable is what lets the outside-touch setting dismiss the
            // popup on older platform versions.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // The x offset of the anchor's width starts the popup at the anchor's right edge. The
            // y offset of minus the anchor height plus 35 dp moves it up from below the anchor so
            // that its top sits 35 dp below the anchor's top.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dpToPx(this, 35));

            LinearLayout rulesLayout = popView.findViewById(R.id.xixing_rule_layout);
            LinearLayout recordLayout = popView.findViewById(R.id.peifu_record_layout);
            LinearLayout storyLayout = popView.findViewById(R.id.xiyou_story_layout);
            TextView peifuRecordInfo = popView.findViewById(R.id.peifu_record_introduce);
            // Overrides the layout's label for the record entry with this screen's own string.
            peifuRecordInfo.setText(getString(R.string.xiyou_record));
            storyLayout.setVisibility(View.VISIBLE);

            // Each of the three menu entries dismisses the popup before it opens its screen.
            rulesLayout.setOnClickListener(v -> onRulesClick(v));

            recordLayout.setOnClickListener(v -> onXiyouRecordClick(v));

            storyLayout.setOnClickListener(v -> onStoryRecordClick(v));
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 点击西游记故事
     */
    private void onStoryRecordClick(View v) {
        morePopup.dismiss();
        startActivity(new Intent(this,MyStoryRecordActivity.class).putExtra("index", 0));
    }

    /**
     * 点击西游记录
     */
    private void onXiyouRecordClick(View v) {
        morePopup.dismiss();
        startActivity(new Intent(this, XiyouRecordActivity.class).putExtra("index", 0));
    }

    /**
     * 点击游戏规则
     */
    private void onRulesClick(View v) {
        morePopup.dismiss();
        startActivity(new Intent(this, CommonHtmlActivity.class).putExtra("url", HttpConstant.XIUXING_SM_URL)
                .putExtra("title_name", getString(R.string.rules)));
    }


    /**
     * Builds a one-off dialog that previews the story from the AddQujingLog reply: the title
     * appears both as the header and as the article title, next to a rounded thumbnail and the
     * author. Submit opens the full article and cancel just closes the dialog.
     */
    private void showStoryDialog(StoryInfoBean storyInfo) {
        Dialog storyDialog = new Dialog(this, R.style.Dialog);
        View storyView = LayoutInflater.from(this).inflate(R.layout.dialog_story_info, null);
        storyDialog.setContentView(storyView);
        TextView title = storyView.findViewById(R.id.title);
        ImageView newsImg = storyView.findViewById(R.id.news_img);
        TextView newsTitle = storyView.findViewById(R.id.news_title);
        TextView authorText = storyView.findViewById(R.id.news_author);
        TextView cancel = storyView.findViewById(R.id.cancel);
        TextView submit = storyView.findViewById(R.id.submit);
        title.setText(storyInfo.getTitle());
        // The image is center-cropped and its corners are rounded by the transform built with a
        // radius argument of 4.
        ImageLoadingManage.loadCenterCrop(this, storyInfo.getLogoUrl(), newsImg, new GlideRoundTransform(this, 4));
        newsTitle.setText(storyInfo.getTitle());
        authorText.setText(storyInfo.getAuthor());
        Window window = storyDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 80% of the screen width in pixels, truncated to an int. Example: a 1080 px
        // wide screen gives 864.
        int width = (int) (dm.widthPixels * 0.8);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            // Only the vertical position is centered. The width comes from the attributes set just
            // above.
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setAttributes(attributes);
        }

        cancel.setOnClickListener(v -> storyDialog.dismiss());

        submit.setOnClickListener(v -> onStoryDetailClick(storyDialog, storyInfo, v));
        storyDialog.show();
    }

    /**
     * 点击查看文章
     */
    private void onStoryDetailClick(Dialog storyDialog, StoryInfoBean storyInfo, View v) {
        storyDialog.dismiss();
        startActivity(new Intent(this, WestwardHtmlActivity.class).putExtra("url", storyInfo.getToUrl())
                .putExtra("title_name", getString(R.string.description_detail)).putExtra("news_id",storyInfo.getNewsId()));
    }

    /**
     * 显示提示弹出框
     */
    private void showTipDialog() {
        Dialog tipDialog = new Dialog(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xiyou_tip, null);
        tipDialog.setContentView(dialogView);
        Window window = tipDialog.getWindow();
        tipDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The tip is 70% of the screen width. Its height is left to the window's default.
        int width = (int) (dm.widthPixels * 0.7);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            window.setAttributes(attributes);
        }
        Handler handler = new Handler();
        // The delayed dismiss is posted just before show, so the tip stays up about two seconds
        // from its appearance.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                tipDialog.dismiss();
            }
        }, 2000);

        tipDialog.show();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {

        // Message types 403 and 408 both refetch the chest and group info, replacing the stored
        // infoTask handle. Every other type is ignored.
        if (event.getType() == 403) {
            infoTask = new GetQujingInfoUser().executeOnExecutor(Executors.newCachedThreadPool());
        } else if (event.getType() == 408) {
            infoTask = new GetQujingInfoUser().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 获取用户取经信息（宝箱、群组）
     */
    public class GetQujingInfoUser extends AsyncTask<Void, Void, DtoQujingInfoUserBean> {
        @Override
        protected DtoQujingInfoUserBean doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new DtoQujingInfoUserBean())
                        .appCallPost(AppCallPost.GetQujingInfo(), new TypeToken<DtoQujingInfoUserBean>() {
                        }.getType());

                // Any failure is reported and returns null, which leaves the chest visibility and
                // groupId unchanged.
                return (DtoQujingInfoUserBean) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoQujingInfoUserBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                // Only the exact value 1 shows the chest. Any other value, including 0, hides it.
                if (bean.getIsHaveBag() == 1) {
                    treasureChest.setVisibility(View.VISIBLE);
                } else {
                    treasureChest.setVisibility(View.GONE);
                }
                groupId = bean.getGroupId();
            }
        }
    }


    /**
     * 获取广播数据
     */
    private class ListQujingBroadCast extends AsyncTask<Void, Void, List<DtoPeifuBroadCastBean>> {
        @Override
        protected List<DtoPeifuBroadCastBean> doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<DtoPeifuBroadCastBean>())
                        .appCallPost(AppCallPost.ListQujingBroadCast(), new TypeToken<List<DtoPeifuBroadCastBean>>() {
                        }.getType());

                return (List<DtoPeifuBroadCastBean>) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuBroadCastBean> broadCastInfo) {
            super.onPostExecute(broadCastInfo);
            // A null or empty result leaves the banner with whatever it showed before.
            if (broadCastInfo != null && broadCastInfo.size() > 0) {
                // A fresh list is built on each result, so the field never mixes items from two
                // fetches.
                broadcastContents = new ArrayList<>();
                for (int i = 0; i < broadCastInfo.size(); i++) {

                    broadcastContents.add(broadCastInfo.get(i).getContents());
                }
                setBroadcastData(broadcastContents);
            }
        }
    }

    /**
     * 展示到达该城市的用户弹出框
     *
     * @param areaId 城市id
     */
    public void showArriveDialog(int areaId) {
        View arriveView = LayoutInflater.from(this).inflate(R.layout.dialog_arrive, null);
        // Replaces the dialog's previous content, so the text and list fields below must be looked
        // up again from this new view.
        arriveDialog.setContentView(arriveView);
        arriveDialog.setCanceledOnTouchOutside(true);
        // A new list makes sure users from a previously opened stop do not carry over into this
        // one.
        arriveList = new ArrayList<>();
        pageNo = 1;
        pageSize = 20;
        TextView cityNameText = arriveView.findViewById(R.id.city_name);
        arriveNumberText = arriveView.findViewById(R.id.arrive_number);
        noDataText = arriveView.findViewById(R.id.no_data);
        RecyclerView recyclerView = arriveView.findViewById(R.id.recycler_view);
        smartRefresh = arriveView.findViewById(R.id.smart_refresh);
        Window window = arriveDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.8);
        // The dialog is 80% of the screen width by 70% of its height. Example: on 1080 x 1920 px
        // that is 864 x 1344.
        int height = (int) (dm.heightPixels * 0.7);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;
            window.setAttributes(attributes);
        }
        arriveAdapter = new ArriveAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(arriveAdapter);
        // The name has to be set before cityNameText reads the cityName field two lines later.
        setCityName(areaId);
        loadArriveList(areaId);
        cityNameText.setText(cityName);
        // Pull-to-refresh is off; only load-more is enabled, and load-more only ever appends.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it. Example: the first pull asks for page 2
                // with size 20, the next for page 3.
                pageNo++;

                loadArriveList(areaId);
                // Ends the loading indicator after a 1000 ms delay, whether or not the page
                // request has finished.
                smartRefresh.finishLoadMore(1000);
            }
        });

        arriveDialog.show();
    }

    /**
     * 显示宝箱弹出框
     */
    public void showTreasureDialog() {

        Dialog treasureDialog = new Dialog(this, R.style.Dialog);
        View treasureView = LayoutInflater.from(this).inflate(R.layout.dialog_treasure_chest, null);
        treasureDialog.setContentView(treasureView);

        // The field is reassigned on every call, so only the newest treasure dialog receives
        // reward text.
        rewardText = treasureView.findViewById(R.id.reward);
        TextView acceptReward = treasureView.findViewById(R.id.accept_reward);

        Window window = treasureDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.7);
        // The dialog is 70% of the screen width and 60% of its height, in pixels.
        int height = (int) (dm.heightPixels * 0.6);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;
            window.setAttributes(attributes);
        }

        acceptReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                treasureDialog.dismiss();
            }
        });

        treasureDialog.show();
    }

    /**
     * 获取到达该城市的用户列表
     */
    private class ListQujingByAreaId extends AsyncTask<Integer, Void, List<DtoQujingAreaUserBean>> {

        /**
         * Set from the raw reply in the background, then read on the main thread in onPostExecute.
         * It stays 0 if parsing fails before the assignment.
         */
        private int rowCount;

        @Override
        protected List<DtoQujingAreaUserBean> doInBackground(Integer... voids) {
            try {
                // The three Integer arguments are read as area id, page number and page size, in
                // the order loadArriveList passes them.
                DataHandle dataHandle = new DataHandle(new ArrayList<DtoQujingAreaUserBean>())
                        .appCallPost(AppCallPost.ListQujingByAreaId(voids[0], voids[1], voids[2]), new TypeToken<List<DtoQujingAreaUserBean>>() {
                        }.getType());
                List<DtoQujingAreaUserBean> userPeifuList = (List<DtoQujingAreaUserBean>) dataHandle.getResult();
                // The total count is not part of the typed result, so it is parsed from the raw
                // JSON. A missing "RowCount" key makes getInt throw, which is caught and turns the
                // whole page into a null result.
                String appcallJson = dataHandle.getAppcallJson();
                JSONObject jsonObject = new JSONObject(appcallJson);
                rowCount = jsonObject.getInt("RowCount");
                return userPeifuList;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoQujingAreaUserBean> userArriveList) {
            // The visible state depends on the accumulated list, not on this page alone. An empty
            // or failed later page therefore keeps the earlier rows on screen instead of switching
            // to the no-data text.
            super.onPostExecute(userArriveList);
            if (userArriveList != null && userArriveList.size() > 0) {
                // The adapter always gets the full accumulated list. Example: after pages 1 and 2
                // with 20 rows each, it holds 40 rows.
                arriveList.addAll(userArriveList);
                arriveAdapter.refreshData(arriveList);
                if (arriveList.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } else {
                if (arriveList.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            }

            // Shows the server's total for the stop, which can be larger than the number of rows
            // loaded so far.
            arriveNumberText.setText(String.format(getString(R.string.arrive_number),rowCount));
        }
    }

    /**
     * 点击领取宝箱
     */
    private class ClickFuBag extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new String())
                        .appCallPost(AppCallPost.ClickFuBagForQujing(), new TypeToken<String>() {
                        }.getType());
                // The raw string result is returned as is. A failure is reported and yields null.
                return (String) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String rewards) {
            super.onPostExecute(rewards);
            // A null or empty reply leaves the reward label with the text set by the layout.
            if (rewards != null && !rewards.equals("")) {
                rewardText.setText(rewards);
            }
        }
    }

    /**
     * Handles every clickable view bound in the layout. Route stops map to numbers 1 to 23 in
     * travel order, which is the same numbering that setCityName and updateRouteImages use.
     */
    @OnClick({R.id.return_linear, R.id.treasure_chest, R.id.group_westward, R.id.chang_an, R.id.qin_zhou, R.id.liang_zhou,
            R.id.gan_zhou, R.id.dun_huag, R.id.yu_men_guan, R.id.yi_wu, R.id.gao_chang, R.id.a_qi_ni_guo, R.id.qu_zhi_guo, R.id.ba_lu_jia_guo,
            R.id.ling_shan, R.id.da_qing_chi, R.id.su_ye_cheng, R.id.zhao_wu, R.id.tie_men, R.id.a_fu_han, R.id.da_xue_shan, R.id.bei_ge_la_mu,
            R.id.ba_ji_si_tan, R.id.pang_zhe_pu, R.id.qu_nv_cheng, R.id.na_lan_tuo_si, R.id.ll_xiyou_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_linear:
                finish();
                break;
            // The dialog is shown before the task starts, so rewardText already points at its
            // label when the reply arrives. The chest is hidden straight away, which blocks a
            // second tap while this claim runs.
            case R.id.treasure_chest:
                showTreasureDialog();
                treasureChest.setVisibility(View.GONE);
                fuBagTask = new ClickFuBag().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            // A positive groupId opens that group and passes it as "group_id". Otherwise the user
            // is sent to create a group.
            case R.id.group_westward:
                if (groupId > 0) {
                    startActivity(new Intent(this, GroupWestwardActivity.class).putExtra("group_id",groupId));
                } else {
                    startActivity(new Intent(this, CreateWestwardGroupActivity.class));
                }
                break;
            // Each stop case records its number in areaIndex and opens the arrive dialog for it.
            // Example: tapping 长安 uses 1.
            case R.id.chang_an:
                areaIndex = 1;
                showArriveDialog(areaIndex);
                break;
            case R.id.qin_zhou:
                areaIndex = 2;
                showArriveDialog(areaIndex);
                break;
            case R.id.liang_zhou:
                areaIndex = 3;
                showArriveDialog(areaIndex);
                break;
            case R.id.gan_zhou:
                areaIndex = 4;
                showArriveDialog(areaIndex);
                break;
            case R.id.dun_huag:
                areaIndex = 5;
                showArriveDialog(areaIndex);
                break;
            case R.id.yu_men_guan:
                areaIndex = 6;
                showArriveDialog(areaIndex);
                break;
            case R.id.yi_wu:
                areaIndex = 7;
                showArriveDialog(areaIndex);
                break;
            case R.id.gao_chang:
                areaIndex = 8;
                showArriveDialog(areaIndex);
                break;
            case R.id.a_qi_ni_guo:
                areaIndex = 9;
                showArriveDialog(areaIndex);
                break;
            case R.id.qu_zhi_guo:
                areaIndex = 10;
                showArriveDialog(areaIndex);
                break;
            case R.id.ba_lu_jia_guo:
                areaIndex = 11;
                showArriveDialog(areaIndex);
                break;
            case R.id.ling_shan:
                areaIndex = 12;
                showArriveDialog(areaIndex);
                break;
            case R.id.da_qing_chi:
                areaIndex = 13;
                showArriveDialog(areaIndex);
                break;
            case R.id.su_ye_cheng:
                areaIndex = 14;
                showArriveDialog(areaIndex);
                break;
            case R.id.zhao_wu:
                areaIndex = 15;
                showArriveDialog(areaIndex);
                break;
            case R.id.tie_men:
                areaIndex = 16;
                showArriveDialog(areaIndex);
                break;
            case R.id.a_fu_han:
                areaIndex = 17;
                showArriveDialog(areaIndex);
                break;
            case R.id.da_xue_shan:
                areaIndex = 18;
                showArriveDialog(areaIndex);
                break;
            case R.id.bei_ge_la_mu:
                areaIndex = 19;
                showArriveDialog(areaIndex);
                break;
            case R.id.ba_ji_si_tan:
                areaIndex = 20;
                showArriveDialog(areaIndex);
                break;
            case R.id.pang_zhe_pu:
                areaIndex = 21;
                showArriveDialog(areaIndex);
                break;
            case R.id.qu_nv_cheng:
                areaIndex = 22;
                showArriveDialog(areaIndex);
                break;
            case R.id.na_lan_tuo_si:
                areaIndex = 23;
                showArriveDialog(areaIndex);
                break;
            // Opens the menu popup anchored to templeTopCloud.
            case R.id.ll_xiyou_more:
                showMorePopup();
                break;
        }
    }


    /**
     * Only delegates to the superclass, so focus changes add no behavior on this screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
