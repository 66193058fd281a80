/*
 * Edit and confirm screen for one donation item that the caller passes in the intent. onCreate
 * binds the views and prefills the donor name and default wish text. It then starts a background
 * request for the user's coupon balance and asks CapitalPayPresenter for the pay user. On confirm,
 * the inputs are validated and copied into fields; the donation is then either submitted at once
 * or held until the donor name has been saved. Presenter callbacks (onMeritOwnerResult,
 * onPayError, onPayResult) pick up those stored fields, and a successful payment opens
 * DonatePaysSuccessActivity.
 */
package britenex.buddha.center.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 描述: 随喜发心编辑页面
 */
public class DonateEditActivity extends BaseActivity implements ICapitalPayV {

    /**
     * Views are injected by ButterKnife.bind in onCreate and set to null again by the unbind call
     * in onDestroy; they are package-private so the binder can assign them.
     */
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
    @Bind(R.id.donation_pic)
    ImageView mDonationPic;
    @Bind(R.id.donation_name)
    TextView mDonationName;
    @Bind(R.id.donation_price)
    TextView mDonationPrice;
    @Bind(R.id.donation_price_unit)
    TextView mDonationPriceUnit;
    @Bind(R.id.item_donation_price_layout)
    LinearLayout mItemDonationPriceLayout;
    @Bind(R.id.item_donation_layout)
    RelativeLayout mItemDonationLayout;
    /**
     * The donor name input; initData limits it to 16 characters.
     */
    @Bind(R.id.donation_eidt_donater)
    EditText mDonationEidtDonater;
    @Bind(R.id.donation_eidt_qifu)
    TextView mDonationEidtQifu;
    /**
     * The wish text input; initData limits it to 30 characters, and the watcher shows a toast once
     * that limit is reached.
     */
    @Bind(R.id.donation_eidt_qifu_content)
    EditText mDonationEidtQifuContent;
    /**
     * The selected state of this image is the anonymous flag, which the anonymous row toggles.
     */
    @Bind(R.id.donation_eidt_check)
    ImageView mDonationEidtCheck;
    @Bind(R.id.donation_eidt_niming)
    LinearLayout mDonationEidtNiming;
    @Bind(R.id.donate_edit_confirm)
    Button mDonateEditConfirm;
    @Bind(R.id.donation_eidt_donater_moblie)
    EditText mDonaterMoblieEidt;
    /**
     * The open flag is read from mDonateOpenLayout's selected state, not from this image.
     */
    @Bind(R.id.donation_open_checkbox)
    ImageView mDonateOpenCheckbox;
    @Bind(R.id.donation_eidt_open_layout)
    LinearLayout mDonateOpenLayout;
    /**
     * Starts selected; confirm refuses to continue while it is unselected.
     */
    @Bind(R.id.donation_secret_checkbox)
    ImageView mDonateSecretCheckbox;
    @Bind(R.id.donation_secret_tip)
    TextView mDonationSecretTip;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.give_money)
    TextView giveMoney;
    @Bind(R.id.donate_money)
    TextView donateMoney;
    /**
     * Item read from the intent extra "donate_pay_item"; submitDonate and GetMyCapitalRequest both
     * read its price.
     */
    private DonateItemInfoBean donateItemInfo;
    private GCDialogNew dialog;
    /**
     * Set only by onMeritOwnerResult; it becomes an empty bean on failure, so confirm compares the
     * typed name against an empty name.
     */
    private MeritOwnerBean meritOwner;
    private CapitalPayPresenter capitalPayPresenter;
    /**
     * These four values are copied from the views when confirm is tapped, so submitDonate, which
     * may run later from onPayError, sends what was on screen at that moment.
     */
    private boolean isAnonymous;
    private String donaterName;
    private String wishContent;
    private boolean isOpen;
    /**
     * Kept so onDestroy can cancel the coupon request.
     */
    private AsyncTask capitalTask;

    /**
     * Prefills the donor name, shows the item, starts the coupon request and installs the input
     * length limits; any exception is reported through ExCatch instead of crashing onCreate.
     */
    private void initData() {
        try {
            MeritOwnerBean meritOwnerBean = MainApplication.meritOwner;
            // The application-wide merit owner prefills the name field before the presenter has
            // reported anything.
            if (meritOwnerBean != null && !TextUtils.isEmpty(meritOwnerBean.getMeritOwnerName())) {
                mDonationEidtDonater.setText(MainApplication.meritOwner.getMeritOwnerName());
            }
            donateItemInfo = (DonateItemInfoBean) getIntent().getSerializableExtra("donate_pay_item");
            if (donateItemInfo != null) {
                ImageLoadingManage.loadBitmap(this, donateItemInfo.getBgUrl(),
                        mDonationPic, R.drawable.default_image);
                if (!TextUtils.isEmpty(donateItemInfo.getTitle())) {
                    mDonationName.setText(donateItemInfo.getTitle());
                }
                // The price is divided by 100 for display, so a price of 1000 shows as 10.
                mDonationPrice.setText(donateItemInfo.getPrice() / 100 + "");
                // The coupon request is started only when an item was passed, on a new cached
                // thread pool instead of AsyncTask's default executor.
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
            }
            totalMoney.setText(donateItemInfo.getPrice() / 100 + "券");
            // The activity is passed both as context and as the ICapitalPayV that receives the
            // presenter's results.
            capitalPayPresenter = new CapitalPayPresenter(this, this);
            capitalPayPresenter.loadPayUser();
            //添加输入框长度限制
            mDonationEidtDonater.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mDonationEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Hides the unused title bar icons, sets the title and default wish text, and starts with the
     * agreement and open flags both selected.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mTitleView.setVisibility(View.GONE);
        mDonationEidtQifuContent.setText(getString(R.string.default_content));
        mDonateSecretCheckbox.setSelected(true);
        mDonateOpenLayout.setSelected(true);
        //设置点击超链接
        String secretString = getString(R.string.is_agree_protocol);
        // The agreement string is passed with span start 5 and end at its length, together with
        // the accent color, so the part after the first five characters is drawn as the link.
        mDonationSecretTip.setText(TextViewUtil.getColorSpannable(secretString, 5, secretString.length(),
                ContextCompat.getColor(this, R.color.color_ffccad52)));

    }

    /**
     * bind must run before initView and initData because both use the bound fields. The watcher is
     * added last, so setting the default wish text and prefilling the name do not trigger its
     * limit toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_edit, true);
        ButterKnife.bind(this);
        initView();
        initData();
        addWishTextWatcher();
    }

    /**
     * Warns the user when the wish text reaches the 30-character cap set by the input filter.
     */
    private void addWishTextWatcher() {
        try {
            mDonationEidtQifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // With the filter the length cannot pass 30, so the toast shows on any change
                    // that leaves exactly 30 characters, including text set by the wish chooser.
                    if (mDonationEidtQifuContent.getText().toString().length() >= 30) {
                        showToast(getString(R.string.donate_wish_content_length_limit));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On success, stores the owner and moves focus to the wish field if a name is already known,
     * otherwise to the name field; on failure, stores an empty owner and shows any message.
     */
    @Override
    public void onMeritOwnerResult(boolean isSucceed, String msg, MeritOwnerBean meritOwnerBean) {
        try {
            if (isSucceed && meritOwnerBean != null) {
                meritOwner = meritOwnerBean;
                if (!TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    mDonationEidtQifuContent.requestFocus();
                } else {
                    mDonationEidtDonater.requestFocus();
                }
            } else {
                meritOwner = new MeritOwnerBean();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A success flag here continues into submitDonate, which is how a confirm that first saved the
     * donor name reaches submission; a failure shows the network error toast.
     */
    @Override
    public void onPayError(boolean isSuccess, String msg) {
        if (isSuccess) {
            submitDonate();
        } else {
            showToast(getString(R.string.net_work_error));
        }

    }

    /**
     * Sends the values stored at confirm time to the presenter; it does nothing if the presenter
     * was never created.
     */
    private void submitDonate() {
        try {
            if (capitalPayPresenter != null) {
                int isOpenInt = isOpen ? 1 : 0;
                // The booleans are sent as 1 or 0, and an empty donor name is sent as an empty
                // string.
                capitalPayPresenter.submitPayment(donateItemInfo.getConsumeTypeId(), donateItemInfo.getPrice(),
                        isAnonymous ? 1 : 0, wishContent, 1, isOpenInt, TextUtils.isEmpty(donaterName) ? "" : donaterName);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Unbinding clears the view fields, so the pending coupon request is cancelled as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (capitalTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, which would otherwise write to the
            // label fields that unbind has just nulled.
            capitalTask.cancel(true);
            capitalTask = null;
        }
    }

    /**
     * One handler for the eight clickable ids that the binder wires up; it branches on the view
     * id, and exceptions go to ExCatch.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.donation_eidt_qifu, R.id.donation_eidt_niming, R.id.donate_edit_confirm,
            R.id.donation_eidt_open_layout, R.id.donation_secret_checkbox, R.id.donation_secret_tip})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.donation_eidt_qifu:
                    showWishChooser();
                    break;
                case R.id.donation_eidt_niming:
                    // The niming, agreement and open rows each just flip a selected state; confirm
                    // reads those states later.
                    mDonationEidtCheck.setSelected(!mDonationEidtCheck.isSelected());
                    break;
                case R.id.donation_secret_checkbox:
                    mDonateSecretCheckbox.setSelected(!mDonateSecretCheckbox.isSelected());
                    break;
                case R.id.donation_secret_tip:
                    //用户协议 点击
                    String webUrl = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                    CommonWebActivity.startWeb(DonateEditActivity.this,
                            getString(R.string.user_protocol), webUrl, webUrl, false, false);
                    break;
                case R.id.donation_eidt_open_layout:
                    mDonateOpenLayout.setSelected(!mDonateOpenLayout.isSelected());
                    break;
                // Confirm first copies the inputs into fields, then checks in this order:
                // agreement accepted, an empty wish replaced with the default, and a name required
                // unless anonymous.
                case R.id.donate_edit_confirm:
                    //随喜赞赏
                    donaterName = mDonationEidtDonater.getText().toString();
                    mDonaterMoblieEidt.getText().toString();
                    wishContent = mDonationEidtQifuContent.getText().toString();
                    isAnonymous = mDonationEidtCheck.isSelected();
                    isOpen = mDonateOpenLayout.isSelected();
                    if (!mDonateSecretCheckbox.isSelected()) {
                        showToast(getString(R.string.not_agree_protocol_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(wishContent)) {
                        // An empty wish falls back to the first entry of the same array the wish
                        // chooser lists.
                        wishContent = getResources().getStringArray(R.array.donate_wish_content)[0];
                    }
                    // Anonymous donors may leave the name empty; otherwise an empty name stops the
                    // submission here.
                    if (!isAnonymous && TextUtils.isEmpty(donaterName)) {
                        showToast(getString(R.string.donater_name_not_null));
                        return;
                    }
                    // The loading indicator is shown before both paths below, and onPayResult
                    // dismisses it.
                    showLoading();
                    String oldDonaterName = "";
                    if (meritOwner != null && !TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                        oldDonaterName = meritOwner.getMeritOwnerName();
                    }
                    boolean isNeedUpdate = false;
                    // If the stored name is "A" and "A" is typed, the donation is submitted
                    // directly; if "B" is typed, the name is saved first. An empty typed name
                    // never triggers a save.
                    if (!TextUtils.isEmpty(donaterName) &&
                            !donaterName.equals(oldDonaterName)) {
                        isNeedUpdate = true;
                    }
                    if (isNeedUpdate) {
                        MeritOwnerBean meritOwnerBean = new MeritOwnerBean();
                        meritOwnerBean.setMeritOwnerName(isNeedUpdate ? donaterName
                                : oldDonaterName);
                        meritOwnerBean.setMobile("");
                        // On this path the donation is not submitted here; the name is saved
                        // through the presenter first.
                        capitalPayPresenter.loadMeritOwner(meritOwnerBean);
                    } else {
                        submitDonate();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Shows a dialog listing the preset wishes; tapping one appends it to the wish field and
     * closes the dialog.
     */
    private void showWishChooser() {
        try {
            dialog = new GCDialogNew(this)
                    .loadLayout(R.layout.gcdialog_donate_wish_choose)
                    .setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismissDialog();
                        }
                    });
            SuperRecyclerView recyclerView = (SuperRecyclerView) dialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            // The same string array gives the default wish used in confirm.
            List<String> datas = Arrays.asList(getResources().getStringArray(R.array.donate_wish_content));
            SuperBaseAdapter<String> adapter = new DonattionWishAdapter(this, datas);
            recyclerViewManage.setupPlainList(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));

            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object item, final int position) {
                    // The adapter is built over strings, so each clicked item is a String.
                    String content = (String) item;
                    //拼接到后方
                    String contentOld = mDonationEidtQifuContent.getText().toString();
                    String newStr = content;
                    if (!TextUtils.isEmpty(contentOld)) {
                        // If the field holds "A" and "B" is picked, it becomes "A！B"; an empty
                        // field just takes "B".
                        newStr = contentOld + "！" + content;
                    }
                    // setText goes through the 30-character filter and the watcher, so a long
                    // combined wish is cut to 30 characters and the limit toast appears.
                    mDonationEidtQifuContent.setText(newStr);

                    dialog.dismissDialog();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Dismisses the loading indicator shown at confirm; on success it opens the success screen
     * with the consume type id and consume id, and finishes this screen.
     */
    @Override
    public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean) {
        try {
            dismissLoading();
            if (isSuccess) {
                Bundle bundle = new Bundle();
                bundle.putInt("donate_type_id", capitalPayResultBean.getConsumeTypeId());
                bundle.putInt("donate_result_id", capitalPayResultBean.getConsumeId());
                ActivityUtil.startActivityWithBundle(DonateEditActivity.this, DonatePaysSuccessActivity.class, bundle);
                finish();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The coupon labels are filled by GetMyCapitalRequest, not by this callback.
     */
    @Override
    public void onUserResult(boolean b, String msg, CapitalUserBean capitalUserBean) {
        //获取我的券
    }

    /**
     * Fetches the user's coupon balance off the main thread and shows how the item's price would
     * split between the two coupon kinds.
     */
    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {
        private String errorToast = "";

        @Override
        protected CapitalUserBean doInBackground(Void... voids) {
            try {
                // The response is parsed into a CapitalUserBean using the type given by the Gson
                // TypeToken.
                DataHandle param = new DataHandle<>(new CapitalUserBean())
                        .appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                        }.getType());
                CapitalUserBean result;
                result = (CapitalUserBean) param.getResult();
                errorToast = param.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // A null result makes onPostExecute leave the labels as they are in the layout.
                return null;
            }
        }

        @Override
        protected void onPostExecute(CapitalUserBean result) {
            super.onPostExecute(result);
            if (null != result) {
                // The split is shown only when the displayed price is at least 5; below that both
                // labels are hidden.
                if (donateItemInfo.getPrice() / 100 >= 5) {
                    giveMoney.setVisibility(View.VISIBLE);
                    donateMoney.setVisibility(View.VISIBLE);
                    // For a price of 1000 and 1500 available, 15 > 10, so the labels read "- 0充值券"
                    // and "- 10赠送券".
                    if (result.getAvailableGiveMoney() / 100 > donateItemInfo.getPrice() / 100) {
                        giveMoney.setText("- 0充值券");
                        donateMoney.setText("- " + donateItemInfo.getPrice() / 100 + "赠送券");
                    } else {
                        // For a price of 1000 and 300 available, the labels read "- 7充值券" and "-
                        // 3赠送券"; equal amounts such as 1000 and 1000 end up here and give 0 and
                        // 10.
                        giveMoney.setText("- " + (donateItemInfo.getPrice() / 100 - result.getAvailableGiveMoney() / 100) + "充值券");
                        donateMoney.setText("- " + result.getAvailableGiveMoney() / 100 + "赠送券");
                    }
                } else {
                    giveMoney.setVisibility(View.GONE);
                    donateMoney.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
