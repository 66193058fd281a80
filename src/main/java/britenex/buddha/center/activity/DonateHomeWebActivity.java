/*
 * Runs the donation home screen. It loads a banner carousel, the first entry of a merit news list,
 * a paged list of donation records and today's and total counts, each through its own AsyncTask,
 * and each onPostExecute writes into the bound views. The donate button opens a chooser whose
 * callback records selectedItemIndex. startPayCheck then compares the available money with that
 * item's price and opens either the edit screen or the recharge screen. EventBus messages 312, 418
 * and 426 reload the list, run that balance check, or open a dialog where an amount is picked.
 * Photos returned from the gallery or camera are compressed and uploaded by UpImage.
 */
package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.answeringQuestions.adapter.MasterRejoiceAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.DonateItemPresenter;
import britenex.buddha.center.widget.DonationChooseDialog;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.donate.GoodDeedsActivity;
import britenex.buddha.donate.MyGoodDeedsActivity;
import britenex.buddha.donate.adapter.MeritsAdapter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.DtoConsumeCountInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 随喜页面
 */
public class DonateHomeWebActivity extends BaseActivity implements IDonateListV, ISystemSwitchSetV {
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donate_home_webview)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.donate_home_btn)
    TextView mDonateHomeBtn;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView carouselFigureView;
    @Bind(R.id.good_deeds_title)
    TextView goodDeedsTitle;
    @Bind(R.id.good_deeds_time)
    TextView goodDeedsTime;
    @Bind(R.id.good_deeds_img)
    ImageView goodDeedsImg;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.good_deeds_layout)
    LinearLayout goodDeedsLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.more_img)
    ImageView moreImg;
    @Bind(R.id.good_deeds_linear_layout)
    LinearLayout goodDeedsLinearLayout;
    @Bind(R.id.today_count)
    TextView todayCount;
    @Bind(R.id.all_count)
    TextView allCount;
    private String emptyText = "";
    /**
     * Held so onDestroy can cancel it. A cancelled AsyncTask does not run onPostExecute, so it
     * cannot write to views that unbind has nulled.
     */
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private DonationListAdapter donationListAdapter;
    /**
     * Kept so that events 312 and 418 can close the chooser if it is still showing.
     */
    private DonationChooseDialog donationChooseDialog;
    private DonateItemPresenter donateItemPresenter;

    /**
     * Replaced by a new presenter on each startPayCheck call.
     */
    private CapitalPayPresenter capitalPayPresenter;
    private PopupWindow morePopup;
    /**
     * Grows with each loaded page. ListAllConsume appends to it and hands the whole list to
     * meritsAdapter, and event 312 empties it before page 1 is reloaded.
     */
    private List<DonateDetailListBean> donateDetailList;
    private MeritsAdapter meritsAdapter;
    /**
     * Page number for ListAllConsume. It starts at 1 here, and the 312 event resets it to 1, so
     * the first reload after that event asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Rows per page for ListAllConsume. Event 312 writes 15 again.
     */
    private int pageSize = 15;
    /**
     * Only the most recent list request is kept here, so onDestroy cancels only that one.
     */
    private AsyncTask listConsumeTask;
    /**
     * These three fields hold the id, type id and title of the first news item once
     * GetGoodSeedsRecord succeeds. Until then, a tap on good_deeds_linear_layout sends -1, -1 and
     * an empty name to NewsDetail.
     */
    private int goodSeedsId = -1;
    private int goodSeedsTypeId = -1;
    private String goodDeedsName = "";

    private AsyncTask goodSeedsTask;   //获取功德佛事列表
    private AsyncTask<Integer, Void, DtoConsumeCountInfoBean> consumeCountTask;
    /**
     * Filled in onActivityResult just before UpImage starts, and read by UpImage on its worker
     * thread.
     */
    private byte[] imageBytes;
    /**
     * Request codes matched in onActivityResult. Both lead to the same compress-and-upload step.
     */
    private static final int REQUEST_GALLERY = 4;
    private static final int REQUEST_CAMERA = 3;
    /**
     * Set in initView to a file in PathUtil's temp directory. The gallery branch writes the picked
     * image there, and the camera branch reads from it.
     */
    private String imagePath = "";
    private AsyncTask uploadTask;
    private GCDialogNew gcDialog;

    private MenuArrayUtils menuArrayUtils;
    /**
     * Replaced each time the amount dialog opens. onMoneyInputClicked clears the selection on the
     * latest one.
     */
    private MasterRejoiceAdapter masterRejoiceAdapter;
    /**
     * When false, an insufficient balance in startPayCheck shows nothing. The donate button and
     * the amount dialog's confirm button set it to true, and event 418 sets it to false.
     */
    private boolean showNotEnoughHint = true;
    /**
     * Index into donateItemPresenter.getList(). Only selectDonateItem changes it, and only for a
     * logged-in user, so it stays 0 until then.
     */
    private int selectedItemIndex = 0;
    /**
     * Amount from the amount dialog. Its confirm button stores selectedMoney * 100 as the item
     * price, so 5 becomes 500. It is 0 after the input box is tapped, and when the box is empty or
     * its text does not parse.
     */
    private int selectedMoney = 0;

    /**
     * Starts all first loads in parallel. Each executeOnExecutor gets a new cached thread pool, so
     * the tasks do not wait on each other. An exception in any step is reported through ExCatch
     * and skips the steps after it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        try {
            // Created first because ListAllConsume's result and event 312 both use this list.
            donateDetailList = new ArrayList<>();
            donateItemPresenter = new DonateItemPresenter(this, this);
            donateItemPresenter.loadData();
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
            // The three ints become params[0], params[1] and params[2] of AppCallPost.ListByType.
            goodSeedsTask=new GetGoodSeedsRecord().executeOnExecutor(Executors.newCachedThreadPool(),680,0,15);
            // Taps on a merit row are ignored, because the listener body is empty.
            meritsAdapter = new MeritsAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object itemData) {

                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(meritsAdapter);
            // First page request, sent while pageIndex is still 1.
            listConsumeTask = new ListAllConsume().executeOnExecutor(Executors.newCachedThreadPool(), 300, pageIndex, pageSize);
            // Pull-to-refresh is off, so only load-more at the bottom fetches data.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number goes up before the request is sent. A failed or empty page
                    // rolls it back, so that page is asked for again on the next scroll.
                    pageIndex++;
                    listConsumeTask = new ListAllConsume().executeOnExecutor(Executors.newCachedThreadPool(), 300, pageIndex, pageSize);
                    // The footer closes after a fixed 1000 ms delay, whether or not ListAllConsume
                    // has returned by then.
                    smartRefresh.finishLoadMore(1000);
                }
            });
            consumeCountTask = new GetUserConsumeCountInfo().executeOnExecutor(Executors.newCachedThreadPool(), 300);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Runs after ButterKnife.bind because it writes to bound views. mTitleText1 gets its text but
     * is hidden, and showSwitchSet keeps it hidden.
     */
    private void initView() {
        imagePath = PathUtil.getTempDir() + "/" + "authentication_image.jpg";
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.my_donate_history));
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mTitleView.setVisibility(View.GONE);
        mDonateHomeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever its request code. Only RESULT_OK is
        // handled further.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case REQUEST_GALLERY:
                    // A null Intent, or a copy to imagePath that throws, returns before any
                    // upload.
                    if (data != null) {
                        Uri uri = data.getData();
                        try {
                            BitmapUtil.saveUriAsJpeg(this, uri, imagePath, 30);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                            return;
                        }
                    } else {
                        return;
                    }
                // Reached directly for the camera. It is also reached by fall-through from the
                // gallery branch above, since that branch has no break, once the picked image has
                // been copied to imagePath.
                case REQUEST_CAMERA:
                    try {
                        File files = new File(imagePath);
                        // With no file at imagePath, nothing is compressed or uploaded.
                        if (!files.exists()) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        ChatUtil.compressBitmap(bitmap, imagePath);
                        // The bytes come from imagePath after ChatUtil.compressBitmap has been
                        // given that same path.
                        imageBytes = Utils.readFileBytes(imagePath);
                        // Without a network the bytes stay in imageBytes and no upload starts, and
                        // no message is shown.
                        if (Common.isNetworkAvailable(DonateHomeWebActivity.this)) {
                            uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Order matters: views are bound before initView and initData write to them, and EventBus is
     * registered before any loading starts.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_donate_home_web, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Cancelling each AsyncTask stops its onPostExecute from running after ButterKnife.unbind has
     * nulled the views it writes. The popup is dismissed so its window is not left on a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            if (bannerTask != null) {
                bannerTask.cancel(true);
                bannerTask = null;
            }
            if (consumeCountTask != null) {
                consumeCountTask.cancel(true);
                consumeCountTask = null;
            }
            if (goodSeedsTask != null) {
                goodSeedsTask.cancel(true);
                goodSeedsTask = null;
            }
            if (listConsumeTask != null) {
                listConsumeTask.cancel(true);
                listConsumeTask = null;
            }
            if (morePopup != null) {
                morePopup.dismiss();
            }
            if (uploadTask != null) {
                uploadTask.cancel(true);
                uploadTask = null;
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventMessage) {
        try {
            // Closes the chooser, empties the loaded rows, and reloads page 1 and the counts.
            if (312 == eventMessage.getType()) {
                if (donationChooseDialog != null && donationChooseDialog.isShowing()) {
                    donationChooseDialog.dismiss();
                }
                donateDetailList.clear();
                // This resets the page to 1, as initData starts it.
                pageIndex = 1;
                pageSize = 15;
                listConsumeTask = new ListAllConsume().executeOnExecutor(Executors.newCachedThreadPool(), 300, pageIndex, pageSize);
                consumeCountTask = new GetUserConsumeCountInfo().executeOnExecutor(Executors.newCachedThreadPool(), 300);
            } else if (418 == eventMessage.getType()) {
                // The balance check runs for the current selectedItemIndex with the
                // not-enough-balance toast and recharge screen turned off.
                showNotEnoughHint = false;
                if (donationChooseDialog != null && donationChooseDialog.isShowing()) {
                    donationChooseDialog.dismiss();
                }
                startPayCheck();
            }  else if (426 == eventMessage.getType()) {
                showMasterWorshipDialog();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Either result leaves the donate button visible and mTitleText1 hidden, so the switch value
     * does not change what is shown. The null check covers a call that arrives after unbind.
     */
    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean systemSwitchSet, String error) {
        try {
            if (success && systemSwitchSet != null && systemSwitchSet.getIsOpenPay() == 1) {
                if (mDonateHomeBtn != null) {
                    mDonateHomeBtn.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.GONE);
                }
            } else {
                if (mDonateHomeBtn != null) {
                    mDonateHomeBtn.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seven ids here are the ones the binder gives a debounced listener, and the switch
     * dispatches on the view id.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.donate_home_btn, R.id.good_deeds_layout, R.id.title_img2, R.id.title_text1,R.id.good_deeds_linear_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_img2:
                    showMoreMenu();
                    break;
                case R.id.title_text1:

                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(this, DonateHistoryActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }


                    break;
                // title_name and title_back both close the screen.
                case R.id.title_name:
                case R.id.title_back:
                    this.finish();
                    break;
                case R.id.donate_home_btn:
                    // Turns the not-enough-balance hint back on, since event 418 may have turned
                    // it off.
                    showNotEnoughHint = true;
                    showDonationChooseDialog();
                    break;
                case R.id.good_deeds_layout:
                    startActivity(new Intent(this, GoodDeedsActivity.class));
                    break;
                case R.id.good_deeds_linear_layout:
                    // Sends the stored first news entry. See goodSeedsId for the values sent
                    // before it loads.
                    startActivity(new Intent(this, NewsDetail.class)
                            .putExtra("sanskritSoundTypeId1", goodSeedsId)
                            .putExtra("sanskritSoundTypeId2", goodSeedsTypeId)
                            .putExtra("name", goodDeedsName));
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Runs when a preset amount is tapped in the amount dialog. Clearing the input can fire its
     * TextWatcher, which sets selectedMoney to 0. selectedMoney is therefore assigned last, so the
     * preset value is kept.
     */
    private void onMoneyItemSelected(EditText et_input_money, int position, Object itemData) {
        MoneyBean moneyBean = (MoneyBean) itemData;
        et_input_money.setText("");
        // -------------------关闭光标---------------
        et_input_money.setFocusable(false);

        InputMethodManager imm = (InputMethodManager) et_input_money.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input_money.getWindowToken(), 0);
        selectedMoney = moneyBean.getMoney();
    }

    /**
     * Makes the box editable, opens the keyboard, clears the grid selection with -1, and holds
     * selectedMoney at 0 until text is typed.
     */
    private void onMoneyInputClicked(EditText et_input_money, View view) {
        et_input_money.setFocusable(true);
        et_input_money.setFocusableInTouchMode(true);
        // -------------请求获得焦点---------------
        et_input_money.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) (et_input_money.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_input_money, 0);
        masterRejoiceAdapter.setSelectedPosition(-1);
        selectedMoney = 0;
    }

    /**
     * Only records the choice; nothing here starts payment. In this class, startPayCheck runs on
     * event 418 or from the amount dialog's confirm button. A logged-out user is sent to login,
     * and the index keeps its old value.
     */
    private void selectDonateItem(int selectedIndex) {
        if (!UserInfo.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            showToast(getString(R.string.no_login));
            return;
        }
        selectedItemIndex = selectedIndex;
    }

    /**
     * Its onUserResult compares result.getAvailableMoney() with the price of the item at
     * selectedItemIndex. With a price of 500 and 600 available, the item goes in a Bundle under
     * "donate_pay_item" to DonateEditActivity. With 300 available, it shows a toast and opens
     * RechargeHomeActivity with from=8, or does nothing when showNotEnoughHint is false.
     */
    private void startPayCheck() {
        capitalPayPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onUserResult(boolean success, String error, CapitalUserBean result) {
                if (result.getAvailableMoney() >= donateItemPresenter.getList().get(selectedItemIndex).getPrice()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("donate_pay_item", (Serializable) donateItemPresenter.getList().get(selectedItemIndex));
                    ActivityUtil.startActivityWithBundle(DonateHomeWebActivity.this, DonateEditActivity.class, bundle);
                } else {
                    if (showNotEnoughHint) {
                        Toast.makeText(DonateHomeWebActivity.this,getString(R.string.pay_money_not_enough),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(DonateHomeWebActivity.this, RechargeHomeActivity.class).putExtra("from", 8));
                    }
                }
            }

            // The remaining callbacks have empty bodies, so onUserResult is the only one with an
            // effect.
            @Override
            public void onMeritOwnerResult(boolean success, String error, MeritOwnerBean result) {
            }

            @Override
            public void onPayResult(boolean success, String error, CapitalPayResultBean result) {
            }

            @Override
            public void onPayError(boolean success, String error) {
            }
        });
        capitalPayPresenter.cancelPayment();
    }

    /**
     * The IDonateListV callbacks do nothing. The item list is read straight from
     * donateItemPresenter.getList() when needed.
     */
    @Override
    public void showList(List<DonateItemInfoBean> data, boolean isLast) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {

    }



    /**
     * Builds the amount dialog from dialog_master_worship. The grid lists getMoneyList4 in three
     * columns with position 0 shown as selected. selectedMoney is set to 1 and changes only when
     * an item is tapped or the input is edited.
     */
    private void showMasterWorshipDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_master_worship, null);
        dialog.setContentView(rootView);
        LinearLayout bg_layout = (LinearLayout) rootView.findViewById(R.id.bg_layout);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        TextView title_1 = (TextView) rootView.findViewById(R.id.title1);
        ImageView img_delete = (ImageView) rootView.findViewById(R.id.delete);
        RecyclerView recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        TextView tvSure = (TextView) rootView.findViewById(R.id.master_rejoice);
        EditText et_input_money = (EditText) rootView.findViewById(R.id.money_et);
        title.setText(getString(R.string.seletor_money));
        title.setVisibility(View.GONE);
        title_1.setVisibility(View.VISIBLE);
        bg_layout.setBackgroundResource(R.drawable.donate_dialog_bg);
        tvSure.setText(getString(R.string.next));
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 85% of the screen width, truncated to whole pixels, so a 1080 px wide
        // screen gives 918.
        double width = dm.widthPixels * (0.85);
        int windowW = (int) width;
        //设置Dialog宽度
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = windowW;
            window.setAttributes(lp);
        }
        img_delete.setOnClickListener(v -> dialog.dismiss());

        selectedMoney = 1;
        // Each grid tap goes through onMoneyItemSelected together with this dialog's input box.
        masterRejoiceAdapter = new MasterRejoiceAdapter(DonateHomeWebActivity.this, (position, data) -> onMoneyItemSelected(et_input_money, position, data));
        recycler_view.setLayoutManager(new GridLayoutManager(DonateHomeWebActivity.this, 3));
        recycler_view.setAdapter(masterRejoiceAdapter);
        menuArrayUtils = new MenuArrayUtils(this);
        masterRejoiceAdapter.refreshData(menuArrayUtils.getMoneyList4());
        masterRejoiceAdapter.setSelectedPosition(0);
        et_input_money.setOnClickListener(v -> onMoneyInputClicked(et_input_money, v));
        et_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text means 0. This branch also runs when onMoneyItemSelected clears the
                // box.
                if (et_input_money.getText().toString().equals("")) {
                    selectedMoney = 0;

                } else {
                    // Input that is not a number or does not fit in an int means 0.
                    try {
                        selectedMoney = Integer.parseInt(et_input_money.getText().toString());
                    } catch (NumberFormatException e) {
                        selectedMoney = 0;
                    }
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotEnoughHint = true;
                // Writes the amount into the selected item in the presenter's list, so typing 25
                // sets its price to 2500. The change stays on that item for later checks.
                donateItemPresenter.getList().get(selectedItemIndex).setPrice(selectedMoney * 100);
                startPayCheck();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new chooser is built on each tap from the presenter's current list. Its callback only
     * hands the chosen index to selectDonateItem.
     */
    private void showDonationChooseDialog() {
        try {
            donationChooseDialog = new DonationChooseDialog(this, donateItemPresenter.getList());
            donationChooseDialog.setNextCallback(index -> selectDonateItem(index));
            donationChooseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a 160 dp wide popup with two entries: the rules page and the user's donation record.
     */
    private void showMoreMenu() {

        try {
            View contentView = View.inflate(this, R.layout.xingshan_more_pop, null);
            morePopup = new PopupWindow(contentView, Utils.dpToPx(this, 160), WindowManager.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // A background is set so that touches outside the popup can dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // Places the popup to the right of templeTopCloud, raised by the anchor's height less
            // 35 dp. With a 200 px tall anchor and 35 dp equal to 105 px, the y offset is -95.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), 0 - templeTopCloud.getHeight() + Utils.dpToPx(this, 35));

            LinearLayout xixing_rule_layout = (LinearLayout) contentView.findViewById(R.id.xixing_rule_layout); // 规则说明
            LinearLayout peifu_record_layout = (LinearLayout) contentView.findViewById(R.id.peifu_record_layout); // 我的喜舍纪录

            xixing_rule_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morePopup.dismiss();
                    startActivity(new Intent(DonateHomeWebActivity.this, CommonHtmlActivity.class).putExtra("title_name", getString(R.string.good_instructions)).putExtra("url", HttpConstant.SHOW_MERCY_URL));
                }
            });
            peifu_record_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user gets a toast and the login screen, and the popup stays
                    // open.
                    if (UserInfo.isLogin()) {
                        morePopup.dismiss();
                        startActivity(new Intent(DonateHomeWebActivity.this, MyGoodDeedsActivity.class).putExtra("title_name",getString(R.string.my_donate_history)));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(DonateHomeWebActivity.this, LoginActivity.class));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Loads the banners without parameters. A null result, whether from an exception or from the
     * call, or an empty list, leaves the carousel as it was.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {

            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListByType(3), new TypeToken<List<StudyBannerBean>>() {
                        }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return (List<StudyBannerBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        protected void onPostExecute(List<StudyBannerBean> list) {
            super.onPostExecute(list);
            try {
                if (list == null || list.size() == 0) {
                    return;
                }
                ScrollPagerAdapter scrollPagerAdapter = new ScrollPagerAdapter(DonateHomeWebActivity.this, list);
                // The carousel gets an adapter over the list together with the list size.
                carouselFigureView.setCarouselFigureView(scrollPagerAdapter, list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches counts for the id in params[0], which is 300 from every caller here. On success it
     * writes today's and total counts as text, and a null result keeps the previous numbers.
     */
    private class GetUserConsumeCountInfo extends AsyncTask<Integer, Void, DtoConsumeCountInfoBean> {
        @Override
        protected DtoConsumeCountInfoBean doInBackground(Integer... params) {

            try {
                DataHandle dataHandle = new DataHandle<>(new DtoConsumeCountInfoBean())
                        .appCallPost(AppCallPost.GetUserConsumeCountInfo(params[0]), new TypeToken<DtoConsumeCountInfoBean>() {
                        }.getType());
                return (DtoConsumeCountInfoBean) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        protected void onPostExecute(DtoConsumeCountInfoBean data) {
            super.onPostExecute(data);
            try {
                if (data != null) {
                    todayCount.setText(data.getTodayTimes() + "");
                    allCount.setText(data.getTotalTimes() + "");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches one page through AppCallPost.ListAllConsume(params[0], params[1], params[2]). Every
     * caller passes pageIndex and pageSize as the last two.
     */
    private class ListAllConsume extends AsyncTask<Integer, Void, List<DonateDetailListBean>> {
        @Override
        protected List<DonateDetailListBean> doInBackground(Integer... params) {

            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListAllConsume(params[0], params[1], params[2]), new TypeToken<List<DonateDetailListBean>>() {
                        }.getType());
                return (List<DonateDetailListBean>) dataHandle.getResult();
            } catch (Exception e) {
                // An exception is reported and becomes null, which onPostExecute treats like an
                // empty page.
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        protected void onPostExecute(List<DonateDetailListBean> data) {
            super.onPostExecute(data);
            // New rows are only appended. An empty or failed page leaves the list as it was and
            // rolls a later page back.
            if (data != null && data.size() > 0) {
                donateDetailList.addAll(data);
                meritsAdapter.refreshData(donateDetailList);
            } else if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    // 获得功德新闻
    private class GetGoodSeedsRecord extends AsyncTask<Integer, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListByType(params[0], params[1], params[2]), new TypeToken<List<NewsBean>>() {
                        }.getType());
                return (List<NewsBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
        /**
         * Only the first entry is shown. An empty or null logo URL shows default_face_image;
         * otherwise the logo loads with a GlideRoundTransform. goodDeedsLayout shows only when
         * more than one entry came back, so a single-item list hides it. A null or empty result
         * changes nothing.
         */
        protected void onPostExecute(List<NewsBean> data) {
            super.onPostExecute(data);
            if (data != null && data.size() > 0) {
                String logoTop = data.get(0).getLogoUrl();
                if (logoTop == null || "".equals(logoTop)) {
                    goodDeedsImg.setImageResource(R.drawable.default_face_image);
                } else {
                    ImageLoadingManage.loadTransformedDefault(DonateHomeWebActivity.this, data.get(0).getLogoUrl(), goodDeedsImg, new GlideRoundTransform(DonateHomeWebActivity.this, 5));
                }

                goodDeedsTitle.setText(data.get(0).getTitle());
                goodDeedsTime.setText(data.get(0).getPubTime());
                goodSeedsId = data.get(0).getId();
                goodSeedsTypeId = data.get(0).getNewsTypeId();
                goodDeedsName = data.get(0).getTitle();
                if(data.size()>1){
                    goodDeedsLayout.setVisibility(View.VISIBLE);
                }else{
                    goodDeedsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uploads imageBytes and reports a code. "10001" means the upload succeeded and User.AddLog
     * returned an empty Error. "10002" means the server's succeed flag was false or AddLog
     * returned an error. "10003" means there was no response or AddLog returned null. "10004"
     * means something threw, such as a missing "succeed" key.
     */
    private class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {

            try {
                String url = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=" + ".jpg";
                String result = Http.httpImgUrlConnection(url, imageBytes, false);
                String returnResult = "10004";
                if (result != null) {
                    JSONObject json = new JSONObject(result);
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed) {
                        // On success, the server's msg is what gets passed on to User.AddLog.
                        AppCall appCall = User.AddLog(msg, "", 0);
                        if (appCall != null) {
                            if ("".equals(appCall.Error)) {
                                return "10001";
                            } else {
                                returnResult = "10002";
                                errorMsg = appCall.Error;
                            }
                        } else {
                            returnResult = "10003";
                        }
                    } else {
                        returnResult = "10002";
                        errorMsg = msg;
                    }
                } else {
                    returnResult = "10003";
                    errorMsg = getString(R.string.no_data_error);
                }
                return returnResult;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMsg = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Only "10001" shows the success toast; every other code shows the failure toast.
                if (result.equals("10001")) {
                    Toast.makeText(DonateHomeWebActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DonateHomeWebActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
