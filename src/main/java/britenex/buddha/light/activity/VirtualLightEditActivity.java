/*
 * Screen where a user picks a duration and price for a virtual light, writes a blessing, names a
 * receiver, then pays and submits the offer. onCreate binds the views and registers with EventBus,
 * and initData then reads a LightHouseBean from the intent. initData parses that bean's price memo
 * into price items and its bless text into suggestions, then preselects a price. EventBus messages
 * update selectedPrice and daysTypeId while the user chooses. Confirm runs pay, whose presenter
 * callbacks check the balance and submit a payment of selectedPrice × 100. On success they call
 * submitOffer, which sends the form through OfferLight and, once the server returns code 0, opens
 * the record screen and closes this one.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoLightOfferFormBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.adapter.VirtualLightDurationAdapter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VirtualLightEditActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.tag_tv)
    TextView tagTv;
    @Bind(R.id.select_time_title)
    TextView selectTimeTitle;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView superRecyclerview;
    @Bind(R.id.virtual_light_img)
    ImageView virtualLightImg;
    @Bind(R.id.light_eidt_qifu_content)
    EditText mLightEidtQifuContent;
    @Bind(R.id.light_eidt_receiver)
    EditText mLightReceiver;
    /**
     * Price in the memo's whole units; pay compares it with available money divided by 100 and
     * submits it multiplied by 100.
     */
    private int selectedPrice = 0;
    /**
     * Sent as the form's daysTypeId; starts at 2 and is replaced by type-425 EventBus messages.
     */
    private int daysTypeId = 2;
    private GCDialogNew wishDialog;
    private LightHouseBean lightHouse;
    private VirtualLightDurationAdapter durationAdapter;
    private AsyncTask<Object, Void, DtoOrderResultBean> offerTask;
    private CapitalPayPresenter payPresenter;
    /**
     * Taken from the "light_renewal" extra; when present, its bless text fills the input and its
     * id is sent as fromLightOfferId.
     */
    private LightRecordBean lightRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_light_edit, true);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing "light_pay_item" extra or a malformed memo throws here; the catch reports it
        // and skips the rest of the setup.
        try {
            lightHouse = (LightHouseBean) getIntent().getSerializableExtra("light_pay_item");
            lightRecord = (LightRecordBean) getIntent().getSerializableExtra("light_renewal");
            titleName.setText(lightHouse.getTitle());
            tagTv.setText(lightHouse.getTitle());
            selectTimeTitle.setText(String.format(getString(R.string.select_virtual_light_title), lightHouse.getTitle()));
            ImageLoadingManage.loadCenterCrop(this, lightHouse.getPicUrl2(), virtualLightImg, new GlideRoundTransform(this, 0));
            // Caps the blessing input at 50 characters.
            mLightEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            parsePriceMemo();
            // Uses the same index that parsePriceMemo marks as selected: 0 when there is a single
            // price, otherwise 1. An empty list throws and lands in the catch.
            selectedPrice = lightHouse.getmPriceList().get(lightHouse.getmPriceList().size() == 1 ? 0 : 1).getPrice();
            durationAdapter = new VirtualLightDurationAdapter(this, lightHouse.getmPriceList(), lightHouse.getPicUrl3());
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            // The grid layout manager arguments 1 and 3 give the duration choices three columns.
            recyclerViewManage.setupPlainList(superRecyclerview, durationAdapter, recyclerViewManage.createGridLayoutManager(1, 3));
            // The receiver field is only prefilled when the logged-in user has a non-empty real
            // name; otherwise the user types it.
            if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getRealName()))
                mLightReceiver.setText(MainApplication.userInfo.getRealName());
            if(lightRecord!=null){
                mLightEidtQifuContent.setText(lightRecord.getBlessContents());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (offerTask != null) {
            // Cancelling keeps onPostExecute from running, so a finished offer cannot start
            // another activity after this one is destroyed.
            offerTask.cancel(true);
            offerTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Type 324 carries a LightItemPriceBean and updates the price, and a null item leaves
            // it unchanged. Type 425 carries an int that becomes daysTypeId. Other types are
            // ignored.
            if (message.getType() == 324) {
                LightItemPriceBean item = (LightItemPriceBean) message.getContent();
                if (item != null) {
                    selectedPrice = item.getPrice();
                }
            } else if (message.getType() == 425) {
                daysTypeId = (int) message.getContent();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Only creates the presenter and calls cancelPayment; the balance check and the payment itself
     * happen in the callbacks below when the presenter reports results.
     */
    private void pay() {
        payPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onUserResult(boolean isSuccess, String msg, CapitalUserBean capitalUserBean) {
                // Compares in the memo's units. For example, available money 5000 divided by 100
                // is 50, which covers a price of 30, so submitPayment receives 3000. A shortfall
                // shows a toast and opens the recharge screen instead.
                if ((capitalUserBean.getAvailableMoney() / 100) >= selectedPrice) {
                    if (selectedPrice >= 0) {
                        payPresenter.submitPayment(800, (selectedPrice * 100), 1, "", 1, 1, "");
                    }
                }else{
                    Toast.makeText(VirtualLightEditActivity.this,getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(VirtualLightEditActivity.this, RechargeHomeActivity.class));
                }
            }

            @Override
            public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean) {
                try {
                    if (isSuccess) {
                        // The offer is only submitted after a successful payment, and it carries
                        // the payment's consume id so the server can link the two.
                        submitOffer(capitalPayResultBean.getConsumeId());
                        Toast.makeText(VirtualLightEditActivity.this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean meritOwnerBean) {
            }

            @Override
            public void onPayError(boolean tag, String msg) {
            }
        });
        payPresenter.cancelPayment();
    }

    /**
     * Each ";"-separated memo entry becomes one price item. Its first ","-field is the light time
     * and its second is the price. Any later fields each set the description, so the last one
     * wins. For example, "30,10,a;90,25" gives items (30, 10, "a") and (90, 25). A non-numeric
     * time or price throws NumberFormatException, which initData catches.
     */
    private void parsePriceMemo() {
        if (lightHouse != null) {
            // Items are added to the existing list, or to a new one when it is null.
            if (lightHouse.getmPriceList() == null) {
                lightHouse.setmPriceList(new ArrayList<LightItemPriceBean>());
            }
            String[] priceList = lightHouse.getPriceMemo().split(";");
            for (int i = 0; i < priceList.length; i++) {
                String[] item = priceList[i].split(",");
                if (item != null && item.length > 0) {
                    LightItemPriceBean temp = new LightItemPriceBean();
                    for (int j = 0; j < item.length; j++) {
                        /*时长*/
                        if (j == 0) {
                            temp.setLightTime(Integer.valueOf(item[j]));
                        } /* 钱数 */
                        else if (j == 1) {
                            temp.setPrice(Integer.valueOf(item[j]));
                        } /*点灯描述*/
                        else {
                            temp.setDes(item[j]);
                        }
                    }
                    lightHouse.getmPriceList().add(temp);
                }
            }
            // The first ";"-part of the bless text is skipped. The remaining parts become the
            // suggested blessings, and a text with one part gives an empty list.
            String[] blessList = lightHouse.getBlessContents().split(";");
            if (blessList != null && blessList.length != 0) {
                List<String> list = Arrays.asList(blessList);
                if (list.size() > 0) {
                    String destiction = list.get(0);
                    TextUtils.isEmpty(destiction);
                }
                List<String> mBlessRecom = list.subList(1, list.size());
                lightHouse.setmBlessRecom(mBlessRecom);
                // Default selection: the only item when there is one, otherwise the second item.
                if (lightHouse.getmPriceList().size() == 1) {
                    lightHouse.getmPriceList().get(0).setSelected(true);
                    selectPrice(0);
                } else {
                    lightHouse.getmPriceList().get(1).setSelected(true);
                    selectPrice(1);
                }
            }
        }
    }

    private void showWishDialog() {
        try {
            wishDialog = new GCDialogNew(this)
                    .loadLayout(R.layout.gcdialog_donate_wish_choose)
                    .setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wishDialog.dismissDialog();
                        }
                    });
            SuperRecyclerView superRecyclerview = (SuperRecyclerView) wishDialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            List<String> mBlessRecom = lightHouse.getmBlessRecom();
            SuperBaseAdapter wishAdapter = new DonattionWishAdapter(this, mBlessRecom);
            recyclerViewManage.setupPlainList(superRecyclerview, wishAdapter, recyclerViewManage.createLinearLayoutManager(1));
            // The cast requires the list's parent to give it LinearLayout params; if it does not,
            // the ClassCastException is caught below and no dialog is shown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) superRecyclerview.getLayoutParams();
            // WRAP_CONTENT lets the dialog's list shrink to the number of suggestions.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            superRecyclerview.setLayoutParams(layoutParams);
            wishAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object obj, int position) {
                    try {
                        String wish = (String) obj;
                        mLightEidtQifuContent.setText(wish);
                        if (!TextUtils.isEmpty(wish)) {
                            // Moves the cursor to the end of the chosen text so the user can keep
                            // typing after it.
                            mLightEidtQifuContent.setSelection(wish.length());
                        }
                        wishDialog.dismissDialog();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            wishDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /*点灯*/
    private class OfferLight extends AsyncTask<Object, Void, DtoOrderResultBean> {
        @Override
        protected DtoOrderResultBean doInBackground(Object... params) {
            try {
                DataHandle<DtoOrderResultBean> dataHandle = new DataHandle<>(new DtoOrderResultBean());
                Object[] appCallPost = AppCallPost.OfferLight((int) params[0], (int) params[1], (String) params[2]);
                Type type = new TypeToken<DtoOrderResultBean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(appCallPost, type);
                return dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Only result code 0 counts as success; any other code leaves the user on this
                    // screen with no message.
                    if (result.getOrderResultCode() == 0) {
                        startActivity(new Intent(VirtualLightEditActivity.this, VirtualLightMyRecordActivity.class));
                        // The Handler is created on the main thread in onPostExecute. It posts
                        // event 320 one second after the record screen starts, and it still runs
                        // after this activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventBusMessage(320));
                            }
                        }, 1000);
                        VirtualLightEditActivity.this.finish();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /* 提交点灯信息 */
    private void submitOffer(int consumeID) {
        // A logged-out user is sent to login instead; the payment has already gone through at this
        // point. A null userInfo or lightHouse makes the method return silently.
        if (UserInfo.isLogin()) {
            if (MainApplication.userInfo != null && lightHouse != null) {
                DtoLightOfferFormBean lightForm = new DtoLightOfferFormBean();
                lightForm.setAddress("");
                lightForm.setBirthDay(MainApplication.userInfo.getBirthday());
                lightForm.setBlessContents(mLightEidtQifuContent.getText().toString());
                lightForm.setBlessTypeId(lightHouse.getId());
                lightForm.setBuddha("");
                /*不使用优惠券*/
                lightForm.setCouponNo("");
               /* 几天 */
                lightForm.setDaysTypeId(daysTypeId);
                lightForm.setCityId(MainApplication.userInfo.getCityId());
               /* 是否是续灯 */
                lightForm.setFromLightOfferId(0);
                if(lightRecord!=null){
                    lightForm.setFromLightOfferId(lightRecord.getId());
                }
                lightForm.setLightHouseId(lightHouse.getId());
                lightForm.setLightId(0);
                lightForm.setLightNo("");
                lightForm.setToUserMobile(MainApplication.userInfo.getMobile());
                lightForm.setToUserName(mLightReceiver.getText().toString());
                Gson gson = new Gson();
                String lightFormStr = gson.toJson(lightForm);
                // Each call runs on a newly created cached thread pool; the task is kept in
                // offerTask so onDestroy can cancel it.
                offerTask = new OfferLight().executeOnExecutor(Executors.newCachedThreadPool(), 0,consumeID, lightFormStr);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(VirtualLightEditActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择金额
     */
    private void selectPrice(int position) {
        try {
            if (lightHouse.getmPriceList() == null) {
                lightHouse.setmBlessRecom(new ArrayList<String>());
            }
            if (lightHouse.getmPriceList().size() <= 0)
                return;
            if (position >= lightHouse.getmPriceList().size()) {
                selectPrice(0);
                return;
            }
            LightItemPriceBean temp = lightHouse.getmPriceList().get(position);
            if (temp == null)
                return;
            for (int i = 0; i < lightHouse.getmPriceList().size(); i++) {
                lightHouse.getmPriceList().get(i).setSelected(false);
            }
            temp.setSelected(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.light_eidt_qifu, R.id.light_edit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the title both close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.light_eidt_qifu: {
                showWishDialog();
                break;
            }
            case R.id.light_edit_confirm: {
                // Confirm does not check the receiver or blessing input first; submitOffer sends
                // whatever text they hold.
                pay();
                break;
            }
        }
    }
}
