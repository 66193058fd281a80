/*
 * Shows a wish-tree screen: wishes are loaded from a local DAO and then from the server, and shown
 * as a tag cloud, an auto-scrolling list, a text banner and up to ten name slots. onCreate binds
 * the views and registers with EventBus, then init runs initView before initData, which starts
 * GetNewWishing; its onPostExecute replaces wishList and redraws the banner, cloud and slots.
 * wishList is the shared state: slot clicks, tag clicks and bless results all index into it. In
 * one package flavour, GetUnlockInfoPost loads unlock state that decides whether go-to-wish opens
 * WishingActivity directly or shows a like/share dialog that posts a module unlock. Running tasks
 * are kept in fields so onDestroy can cancel them.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.adapter.WishTagAdapter;
import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WishTreeDao;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.lifo.view.WishDetailDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.search.SearchActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.TimeTaskScroll;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿树
 */
public class WishTreeActivity extends BaseActivity {

    /**
     * The field is reassigned to new lists rather than filled in place, so adapters and scroll
     * tasks built earlier can still hold an older list object.
     */
    private List<WishTreeBean> wishList = new ArrayList<>();
    private Random random = new Random();
    /**
     * Null until the first setupTagCloud call; after that it is updated with new lists instead of
     * being recreated.
     */
    private TimeTaskScroll timeTaskScroll;
    /**
     * Runs timeTaskScroll on its own thread; onDestroy cancels it to stop the periodic scrolling.
     */
    private Timer timer;
    private WishTagAdapter tagAdapter;
    /**
     * Local cache of wishes; GetNewWishing writes to it from its background thread.
     */
    private WishTreeDao wishTreeDao;
    private WishTreeAdapter wishAdapter;
    /**
     * 是否已成功加载解锁信息
     */
    private boolean unlockInfoLoaded = false;
    /**
     * Kept so a finished bless request can update the detail dialog that is still open.
     */
    private WishDetailDialog detailDialog;
    private int selectedPosition = -1;         //选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init, because initView and initData use the bound fields
        // right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_tree, false);
        ButterKnife.bind(this);
        // Registered before the first load starts, so events such as type 80 (reload) are received
        // during the initial load.
        EventBus.getDefault().register(this);
        init();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling each AsyncTask with interrupt true means its onPostExecute will not run after
        // destruction; each field is then nulled to drop the reference.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        if (newWishingTask != null) {
            newWishingTask.cancel(true);
            newWishingTask = null;
        }
        if (unlockInfoTask != null) {
            unlockInfoTask.cancel(true);
            unlockInfoTask = null;
        }
        if (moduleUnlockTask != null) {
            moduleUnlockTask.cancel(true);
            moduleUnlockTask = null;
        }
        if (wishBlessTask != null) {
            wishBlessTask.cancel(true);
            wishBlessTask = null;
        }

    }

    @Override
    protected void onResume() {
        // The banner animates only while the screen is resumed; onStop stops it again, so it does
        // not cycle in the background.
        super.onResume();
        //开启轮播
        bannerView.startViewAnimator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //不在前台，关闭轮播
        bannerView.stopViewAnimator();
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // The tag position is passed through to onTagClick, where it is used as an index into
        // wishList.
        mTagCloudView.setOnTagClickListener((parent, view, position) -> onTagClick(parent, view, position));
    }

    /**
     * A logged-in user gets the detail dialog for the tapped tag; anyone else gets a not-logged-in
     * toast and is sent to LoginActivity. Exceptions are reported through ExCatch instead of being
     * thrown.
     */
    private void onTagClick(ViewGroup parent, View view, int position) {
        try {
            if (UserInfo.isLogin()) {
                selectedPosition = position;
                showWishDetail(position);
            } else {
                showToast(getString(R.string.no_login));
                ActivityUtil.startActivity(this, LoginActivity.class);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter is created on the current (still empty) list first; the cloud is refilled
        // only after the server load, in setupTagCloud.
        wishTreeDao = new WishTreeDao(this);
        tagAdapter = new WishTagAdapter(wishList);
        mTagCloudView.setAdapter(tagAdapter);

        List<WishTreeBean> wishTreeBeans = wishTreeDao.getAll();
        // Cached rows, if any, show up immediately in the banner only; the cloud and slots wait
        // for GetNewWishing's result.
        if (wishTreeBeans != null && wishTreeBeans.size() > 0) {
            wishList = wishTreeBeans;
            setupBanner(wishList);
        }
        // execute uses AsyncTask's default serial executor, while the unlock request below gets
        // its own cached thread pool, so the two requests can run at the same time.
        newWishingTask = new GetNewWishing().execute("");
        // The unlock state is fetched only for the package flavour checked here; otherwise
        // unlockResult stays null and go-to-wish always opens WishingActivity.
        if (PackageJudgeUtil.isFjyyPackage(this)) {
            unlockInfoTask = new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private AsyncTask newWishingTask;
    private AsyncTask unlockInfoTask;
    private AsyncTask moduleUnlockTask;
    private AsyncTask<Integer, Void, Integer> wishBlessTask;

    /**
     * 获取最新许愿
     */
    private class GetNewWishing extends AsyncTask<String, String, List<WishTreeBean>> {
        @Override
        protected List<WishTreeBean> doInBackground(String... params) {
            // Asks for page 1 with 10 rows, which matches the ten name slots that updateBrandViews
            // can fill.
            AppCall appCall;
            try {
                appCall = TempleHttp.getMyAllWish(1, 10);
                // An empty Error string together with a non-null Result counts as success; any
                // other response falls through and returns null.
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    try {
                        // Result is an untyped object, so it is written back to JSON with Gson and
                        // parsed again with org.json to read its Rows array.
                        String listArray = gson.toJson(appCall.Result);
                        JSONObject jsonObject = new JSONObject(listArray);//最外层getArray
                        JSONArray jsonArray = jsonObject.getJSONArray("Rows");

                        List<WishTreeBean> wishTreeBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject subJsonObj; //定义子JSONObject对象
                            subJsonObj = jsonArray.getJSONObject(i);
                            WishTreeBean wish = new WishTreeBean();
                            wish.setId(subJsonObj.getInt("Id"));
                            // The name comes from the logged-in user's profile, not from the row,
                            // so every loaded wish carries the current user's name.
                            wish.setName(MainApplication.userInfo.getName());//名称
                            wish.setContent(subJsonObj.getString("Contents")); //内容
                            wish.setStatus(subJsonObj.getInt("Status"));//状态
                            wish.setTime(subJsonObj.getString("CreateTime")); //时间
                            wishTreeBeans.add(wish);
                        }
                        // The cache is replaced only when the server returned at least one row, so
                        // an empty page keeps the previous local data.
                        if (wishTreeBeans.size() > 0) {
                            wishTreeDao.replaceAll(wishTreeBeans);
                        }
                        return wishTreeBeans;
                    } catch (JSONException e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


            return null;
        }

        /**
         * 此方法在主线程执行，任务执行的结果作为此方法的参数返回
         */
        @Override
        protected void onPostExecute(List<WishTreeBean> result) {
            // Runs on the main thread. A non-empty result becomes the new wishList; otherwise the
            // slots are redrawn from whatever list is already held, such as the cached one from
            // initData.
            super.onPostExecute(result);
            try {
                if (result != null && result.size() > 0) {
                    if (wishList == null) {
                        wishList = new ArrayList<>();
                    }
                    // clear empties the previous list object itself before the field is pointed at
                    // the new result.
                    wishList.clear();
                    wishList = result;
                    setupBanner(wishList);
                    setupTagCloud();
                    // For example, a result of 3 rows shows slots 1 to 3 labelled with the names
                    // at indices 0, 1 and 2.
                    updateBrandViews(wishList.size(), wishList);
                } else {
                    updateBrandViews(wishList.size(), wishList);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 初始化UI界面
     */
    private void init() {
        // initView must run first, because initData's background task later writes to views that
        // initView has prepared.
        initView();
        initData();
    }

    /**
     * The fields below are filled by WishTreeActivity$$ViewBinder during ButterKnife.bind and set
     * back to null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.go_to_wish)
    TextView goToWish;
    @Bind(R.id.my_wish_btn)
    ImageView myWishBtn;
    @Bind(R.id.title_name)
    TextView tv_title_name;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.wish_brand)
    LinearLayout wishBrand;
    @Bind(R.id.wish_brand2)
    LinearLayout wishBrand2;
    @Bind(R.id.wish_brand3)
    LinearLayout wishBrand3;
    @Bind(R.id.wish_brand4)
    LinearLayout wishBrand4;
    @Bind(R.id.wish_brand5)
    LinearLayout wishBrand5;
    @Bind(R.id.wish_brand6)
    LinearLayout wishBrand6;
    @Bind(R.id.wish_brand7)
    LinearLayout wishBrand7;
    @Bind(R.id.wish_brand8)
    LinearLayout wishBrand8;
    @Bind(R.id.wish_brand9)
    LinearLayout wishBrand9;
    @Bind(R.id.wish_brand10)
    LinearLayout wishBrand10;

    @Bind(R.id.wish_brand_tv)
    TextView wishBrandTv;
    @Bind(R.id.wish_brand_tv2)
    TextView wishBrandTv2;
    @Bind(R.id.wish_brand_tv3)
    TextView wishBrandTv3;
    @Bind(R.id.wish_brand_tv4)
    TextView wishBrandTv4;
    @Bind(R.id.wish_brand_tv5)
    TextView wishBrandTv5;
    @Bind(R.id.wish_brand_tv6)
    TextView wishBrandTv6;
    @Bind(R.id.wish_brand_tv7)
    TextView wishBrandTv7;
    @Bind(R.id.wish_brand_tv8)
    TextView wishBrandTv8;
    @Bind(R.id.wish_brand_tv9)
    TextView wishBrandTv9;
    @Bind(R.id.wish_brand_tv10)
    TextView wishBrandTv10;
    @Bind(R.id.tag_cloudview)
    TagCloudView mTagCloudView;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;


    /**
     * Created in initView.
     */
    private DialogManger dialogManger;

    private void initView() {
        // The title text is set from a string resource; the same view is also bound as a back
        // button in onClick.
        tv_title_name.setText(getResources().getString(R.string.wishTree));
        dialogManger = DialogManger.create();

        int width = Utils.getScreenSize(this).x;    //屏幕宽度
        //按照1080P的尺寸写的，这儿适配是按照宽度等比例来的像素单位
        int rwidth1 = width * 1920 / 1080;

        // Sizes the spacer view to the status bar height so the layout below starts under the
        // system bar.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
    }

    /**
     * Consumes a touch when the pixel under the finger is 0, that is fully transparent black, so
     * only drawn parts of the bitmap react; coordinates outside the bitmap make getPixel throw,
     * which is caught and returns false.
     */
    private class MOnTouchListener implements View.OnTouchListener {
        private Bitmap bitmap;

        private MOnTouchListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {

                int color = bitmap.getPixel((int) event.getX(), (int) event.getY());
                if (color == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * First hides all ten slots, then shows the first size of them, each labelled with the name at
     * the matching list index. For example, size 4 shows slots 1 to 4 with list indices 0 to 3. A
     * size of 0 or more than 10 hits the default branch and leaves every slot hidden.
     */
    private void updateBrandViews(int size, List<WishTreeBean> list) {
        wishBrand.setVisibility(View.GONE);
        wishBrand2.setVisibility(View.GONE);
        wishBrand3.setVisibility(View.GONE);
        wishBrand4.setVisibility(View.GONE);
        wishBrand5.setVisibility(View.GONE);
        wishBrand6.setVisibility(View.GONE);
        wishBrand7.setVisibility(View.GONE);
        wishBrand8.setVisibility(View.GONE);
        wishBrand9.setVisibility(View.GONE);
        wishBrand10.setVisibility(View.GONE);
        switch (size) {
            case 1:
                wishBrand.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                break;
            case 2:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                break;
            case 3:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                break;
            case 4:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());

                break;
            case 5:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                break;
            case 6:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                wishBrandTv6.setText(list.get(5).getName());
                break;
            case 7:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                wishBrandTv6.setText(list.get(5).getName());
                wishBrandTv7.setText(list.get(6).getName());
                break;
            case 8:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);


                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                wishBrandTv6.setText(list.get(5).getName());
                wishBrandTv7.setText(list.get(6).getName());
                wishBrandTv8.setText(list.get(7).getName());
                break;
            case 9:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                wishBrandTv6.setText(list.get(5).getName());
                wishBrandTv7.setText(list.get(6).getName());
                wishBrandTv8.setText(list.get(7).getName());
                wishBrandTv9.setText(list.get(8).getName());
                break;
            case 10:
                wishBrand.setVisibility(View.VISIBLE);
                wishBrand2.setVisibility(View.VISIBLE);
                wishBrand3.setVisibility(View.VISIBLE);
                wishBrand4.setVisibility(View.VISIBLE);
                wishBrand5.setVisibility(View.VISIBLE);
                wishBrand6.setVisibility(View.VISIBLE);
                wishBrand7.setVisibility(View.VISIBLE);
                wishBrand8.setVisibility(View.VISIBLE);
                wishBrand9.setVisibility(View.VISIBLE);
                wishBrand10.setVisibility(View.VISIBLE);

                wishBrandTv.setText(list.get(0).getName());
                wishBrandTv2.setText(list.get(1).getName());
                wishBrandTv3.setText(list.get(2).getName());
                wishBrandTv4.setText(list.get(3).getName());
                wishBrandTv5.setText(list.get(4).getName());
                wishBrandTv6.setText(list.get(5).getName());
                wishBrandTv7.setText(list.get(6).getName());
                wishBrandTv8.setText(list.get(7).getName());
                wishBrandTv9.setText(list.get(8).getName());
                wishBrandTv10.setText(list.get(9).getName());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.go_to_wish, R.id.my_wish_btn, R.id.title_back, R.id.title_name, R.id.wish_brand, R.id
            .wish_brand2, R.id.wish_brand3, R.id.wish_brand4,
            R.id.wish_brand5, R.id.wish_brand6, R.id.wish_brand7, R.id.wish_brand8, R.id.wish_brand9, R.id
            .wish_brand10, R.id.title_text1})
    public void onClick(View view) {
        // Any exception thrown by a branch is reported through ExCatch instead of reaching the
        // framework.
        try {

            switch (view.getId()) {
                case R.id.wish_brand:
                    // A hidden slot cannot be clicked, and slot n is visible only when the list
                    // last drawn had at least n entries, so each index here follows the slot
                    // number minus one.
                    showWishDialog(wishList.get(0));
                    break;
                case R.id.wish_brand2:
                    showWishDialog(wishList.get(1));
                    break;
                case R.id.wish_brand3:
                    showWishDialog(wishList.get(2));
                    break;
                case R.id.wish_brand4:
                    showWishDialog(wishList.get(3));
                    break;
                case R.id.wish_brand5:
                    showWishDialog(wishList.get(4));
                    break;
                case R.id.wish_brand6:
                    showWishDialog(wishList.get(5));
                    break;
                case R.id.wish_brand7:
                    showWishDialog(wishList.get(6));
                    break;
                case R.id.wish_brand8:
                    showWishDialog(wishList.get(7));
                    break;
                case R.id.wish_brand9:
                    showWishDialog(wishList.get(8));
                    break;
                case R.id.wish_brand10:
                    showWishDialog(wishList.get(9));
                    break;
                // Without login the user goes to LoginActivity. In the package flavour,
                // WishingActivity opens directly when unlock info failed to load, or when
                // UnLockStatus is 1. With a locked status and Nums equal to 5, 7 or at least 9,
                // the like dialog appears instead; for example, Nums 6 opens directly while Nums 7
                // or 12 shows the dialog. Outside the flavour, login alone is enough.
                case R.id.go_to_wish:
                    if (UserInfo.isLogin()) {
                        if (PackageJudgeUtil.isFjyyPackage(this)) {
                            if (!unlockInfoLoaded) {//未加载解锁信息,不需要点赞解锁
                                startActivity(new Intent(this, WishingActivity.class));
                            } else if (unlockResult != null && unlockResult.getUnLockStatus() == 1) {//已解锁，允许进入
                                startActivity(new Intent(this, WishingActivity.class));
                            } else if (unlockResult != null && (unlockResult.getNums() == 5 || unlockResult.getNums
                                    () == 7 || unlockResult.getNums() >= 9))//未解锁且次数满足条件，弹出点赞解锁
                            {
                                showLikeDialog();
                            } else {
                                startActivity(new Intent(this, WishingActivity.class));
                            }
                        } else {
                            startActivity(new Intent(WishTreeActivity.this, WishingActivity.class));
                        }
                    } else {
                        startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                    }
                    break;
                // My-wish button and title_text1 both open WishCenterActivity with request code
                // 100; onActivityResult only forwards the result to the share SDK.
                case R.id.my_wish_btn:
                case R.id.title_text1:
                    if (UserInfo.isLogin()) {
                        Intent intent = new Intent(WishTreeActivity.this, WishCenterActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showWishDialog(final WishTreeBean bean) {
        // Builds a one-off dialog for a single wish; the close icon dismisses it and nothing else
        // is kept.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_wish, null);
        dialog.setContentView(layout);

        RelativeLayout dLayout = (RelativeLayout) layout.findViewById(R.id.dialog_layout);
        TextView wishContent = (TextView) layout.findViewById(R.id.wish_content);
        TextView name = (TextView) layout.findViewById(R.id.user_name);
        TextView time = (TextView) layout.findViewById(R.id.wish_time);
        ImageView delete = (ImageView) layout.findViewById(R.id.delete_img);
        // A status of 1 selects the not_willing background; any other status selects
        // already_willing.
        if (bean.getStatus() == 1) {
            dLayout.setBackgroundResource(R.drawable.not_willing);
        } else {
            dLayout.setBackgroundResource(R.drawable.already_willing);
        }
        wishContent.setText(bean.getContent());
        name.setText(bean.getName());
        time.setText(TimeUtil.toDotDate(bean.getTime()));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        // A factor of 1.0 makes the dialog as wide as the screen; for example, 1080 pixels gives
        // lp.width 1080.
        int width = (int) (d.widthPixels * 1.0);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }


    /**
     * 跳转到许愿页面
     */
    private void goToWishing() {
        // Sends a logged-in user to WishingActivity and anyone else to login, then sets the
        // wishtree_dialog preference to false in both cases.
        if (UserInfo.isLogin()) {
            startActivity(new Intent(this, WishingActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        SpUtil.putBoolean(this, "wishtree_dialog", false);
    }

    /**
     * 显示弹框
     */
    private void showWishTip() {
        // The confirm button of the tip dialog leads into goToWishing.
        DialogManage dialogManager = new DialogManage();
        dialogManager.showTitleConfirmDialog(this, getString(R.string.common_tip_title), getString(R.string
                .wish_tip_before), getString(R.string.know), new DialogManage.OnBtnListener() {
            @Override
            public void onConfirm() {
                goToWishing();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are forwarded to UMShareAPI so share flows started from this screen can
        // deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示祝福的详细对话框
     *
     * @param position 角标
     */
    private void showWishDetail(final int position) {
        try {
            // The dialog gets the wish at the tapped index, false, the index itself and a
            // background picked by getTagBackground, so neighbouring tags cycle through three
            // colours.
            detailDialog = new WishDetailDialog(this, wishList.get
                    (position), false, position, getTagBackground(position));
            // position is captured from the tap, while i and blessType come from the dialog and
            // are passed on unchanged.
            detailDialog.setCallback(new WishDetailDialog.WishCallback() {
                @Override
                public void onWishAction(int i, int blessType) {
                    //设定位置和祝福
                    startBless(position, i, blessType);
                }
            });
            detailDialog.show();
        } catch (Exception exception) {
            ExCatch.catchUpLoad(exception);
        }
    }

    /**
     * 提交祝福
     */
    private void startBless(int position, int i, int blessType) {
        // Only blessType 1 posts a request; any other type is ignored. The task receives the wish
        // id first and i second, in the order doInBackground reads them.
        switch (blessType) {
            case 1:
                wishBlessTask = new PostWishZhuFu().executeOnExecutor(Executors.newCachedThreadPool(), wishList.get
                        (position).getId(), i);
                break;

            default:
                break;
        }
    }

    /**
     * 提交祝福之后的请求
     */
    private class PostWishZhuFu extends AsyncTask<Integer, Void, Integer> {
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask runs the
         * two steps in that order.
         */
        private String errorToast;  //错误信息
        private int position = 0;    //位置
        private int wishId;

        @Override
        protected Integer doInBackground(Integer... params) {
            wishId = params[0];
            // The second parameter is the dialog's i value, and onPostExecute later uses it as the
            // index into wishList.
            position = params[1];

            Integer result = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);

                // The request carries the wish id, the device id and an empty string.
                Object[] call = AppCallPost.commitWishBless(params[0], Utils.getDeviceId2(), "");
                dataHandle = dataHandle.appCallPost(call, new TypeToken<Integer>() {
                }.getType());
                // The boxed result is unboxed to int here; an exception on this path is reported
                // and makes the task return null.
                result = (int) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // With no error text, a result of 0 means the wish was already blessed, so it is
                // only marked as blessed. Any other value marks it and adds one to its count, so a
                // wish with BlessNum 4 shows 5 in the open dialog. Error text is shown as a toast
                // instead.
                if (TextUtils.isEmpty(errorToast)) {
                    if (integer == 0) {
                        showToast(getString(R.string.wish_zhufu_already));
                        wishList.get(position).setIsBless(1);
                        if (detailDialog != null) {
                            detailDialog.onBlessed(false, wishList.get(position).getBlessNum());
                        }
                    } else {
                        showToast(getString(R.string.wish_zhufu_success));
                        wishList.get(position).setIsBless(1);
                        wishList.get(position).setBlessNum(wishList.get(position).getBlessNum() + 1);
                        if (detailDialog != null) {
                            detailDialog.onBlessed(false, wishList.get(position).getBlessNum());
                        }
                    }
                } else {
                    showToast(errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * 刷新标签云，并启动列表自动滚动
     */
    private void setupTagCloud() {
        try {
            // A new adapter is created on each call because wishList may now point to a different
            // list object than the previous adapter holds.
            tagAdapter = new WishTagAdapter(wishList);
            mTagCloudView.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
            // The first call starts the auto-scroll with a 20 ms delay and a 40 ms period, and
            // makes the list consume all touches so the user cannot drag it. Later calls only pass
            // the new list to the existing task.
            if (timeTaskScroll == null) {
                timer = new Timer();
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                timeTaskScroll = new TimeTaskScroll(this, listView, wishList);
                timer.schedule(timeTaskScroll, 20, 40);
            } else
                timeTaskScroll.update(wishList);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                // Type 80 reloads the wishes from the server, which redraws the banner, cloud and
                // slots.
                case 80:
                    newWishingTask = new GetNewWishing().execute("");
                    break;
                // Only the in-memory counter changes, which affects the Nums checks in the
                // go-to-wish branch and in openWishingIfUnlocked.
                case 32://解锁计数加一
                    if (unlockResult != null) {
                        unlockResult.setNums(unlockResult.getNums() + 1);
                    }
                    break;
                case 25://分享
                    // The event content must be an Integer share type; anything else throws
                    // ClassCastException, which the catch below reports.
                    int type = (Integer) event.getContent();
                    new ShareManage().shareFromDialogNoDialog(this, type, 15, 0, new ShareManageAbstr() {
                    });
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Its result is not handled after the task finishes; the effect is that unlockResult and
     * unlockInfoLoaded are set from the background thread.
     */
    private class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {

        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            try {
                //按渠道获取解锁信息
                String channelId = ChannelUtil.getChannelOrDefault(WishTreeActivity.this, "fy100000");
                DtoUnLockResult dtoUnLockResult = null;
                DataHandle<DtoUnLockResult> dataHandle = new DataHandle<>(new DtoUnLockResult());

                Object[] call = AppCallPost.GetUnlockInfo(channelId);
                dataHandle = dataHandle.appCallPost(call, new TypeToken<DtoUnLockResult>() {
                }.getType());
                dtoUnLockResult = dataHandle.getResult();
                unlockResult = dtoUnLockResult;
                //无错误信息则视为加载成功
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                    // unlockInfoLoaded stays false when an error toast came back, and go-to-wish
                    // then skips the unlock check entirely.
                    unlockInfoLoaded = true;
                }

                return unlockResult;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

    }

    /**
     * Null until GetUnlockInfoPost finishes; Nums is raised by event 32 and UnLockStatus is set to
     * 1 after a successful module unlock.
     */
    private DtoUnLockResult unlockResult;
    /**
     * Picking an option hands the chosen position to onUnlockChosen; dismissing by a touch outside
     * goes to openWishingIfUnlocked.
     */
    private void showLikeDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showAppraiseDialog(this, getString(R.string.like_wish), new DialogManage.OnBtnTypeListener
                () {
            @Override
            public void onClick(int position) {
                onUnlockChosen(position);
            }
        }).setCanceledListener(new CanceledOnTouchOutsideInterf() {
            @Override
            public void CanceledListener() {
                openWishingIfUnlocked();
            }
        });
    }
    private void onUnlockChosen(int position) {
        try {
            //点应用商店
            if (position == 10) {
                // Position 10 opens this app's store page and posts unlock type 2; any other
                // position starts a quick share and posts type 1.
                PackageJudgeUtil.openMarketDetails(this, DeviceConfig.getPackageName(this), null);//跳转到应用商店
                //解锁
                moduleUnlockTask = new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
            }
            else {
                new ShareManage().shareQuick(this, new ShareManageAbstr() {
                });
                //解锁
                moduleUnlockTask = new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * 提交模块解锁
     */
    private class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                Boolean dtoUnLockResult = false;
                DataHandle<Boolean> dataHandle = new DataHandle<>(dtoUnLockResult);

                // Sends the device id, the constant 1 and the chosen unlock type.
                Object[] call = AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 1, params[0]);
                dataHandle = dataHandle.appCallPost(call, new TypeToken<Boolean>() {
                }.getType());
                dtoUnLockResult = dataHandle.getResult();
                //解锁成功则更新解锁状态
                if (dtoUnLockResult && unlockResult != null) {
                    unlockResult.setUnLockStatus(1);
                }
                return dtoUnLockResult;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }
    private void openWishingIfUnlocked() {
        // Opens WishingActivity only while unlock info exists and Nums is below 9. For example, a
        // dismissed dialog with Nums 5 or 7 still opens the screen, while Nums 9 or more stays on
        // this one.
        if (unlockResult != null && unlockResult.getNums() < 9)
            startActivity(new Intent(this, WishingActivity.class));
    }

    public void setupBanner(List<WishTreeBean> wishTreeBeans) {
        try {
            String names = "";
            List<String> data = new ArrayList<>();
            for (int i = 0; i < wishTreeBeans.size(); i++) {
                // Each entry is the time from index 11 up to, but not including, the last three
                // characters, then the name and a fixed suffix. Names longer than 4 characters are
                // cut to their first 4 and marked with "*". For a 19-character time shaped like
                // "yyyy-MM-dd HH:mm:ss", substring(11, 16) keeps the hour and minute.
                if (wishTreeBeans.get(i).getName().length() > 4) {
                    names = wishTreeBeans.get(i).getTime().substring(11, wishTreeBeans.get(i).getTime().length() - 3) + "  " + wishTreeBeans.get(i).getName().substring(0, 4) + "*许下一个愿望";
                } else {
                    names = wishTreeBeans.get(i).getTime().substring(11, wishTreeBeans.get(i).getTime().length() - 3) + "  " + wishTreeBeans.get(i).getName() + "许下一个愿望";
                }
                data.add(names);
            }
            bannerView.setDatas(data);
            // Every banner item opens SearchActivity; the item text and position are not used.
            bannerView.setItemOnClickListener((item, position) -> openSearch(item, position));
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void openSearch(String item, int position) {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }


    /**
     * 根据位置，获取标签的背景颜色
     */
    private int getTagBackground(int position) {
        // Cycles blue, yellow, red by position modulo 3; for example, position 4 gives remainder
        // 1, which is yellow. A negative position gives a negative remainder, so it falls through
        // to red.
        int type = position % 3;
        if (type == 0) {
            return R.drawable.wish_tag_blue_bg;
        } else if (type == 1) {
            return R.drawable.wish_tag_yellow_bg;
        } else {
            return R.drawable.wish_tag_red_bg;
        }
    }
}
