/*
 * Shows one lamp-lighting item passed in through the Intent, lets the user pick a duration, a
 * receiver name and a blessing, and submits the order. onCreate binds views and registers with
 * EventBus. initData then reads the item, coupon and record extras, bindLightData fills the screen
 * and the price list, and a switch-set request decides whether the confirm button shows.
 * Confirming either submits a zero-price coupon order at once, or passes through a payment dialog
 * and a fresh switch-set fetch in GetWeChatPayWay before handing the order to a payment web page
 * or to LightOrderPresenter. The price list inside lightItem is shared by the duration adapter,
 * selectPrice and submitOrder through its selected flags, and EventBus messages of types 324, 325
 * and 320 update the price or close the screen.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.LightOrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.adapter.LightDurationAdapter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both presenter view callbacks: onOrderResult for LightOrderPresenter and
 * showSwitchSet for SystemSwitchSetPresenter.
 */
public class LightEditActivity extends BaseActivity implements ILightOrderV, ISystemSwitchSetV {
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
    @Bind(R.id.light_pic)
    ImageView mLightPic;
    @Bind(R.id.light_name)
    TextView mLightName;
    @Bind(R.id.light_des_first)
    TextView mLightDesFirst;
    @Bind(R.id.light_des)
    TextView mLightDes;
    @Bind(R.id.light_price)
    TextView mLightPrice;
    @Bind(R.id.price_unit)
    TextView mLightPriceUnit;
    @Bind(R.id.light_price_layout)
    LinearLayout mLightPriceLayout;
    @Bind(R.id.light_bless_des)
    TextView mLightBlessTv;
    @Bind(R.id.light_layout)
    RelativeLayout mLightLayout;
    @Bind(R.id.light_eidt_receiver)
    EditText mLightReceiver;
    @Bind(R.id.light_eidt_qifu)
    TextView mLightEidtQifu;
    @Bind(R.id.light_eidt_qifu_content)
    EditText mLightEidtQifuContent;
    @Bind(R.id.light_eidt_check)
    ImageView mLightEidtCheck;
    @Bind(R.id.light_eidt_niming)
    LinearLayout mLightEidtNiming;
    @Bind(R.id.light_edit_confirm)
    Button mLightEditConfirm;
    @Bind(R.id.light_secret_checkbox)
    ImageView mLightSecretCheckbox;
    @Bind(R.id.light_secret_tip)
    TextView mLightSecretTip;
    @Bind(R.id.light_activity_des)
    TextView mLightActivityDes;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.kysAdPic)
    ImageView kysAdPic;
    @Bind(R.id.pic_url2)
    ImageView picUrl2;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.temple_mien_layout)
    LinearLayout mTempleMienLayout;

    /**
     * Handle to the background ad-image fetch started at the end of initData.
     */
    private AsyncTask adPicTask;

    /**
     * Built over the same list object that bindLightData filled, so the selected flags it shows
     * are the ones selectPrice sets and submitOrder reads.
     */
    private LightDurationAdapter durationAdapter;
    private LightItemInfoBean lightItem;
    private LightCouponBean lightCoupon;
    private LightRecordBean lightRecord;
    private MeritOwnerBean meritOwner;
    /**
     * Set by bindLightData when a valid coupon was passed in; from then on the price list is one
     * zero-price entry, showSwitchSet leaves the confirm button alone, and confirming skips the
     * payment dialog.
     */
    private boolean hasCoupon = false;
    /**
     * Set to the opposite of hasCoupon by submitOrder; the type-325 handler opens the lamp page
     * only while it is true, then clears it.
     */
    private boolean waitingPayResult = false;
    /**
     * 1 or 2, set by the payment dialog option and forwarded to PayWebViewActivity as pay_type.
     */
    private int payType;
    private GCDialogNew payDialog;
    @Bind(R.id.adPic_url1)
    ImageView adPicUrl1;
    @Bind(R.id.adPic_url2)
    ImageView adPicUrl2;
    @Bind(R.id.adPic_url3)
    ImageView adPicUrl3;
    /**
     * Non-empty ad URLs from lightItem, kept in 1, 2, 3 order; the image pager receives the whole
     * list plus a start position.
     */
    private ArrayList<String> adPicUrls;

    private String logTag = "LightEditActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_edit, false);
        // Binding must come before initView and initData, which read and style the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // The watcher is added after initData, so a blessing restored by bindLightData does not
        // raise the length toast at launch.
        addWishLengthWatcher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops EventBus from delivering
        // messages to the destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Title icons, text and divider are hidden; the confirm button stays hidden until
        // bindLightData finds a coupon or showSwitchSet allows payment.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mLightEditConfirm.setVisibility(View.GONE);
        mAppTitleLayout.setBackgroundColor(Color.parseColor("#BF7435"));
        mTitleView.setVisibility(View.GONE);
        mTitleName.setTextColor(getResources().getColor(R.color.black));
        // The status bar spacer gets full width and a height equal to the status bar height.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        mTitleName.setText(getString(R.string.lighter_detail_title));
        String mSecrectTip = getString(R.string.is_agree_protocol);
        // The colored span runs from offset 5 to the end of the agreement text.
        mLightSecretTip.setText(TextViewUtil.getColorSpannable(mSecrectTip, 5, mSecrectTip.length(), ContextCompat.getColor(this, R.color.color_ffccad52)));
        // Agreement starts ticked, so the confirm check in onViewClicked passes unless the user
        // unticks it.
        mLightSecretCheckbox.setSelected(true);
    }

    private LightOrderPresenter orderPresenter;

    private SystemSwitchSetPresenter switchSetPresenter;

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // adPicUrls must exist before bindLightData runs, because it appends the ad URLs to
            // it.
            adPicUrls = new ArrayList<>();
            // Any of the three extras may be absent: a null item with a valid coupon takes the
            // coupon-only branch of bindLightData, and a null record leaves fromLightOfferId at 0
            // in submitOrder.
            lightItem = (LightItemInfoBean) getIntent().getSerializableExtra("light_pay_item");
            lightCoupon = (LightCouponBean) getIntent().getSerializableExtra("light_pay_coupon");
            lightRecord = (LightRecordBean) getIntent().getSerializableExtra("light_renewal");
            bindLightData();
            // Created after bindLightData, so hasCoupon is already decided when showSwitchSet
            // checks it and returns early for coupon orders.
            switchSetPresenter = new SystemSwitchSetPresenter(this, this);
            switchSetPresenter.loadData();
            // 设置EditText的最大长度
            mLightReceiver.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            // The 50-character limit matches the check in addWishLengthWatcher.
            mLightEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            // The adapter receives the item's own price list, including any coupon entry that
            // replaced the parsed durations.
            durationAdapter = new LightDurationAdapter(this, lightItem.getPriceList());

            RecyclerViewManage rvManage = new RecyclerViewManage(this);
            rvManage.setupPlainList(mSuperRecyclerview, durationAdapter, rvManage.createGridLayoutManager(1, 3));
            // Prefills the receiver with the stored real name; without one the field takes focus
            // so the user can type a name.
            if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getRealName()))
                mLightReceiver.setText(MainApplication.userInfo.getRealName());
            else
                mLightReceiver.requestFocus();
            // The ad fetch runs on a newly created cached thread pool, off the main thread.
            adPicTask = new GetKysAdPic().executeOnExecutor(Executors.newCachedThreadPool(), new Void[]{});
        } catch (Exception ex) {
            // Any failure in these steps, such as a non-numeric price field in bindLightData, is
            // reported through ExCatch and skips the remaining setup.
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Fetches the switch-set bean for this app's channel in the background, then on the main
     * thread loads its kysAdPic URL into the ad view with rounded corners.
     */
    private class GetKysAdPic extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        protected SystemSwitchSetBean doInBackground(Void... paramArrayOfPools) {
            // The literal is the default channel code handed to ChannelUtil.
            String chanelCode = ChannelUtil.getChannelOrDefault(LightEditActivity.this, "fy100000");
            DataHandle<SystemSwitchSetBean> handler = new DataHandle<>(new SystemSwitchSetBean());

            return handler.appCallPost(AppCallPost.getUserSwitchSetV2(chanelCode), new TypeToken<SystemSwitchSetBean>() {
            }.getType()).getResult();
        }

        protected void onPostExecute(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            Log.e(logTag, result.toString());
            // Only a non-null, non-empty URL is loaded; otherwise the ad view keeps what the
            // layout gave it.
            if (result.getKysAdPic() != null && !result.getKysAdPic().equals("")) {
                ImageLoadingManage.loadCenterCrop(LightEditActivity.this, result.getKysAdPic(), kysAdPic, new GlideRoundTransform(LightEditActivity.this, 5));
            }
        }
    }

    /**
     * 提交点灯订单
     *
     * @param intPayWay 1-微信，2-支付宝
     * @param appPayWay 1-WebView，其他-原生
     */
    private void submitOrder(int intPayWay, int appPayWay) {
        try {
            OrderLightPostBean order = new OrderLightPostBean();
            String toName = mLightReceiver.getText().toString();
            String blessContent = mLightEidtQifuContent.getText().toString();
            // With anonymous ticked, the receiver name is sent blank whatever was typed.
            if (mLightEidtCheck.isSelected())
                toName = "";
            // Scans the price list for the selected entry; if several are flagged the last wins,
            // and if none is, days stays 0. Example: durations of 30, 90 and 365 days with index 1
            // selected give lightTime 90.
            int lightTime = 0;
            for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                if (lightItem.getPriceList().get(i).isSelected()) {
                    lightTime = lightItem.getPriceList().get(i).getLightTime();
                }
            }
            // An empty blessing falls back to the first recommendation that bindLightData parsed.
            if (TextUtils.isEmpty(blessContent)) {
                if (lightItem.getBlessRecom() != null && lightItem.getBlessRecom().size() > 0)
                    blessContent = lightItem.getBlessRecom().get(0);
            }
            order.setBlessContents(blessContent);
            order.setToUserName(toName);
            // Defaults are an empty coupon number and offer id 0; a record replaces the offer id
            // and a coupon replaces the number below.
            order.setCouponNo("");
            order.setFromLightOfferId(0);
            order.setDays(lightTime);
            order.setLightHouseId(lightItem.getId());
            if (lightRecord != null) {
                order.setFromLightOfferId(lightRecord.getId());
            }
            if (hasCoupon) {
                order.setCouponNo(lightCoupon.getCouponNo());
                // A coupon of type 200 also marks the order with from-type 3; onOrderResult treats
                // type 100 separately.
                if (lightCoupon.getTypeId() == 200)
                    order.setFromTypeId(3);
            }
            // Both branches below run the same steps, and both set waitingPayResult to the
            // opposite of hasCoupon.
            if (intPayWay == 2) {
                waitingPayResult = !hasCoupon;
                // appPayWay 1 sends the order to the web payment page and closes this screen; any
                // other value submits through the presenter.
                if (appPayWay == 1) {
                    String userCode = "";
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.processName)) {
                        // Takes at most the first 20 characters of the token. Base64.DEFAULT
                        // wraps its output with a trailing newline.
                        String userId = MainApplication.processName.substring(0, Math.min(20, MainApplication.processName.length()));
                        // Example: a processName of "abc" and a user code of "U9" give "abcU9"
                        // before encoding; when not logged in or processName is empty, "u" is sent
                        // as an empty string.
                        userCode = userId + MainApplication.userInfo.getCode();
                        userCode = Base64.encodeToString(userCode.getBytes(), Base64.DEFAULT);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("u", userCode);
                    // The pay way goes under recharegTypeId, and the whole order bean goes as JSON
                    // under lightInfo.
                    params.put("recharegTypeId", "" + intPayWay);
                    params.put("templeId", "" + lightItem.getTempleId());
                    params.put("lightInfo", new Gson().toJson(order));
                    // The value 320 passed here is the same number that makes this activity finish
                    // when it arrives as an EventBus message.
                    LightPayWebActivity.startPayPage(this, HttpConstant.APP_TO_PAY_URL, 320, params, "", true);
                    finish();
                } else {
                    // Kept in orderPresenter so the type-325 handler can read its order later; the
                    // outcome arrives in onOrderResult.
                    orderPresenter = new LightOrderPresenter(this, this);
                    orderPresenter.submitOrder(intPayWay, lightItem.getTempleId(), order, Utils.getDeviceId2());
                }
            } else {
                // Coupon orders arrive here with intPayWay 0 and appPayWay 0, so they take the
                // presenter path below.
                if (hasCoupon)
                    waitingPayResult = false;
                else
                    waitingPayResult = true;
                if (appPayWay == 1) {
                    String userCode = "";
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.processName)) {
                        // Builds the user code the same way as the Alipay branch.
                        String userId = MainApplication.processName.substring(0, Math.min(20, MainApplication.processName.length()));
                        userCode = userId + MainApplication.userInfo.getCode();
                        userCode = Base64.encodeToString(userCode.getBytes(), Base64.DEFAULT);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("u", userCode);
                    params.put("recharegTypeId", "" + intPayWay);
                    params.put("templeId", "" + lightItem.getTempleId());
                    params.put("lightInfo", new Gson().toJson(order));
                    LightPayWebActivity.startPayPage(this, HttpConstant.APP_TO_PAY_URL, 320, params, "", true);
                    finish();
                } else {
                    orderPresenter = new LightOrderPresenter(this, this);
                    orderPresenter.submitOrder(intPayWay, lightItem.getTempleId(), order, Utils.getDeviceId2());
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 添加祝愿语输入监听
     */
    private void addWishLengthWatcher() {
        try {
            mLightEidtQifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The length filter caps the text at 50 characters, so the toast appears after
                    // any edit that leaves the field full.
                    if (mLightEidtQifuContent.getText().toString().length() >= 50) {
                        showToast(getString(R.string.donate_wish_content_length_limit));
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 绑定点灯数据
     */
    private void bindLightData() {
        // With an item, the screen is filled from it; without one, it is filled only when a valid
        // coupon is present and otherwise keeps the layout defaults.
        if (lightItem != null) {
            mView.setVisibility(View.VISIBLE);
            mTempleMienLayout.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadCenterCrop(this, lightItem.getPicUrl1(), mLightPic, new GlideRoundTransform(this, 4));
            if (!TextUtils.isEmpty(lightItem.getTitle()))
                mLightName.setText(lightItem.getTitle());
            if (!TextUtils.isEmpty(lightItem.getTags()))
                mLightDes.setText(lightItem.getTags());
            if (!TextUtils.isEmpty(lightItem.getContents()))
                mLightDesFirst.setText(lightItem.getContents());
            // Ensures there is a list to append to; durations parsed below are added after any
            // entries the item already carried.
            if (lightItem.getPriceList() == null)
                lightItem.setPriceList(new ArrayList<LightItemPriceBean>());

            // Each non-empty ad URL is both shown and added to adPicUrls in the order 1, 2, 3.
            if (!TextUtils.isEmpty(lightItem.getAdPicUrl1())) {
                adPicUrls.add(lightItem.getAdPicUrl1());
                ImageLoadingManage.loadCenterCrop(this, lightItem.getAdPicUrl1(), adPicUrl1, new GlideRoundTransform(this, 5));
            }
            if (!TextUtils.isEmpty(lightItem.getAdPicUrl2())) {
                adPicUrls.add(lightItem.getAdPicUrl2());
                ImageLoadingManage.loadCenterCrop(this, lightItem.getAdPicUrl2(), adPicUrl2, new GlideRoundTransform(this, 5));
            }
            if (!TextUtils.isEmpty(lightItem.getAdPicUrl3())) {
                adPicUrls.add(lightItem.getAdPicUrl3());
                ImageLoadingManage.loadCenterCrop(this, lightItem.getAdPicUrl3(), adPicUrl3, new GlideRoundTransform(this, 5));
            }

            // priceMemo holds entries split by ';' and fields split by ','; field 0 is days, field
            // 1 is price, and any later field becomes the description, the last one winning.
            // Example: "30,99,promo;365,888" gives 30 days at 99 with "promo" and 365 days at 888.
            // A non-numeric day or price throws, ending the binding.
            String[] prices = lightItem.getPriceMemo().split(";");
            for (int i = 0; i < prices.length; i++) {
                String[] priceProps = prices[i].split(",");
                if (priceProps != null && priceProps.length > 0) {
                    LightItemPriceBean priceObj = new LightItemPriceBean();
                    for (int j = 0; j < priceProps.length; j++) {
                        if (j == 0)
                            priceObj.setLightTime(Integer.valueOf(priceProps[j]));
                        else if (j == 1)
                            priceObj.setPrice(Integer.valueOf(priceProps[j]));
                        else
                            priceObj.setDes(priceProps[j]);
                    }
                    lightItem.getPriceList().add(priceObj);
                }
            }
            // A coupon counts only if it is non-null, has id >= 0 and a non-empty number; it
            // discards the parsed durations and leaves one selected zero-price entry for the
            // coupon's days.
            if (lightCoupon != null && lightCoupon.getId() >= 0 && !TextUtils.isEmpty(lightCoupon.getCouponNo())) {
                lightItem.getPriceList().clear();
                LightItemPriceBean priceObj = new LightItemPriceBean();
                priceObj.setSelected(true);
                priceObj.setDes("");
                priceObj.setPrice(0);
                priceObj.setLightTime(lightCoupon.getDays());
                lightItem.getPriceList().add(priceObj);
                hasCoupon = true;
                mLightEditConfirm.setVisibility(View.VISIBLE);
            }
            // picUrl2 is loaded with Glide through a URL from RefererManage.buildRefererUrl rather
            // than through ImageLoadingManage.
            if (!(lightItem.getPicUrl2() == null || lightItem.getPicUrl2().equals(""))) {
                Glide.with(this).load(RefererManage.buildRefererUrl(lightItem.getPicUrl2())).into(picUrl2);
            }
            // Default selection is the only entry, or the second entry when there are several;
            // with three durations, index 1 is selected and its price shown.
            if (lightItem.getPriceList().size() == 1) {
                lightItem.getPriceList().get(0).setSelected(true);
                selectPrice(0);
            } else {
                lightItem.getPriceList().get(1).setSelected(true);
                selectPrice(1);
            }
            // The first ';' segment of blessContents is the heading and the rest are
            // recommendations. Example: "Heading;Wish A;Wish B" gives heading "Heading" and
            // recommendations "Wish A" and "Wish B". A string of only separators such as ";;"
            // splits into an empty array and returns here, so no recommendations are set and no
            // earlier blessing is restored.
            String[] blessDetail = lightItem.getBlessContents().split(";");
            if (blessDetail == null || blessDetail.length == 0)
                return;
            List<String> blessDetails = Arrays.asList(blessDetail);
            if (blessDetails.size() > 0) {
                String title = blessDetails.get(0);
                // An empty heading, as when the string starts with ';', hides the heading label.
                if (!TextUtils.isEmpty(title))
                    mLightBlessTv.setText(title);
                else
                    mLightBlessTv.setVisibility(View.GONE);
            }
            List<String> blessRecoms = blessDetails.subList(1, blessDetails.size());
            lightItem.setBlessRecom(blessRecoms);

            // When a record was passed, its earlier blessing is put back into the editable field.
            if (lightRecord != null) {
                mLightEidtQifuContent.setText(lightRecord.getBlessContents());
            }
        } else {
            // Coupon without an item: the temple sections are hidden, fixed texts are shown, and a
            // fresh item is built with one zero-price entry and recommendations from a
            // string-array resource.
            if (lightCoupon != null && lightCoupon.getId() >= 0 && !TextUtils.isEmpty(lightCoupon.getCouponNo())) {
                mView.setVisibility(View.GONE);
                picUrl2.setVisibility(View.GONE);
                mTempleMienLayout.setVisibility(View.GONE);
                mLightName.setText(getString(R.string.su_you_deng));
                mLightDesFirst.setVisibility(View.GONE);
                mLightDes.setText(getString(R.string.su_you_deng_tip));
                mLightBlessTv.setText(getString(R.string.su_you_deng_content));
                lightItem = new LightItemInfoBean();
                LightItemPriceBean priceObj = new LightItemPriceBean();
                priceObj.setSelected(true);
                priceObj.setDes("");
                priceObj.setPrice(0);
                priceObj.setLightTime(lightCoupon.getDays());
                lightItem.getPriceList().add(priceObj);
                String[] wishes = getResources().getStringArray(R.array.su_you_deng_wish);
                List<String> blessRecoms = new ArrayList<>();
                for (int i = 0; i < wishes.length; i++) {
                    blessRecoms.add(wishes[i]);
                }
                lightItem.setBlessRecom(blessRecoms);
                hasCoupon = true;
                mLightEditConfirm.setVisibility(View.VISIBLE);
                // Selecting the single entry shows price 0.
                selectPrice(0);
            }
        }

    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.light_eidt_qifu, R.id.light_eidt_niming, R.id.light_edit_confirm,
            R.id.light_secret_checkbox, R.id.light_secret_tip, R.id.adPic_url1, R.id.adPic_url2, R.id.adPic_url3})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_name:
                    finish();
                    break;
                case R.id.adPic_url1:
                    // The position refers to adPicUrls, which holds only the non-empty ad URLs in
                    // order.
                    Common.openImagePagerWithName(this, 0, adPicUrls, true, false);
                    break;
                case R.id.adPic_url2:
                    Common.openImagePagerWithName(this, 1, adPicUrls, true, false);
                    break;
                case R.id.adPic_url3:
                    Common.openImagePagerWithName(this, 2, adPicUrls, true, false);
                    break;
                case R.id.light_secret_tip:
                    // The agreement URL is the constant with the channel code appended.
                    String url = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                    CommonWebActivity.startWeb(this, getString(R.string.user_protocol), url, url, false, false);
                    break;
                case R.id.light_eidt_qifu:
                    // 祝愿语
                    showWishDialog();
                    break;
                case R.id.light_edit_confirm:
                    String toName = mLightReceiver.getText().toString();
                    String blessContent = mLightEidtQifuContent.getText().toString();
                    boolean isHideName = mLightEidtCheck.isSelected();
                    // Checks run in order, the agreement tick and then a receiver name unless
                    // anonymous; each failure shows a toast and returns without submitting.
                    if (!mLightSecretCheckbox.isSelected()) {
                        showToast(getString(R.string.not_agree_protocol_tip));
                        return;
                    }

                    if (TextUtils.isEmpty(blessContent)) {
                        if (lightItem.getBlessRecom() != null && lightItem.getBlessRecom().size() > 0) {
                            String str = lightItem.getBlessRecom().get(0);
                        }
                    }
                    if (!isHideName && TextUtils.isEmpty(toName)) {
                        showToast(getString(R.string.lighter_name_not_null));
                        return;
                    }

                    // Coupon orders disable the button until onResume enables it again, then
                    // submit with pay way 0; isZhcPackage builds go straight to pay way 2 through
                    // the presenter; other builds choose in the dialog.
                    if (hasCoupon) {
                        mLightEditConfirm.setEnabled(false);
                        submitOrder(0, 0);
                    } else {
                        if (PackageJudgeUtil.isZhcPackage(this)) {
                            submitOrder(2, 0);
                        } else {
                            showPayTypeDialog();
                        }
                    }
                    break;
                case R.id.light_eidt_niming:
                    // Both toggles only flip the selected state; the confirm handler and
                    // submitOrder read it later.
                    mLightEidtCheck.setSelected(!mLightEidtCheck.isSelected());
                    break;
                case R.id.light_secret_checkbox:
                    mLightSecretCheckbox.setSelected(!mLightSecretCheckbox.isSelected());
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 订单提交结果
     */
    @Override
    public void onOrderResult(boolean isSuccess, String message, OrderResultBean orderBean) {
        try {
            if (isSuccess) {
                if (hasCoupon) {
                    // A type-100 coupon opens the lamp page for the new order id; other coupons
                    // show a toast and open LightMyRecordActivity. Both post a type-320 message,
                    // which this activity's own handler answers by finishing.
                    if (lightCoupon.getTypeId() == 100) {
                        String url = HttpConstant.LAMP_VIEW_URL + orderBean.getOtherId();
                        // replace inserts the channel code after every "p=" in the URL; with
                        // channel "c1", "base?p=&id=7" becomes "base?p=c1&id=7".
                        url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(this));
                        WebCommonActivity.openWebPage(this, getString(R.string.my_light), url, true, false);
                        EventBus.getDefault().post(new EventBusMessage(320));
                    } else {
                        Toast.makeText(this, getString(R.string.user_su_you_deng_success), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LightMyRecordActivity.class));
                        EventBus.getDefault().post(new EventBusMessage(320));
                    }
                } else {
                    // Paid orders open PayWebViewActivity with the payment payload, temple id and
                    // chosen pay type; this screen stays open until a type-325 or type-320 message
                    // closes it.
                    startActivity(new Intent(LightEditActivity.this, PayWebViewActivity.class)
                            .putExtra("data", orderBean.getPayResult())
                            .putExtra("templeId", orderBean.getTempleId())
                            .putExtra("pay_type", payType));
                }
                // payDialog is null when the dialog was never shown, as on the coupon and
                // isZhcPackage paths.
                if (payDialog != null)
                    payDialog.dismissDialog();
            } else {
                showToast(getString(R.string.create_order_fail));
            }
        } catch (Exception ex) {
            // An exception while handling the result is reported and also shown to the user as a
            // failed order.
            ExCatch.catchUpLoad(ex);
            showToast(getString(R.string.create_order_fail));
        }
    }

    /**
     * 处理支付方式
     */
    private void showPayTypeDialog() {
        try {
            // Each pay option records payType, starts GetWeChatPayWay with 1 or 2 to fetch the
            // switch set again, and closes the dialog; the order is submitted in that task's
            // onPostExecute.
            payDialog = new GCDialogNew(this, R.style.PoolBottomDialog2)
                    .loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payType = 1;
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                            payDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.pay_alipay_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //支付宝
                            payType = 2;
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                            payDialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.pay_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消
                            payDialog.cancel();
                        }
                    });
            LinearLayout pay_wechat_layout = (LinearLayout) payDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout pay_alipay_layout = (LinearLayout) payDialog.findViewById(R.id.pay_alipay_layout);
            // Each option is hidden unless the switch set has loaded and its pay option value
            // passes that option's check; if loading failed, both options are hidden.
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null || !UserTypeUtil.isShanZhiShiOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                pay_wechat_layout.setVisibility(View.GONE);
            }
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null || !UserTypeUtil.isMasterOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                pay_alipay_layout.setVisibility(View.GONE);
            }
            Window window = payDialog.getWindow();
            window.getAttributes();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and pinned to the bottom edge, centred horizontally.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
            payDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWishDialog() {
        try {
            wishDialog = new GCDialogNew(this)
                    .loadLayout(R.layout.gcdialog_donate_wish_choose)
                    .setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            wishDialog.dismissDialog();
                        }
                    });
            // The list shows lightItem's recommendations; picking one replaces the blessing text,
            // moves the cursor to its end and closes the dialog.
            SuperRecyclerView recyclerView = (SuperRecyclerView) wishDialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage manage = new RecyclerViewManage(this);
            List<String> items = lightItem.getBlessRecom();
            SuperBaseAdapter<String> suggestAdapter = new DonattionWishAdapter(this, items);
            manage.setupPlainList(recyclerView, suggestAdapter, manage.createLinearLayoutManager(1));
            // The cast means the list's parent in the dialog layout is a LinearLayout;
            // WRAP_CONTENT sizes the list to its items.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
            suggestAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int pos) {
                    try {
                        String data = (String) item;
                        mLightEidtQifuContent.setText(data);
                        if (!TextUtils.isEmpty(data))
                            mLightEidtQifuContent.setSelection(data.length());
                        wishDialog.dismissDialog();
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });
            wishDialog.show();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 选择点灯时间与价格
     */
    private void selectPrice(int pos) {
        try {
            if (lightItem.getPriceList() == null)
                lightItem.setPriceList(new ArrayList<LightItemPriceBean>());
            // With no entries there is nothing to show, so the labels keep their text.
            if (lightItem.getPriceList().size() <= 0)
                return;
            // An out-of-range position falls back to index 0, which is valid because the list is
            // non-empty here; for example, position 1 on a single-entry list selects entry 0.
            if (pos >= lightItem.getPriceList().size()) {
                selectPrice(0);
                return;
            }
            LightItemPriceBean priceObj = lightItem.getPriceList().get(pos);
            if (priceObj == null)
                return;
            // Clearing every flag first leaves exactly one entry selected, which is what the scan
            // in submitOrder looks for.
            for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                lightItem.getPriceList().get(i).setSelected(false);
            }
            priceObj.setSelected(true);
            mLightPrice.setText(String.valueOf(priceObj.getPrice()));
            // The description is replaced only by a non-empty one; otherwise the previous text
            // stays.
            if (!TextUtils.isEmpty(priceObj.getDes())) {
                mLightActivityDes.setText(priceObj.getDes());
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 响应EventBus消息
     *
     * @param message 订阅的消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Type 324 must carry a LightItemPriceBean; only the price and description labels are
            // updated here, not the selected flags.
            if (message.getType() == 324) {
                LightItemPriceBean priceBean = (LightItemPriceBean) message.getContent();
                mLightPrice.setText(String.valueOf(priceBean.getPrice()));
                if (!TextUtils.isEmpty(priceBean.getDes())) {
                    mLightActivityDes.setText(priceBean.getDes());
                }
            } else if (message.getType() == 325) {
                // The lamp page opens only for a paid order still awaiting its result whose order
                // has a pay result with code 0; in every case the flag is cleared and the screen
                // closes.
                if (waitingPayResult) {
                    if (orderPresenter != null) {
                        OrderResultBean order = orderPresenter.getOrder();
                        if (order != null && order.getPayResult() != null && order.getPayResultCode() == 0)
                            try {
                                String url = HttpConstant.LAMP_VIEW_URL + order.getOtherId();
                                url = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(this));
                                WebCommonActivity.openWebPage(this, getString(R.string.my_light), url, true, false);
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                    }
                }
                waitingPayResult = false;
                finish();
            } else if (message.getType() == 320) {
                finish();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the confirm button again after the coupon path disabled it during submission.
        mLightEditConfirm.setEnabled(true);
    }


    /**
     * Kept in a field so the close button and item clicks can dismiss the dialog.
     */
    private GCDialogNew wishDialog;
    private AsyncTask payWayTask;

    @Override
    public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean setBean, String message) {
        try {
            // Coupon orders keep the confirm button that bindLightData made visible.
            if (hasCoupon)
                return;
            // Hidden on failure, on a null bean or when isOpenPay is not 1; shown only when
            // isAuthType accepts the pay option value, and otherwise left as it was.
            if (!isSuccess || setBean == null || setBean.getIsOpenPay() != 1) {
                if (mLightEditConfirm != null) {
                    mLightEditConfirm.setVisibility(View.GONE);
                }
            } else {
                if (UserTypeUtil.isAuthType(setBean.getPayOptionValue()) && mLightEditConfirm != null) {
                    mLightEditConfirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used by both dialog options: keeps the pay way from the first argument, fetches the switch
     * set for the channel, then submits with that option's app pay way.
     */
    private class GetWeChatPayWay extends AsyncTask<Integer, Void, SystemSwitchSetBean> {
        int payWay;

        protected SystemSwitchSetBean doInBackground(Integer... paramArrayOfPools) {
            // Written on the background thread and read in onPostExecute, which AsyncTask runs on
            // the main thread after doInBackground.
            payWay = paramArrayOfPools[0];
            String chanelCode = ChannelUtil.getChannelOrDefault(LightEditActivity.this, "fy100000");
            DataHandle<SystemSwitchSetBean> handler = new DataHandle<>(new SystemSwitchSetBean());

            return handler.appCallPost(AppCallPost.getUserSwitchSetV2(chanelCode), new TypeToken<SystemSwitchSetBean>() {
            }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean switchSetBean) {
            super.onPostExecute(switchSetBean);
            // Pay way 1 uses the bean's WeChat app pay way and any other uses its Alipay one; a
            // value of 1 sends the order to the web payment page, anything else to the presenter.
            if (payWay == 1)
                submitOrder(1, switchSetBean.getWxPayWay());
            else
                submitOrder(2, switchSetBean.getAliPayWay());

        }
    }
}
