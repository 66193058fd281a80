/*
 * Collects bank card details: the holder name, bank name, branch, card number and bank city.
 * onCreate binds the views, sets up the title, and then initData fills the form from an optional
 * "bank_card_data" BankCardBean extra, looking up the city's display name by its id through
 * CityDao. The city is chosen in a MasterCityDialog, which stores the chosen id in cityId. Confirm
 * checks each field, builds a BankCardBean, serializes it with Gson and hands it to the presenter.
 * The outcome arrives in onWithdrawError: when isUpdate is true, the activity shows a success
 * toast, posts EventBusMessage 313 and finishes.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.center.presenters.CapitalWithdrawPresenter;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity implements ICapitalWithdrawV {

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
    @Bind(R.id.withdraw_bank_name_et)
    EditText mBankNameEt;
    @Bind(R.id.withdraw_bank_branch_et)
    EditText mBankBranchEt;
    @Bind(R.id.withdraw_bank_city_et)
    TextView mBankCityTv;
    @Bind(R.id.withdraw_bank_card_number_et)
    EditText mBankCardNumberEt;
    @Bind(R.id.withdraw_user_name_et)
    EditText mUserNameEt;

    @Bind(R.id.withdraw_bank_city_layout)
    RelativeLayout mBankCityLayout;
    @Bind(R.id.withdraw_bank_confirm_btn)
    Button mBankConfirmBtn;
    private CapitalWithdrawPresenter presenter;
    private CityDao cityDao;
    private MasterCityDialog cityDialog;
    private BankCardBean bankCard;
    /**
     * Stays 0 until it is filled from the extra or picked in the dialog; confirm rejects any value
     * of 0 or less.
     */
    private int cityId;

    private void initData() {
        try {
            presenter = new CapitalWithdrawPresenter(this, this);
            if (getIntent() != null) {
                // If the extra is absent, bankCard stays null and the form starts blank.
                bankCard = (BankCardBean) getIntent().getSerializableExtra("bank_card_data");
            }
            if (bankCard != null) {
                // Each field is filled only from a non-empty value, so blank values leave the
                // layout's own text or hint in place.
                if (!TextUtils.isEmpty(bankCard.getBankName())) {
                    mBankNameEt.setText(bankCard.getBankName());
                }
                if (!TextUtils.isEmpty(bankCard.getUserName())) {
                    mUserNameEt.setText(bankCard.getUserName());
                }
                if (!TextUtils.isEmpty(bankCard.getBankAccount())) {
                    mBankCardNumberEt.setText(bankCard.getBankAccount());
                }
                if (!TextUtils.isEmpty(bankCard.getBranchBank())) {
                    mBankBranchEt.setText(bankCard.getBranchBank());
                }
                cityId = bankCard.getBankCity();
            }
            cityDao = CityDao.getInstance(this);
            if (bankCard != null) {
                String city = cityDao.getNameById(cityId);
                // An id with no known name shows empty text, but cityId keeps the stored id, so a
                // positive id still passes the city check on confirm.
                mBankCityTv.setText(!TextUtils.isEmpty(city) ? city : "");
            }
        } catch (Exception e) {
            // Any failure here is only printed; fields filled before the exception keep their
            // values.
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.add_card));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * 选择省份城市
     */
    private void showCityDialog() {
        // A new dialog is built on every tap, and both listener callbacks dismiss it.
        cityDialog = new MasterCityDialog(this);
        cityDialog.setCityListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onNoClick() {
                cityDialog.dismiss();
            }

            @Override
            public void onCitySelected(String provinceCity, String citys, int cityId) {
                // The qualified name is needed because the parameter shadows the field. The label
                // reads "province-city", for example "A-B".
                AddBankCardActivity.this.cityId = cityId;
                mBankCityTv.setText(provinceCity + "-" + citys);
                cityDialog.dismiss();
            }
        });
        cityDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_withdraw_add_card, true);
        // Binding happens before initView and initData because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onWithdrawResult(boolean isApply, WithdrawResultBean resultBean, String message) {

    }

    @Override
    public void onBankCardResult(boolean isSave, BankCardBean bankCard, String message) {

    }

    @Override
    public void onWithdrawError(boolean isUpdate, String message) {
        // isUpdate true is the success path: it shows a toast, notifies listeners with message 313
        // and closes the screen.
        if (isUpdate) {
            showToast(getString(R.string.bind_crad_success));
            EventBus.getDefault().post(new EventBusMessage(313));
            finish();
        } else if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }

    }

    @OnClick({R.id.title_back
            , R.id.withdraw_bank_city_layout
            , R.id.withdraw_bank_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.withdraw_bank_city_layout:
                showCityDialog();
                break;

            case R.id.withdraw_bank_confirm_btn:
                // The values are trimmed, so input made only of spaces counts as empty.
                String userName = mUserNameEt.getText().toString().trim();
                String  bankName = mBankNameEt.getText().toString().trim();
                String bankBrachName = mBankBranchEt.getText().toString().trim();
                String bankCardNumber = mBankCardNumberEt.getText().toString().trim();
                // The checks run in order, and the first one that fails shows its toast and stops.
                // For example, a 13-digit card number fails the length check even when every other
                // field is filled.
                if (TextUtils.isEmpty(userName)) {
                    showToast(getString(R.string.identified_for_name_tip));
                    return;
                }
                if (TextUtils.isEmpty(bankName)) {
                    showToast(getString(R.string.bank_name_tip));
                    return;
                }
                if (TextUtils.isEmpty(bankBrachName)) {
                    showToast(getString(R.string.bank_branch_tip));
                    return;
                }
                if (TextUtils.isEmpty(bankCardNumber)
                        || bankCardNumber.length() < 15) {
                    showToast(getString(R.string.bank_card_number_tip));
                    return;
                }
                if (cityId <= 0) {
                    showToast(getString(R.string.bank_city_tip));
                    return;
                }
                // The presenter is recreated here in case initData's try block failed before it
                // was created.
                if (presenter == null)
                    presenter = new CapitalWithdrawPresenter(this, this);
                BankCardBean card = new BankCardBean();
                card.setBankAccount(bankCardNumber);
                card.setBankCity(cityId);
                card.setBankName(bankName);
                card.setBranchBank(bankBrachName);
                card.setUserName(userName);
                // The card is sent as a Gson JSON string, and the result comes back through the
                // ICapitalWithdrawV callbacks.
                presenter.loadWithdrawFee(new Gson().toJson(card));
                break;
        }
    }
}
