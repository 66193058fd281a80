/*
 * Lets the user withdraw wallet money to a bound bank card. onCreate binds the views, registers
 * with EventBus and shows a no-card, disabled state. It then reads the balance bean passed as
 * "capital_data" and asks CapitalWithdrawPresenter to load the card. A withdraw click converts the
 * typed yuan amount to fen and checks it against the card and the withdrawable balance. It then
 * opens a confirm dialog whose confirm button calls presenter.withdraw; a 313 message reloads the
 * card, and a successful withdrawal posts 314 and closes the screen.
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
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ActivityUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for CapitalWithdrawPresenter; the ICapitalWithdrawV callbacks at the end are
 * where bank-card and withdraw results are handled.
 */
public class WithdrawCashActivity extends BaseActivity implements ICapitalWithdrawV {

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
    @Bind(R.id.wallet_bank_icon)
    ImageView mWalletBankIcon;
    @Bind(R.id.wallet_bank_name)
    TextView mWalletBankName;
    @Bind(R.id.wallet_withdraw_layout)
    RelativeLayout mWalletWithdrawLayout;
    @Bind(R.id.withdraw_cash_btn)
    Button mWithdrawCashBtn;
    @Bind(R.id.wallet_withdraw_et)
    EditText mWalletWithdrawEt;
    @Bind(R.id.wallet_bank_tip)
    TextView mWalletBankTip;
    @Bind(R.id.wallet_withdraw_all_btn)
    TextView mWalletWithdrawAllBtn;
    /**
     * Created in initData, so it is set for every click handled after onCreate.
     */
    private CapitalWithdrawPresenter presenter;
    /**
     * Null when the starting intent has no "capital_data" extra; then the balance tip stays hidden
     * and the local limit check on withdraw is skipped.
     */
    private CapitalUserBean capitalUser;//钱包钱币数据
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private GCDialogNew confirmDialog; //提现确认弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_withdraw_cash, true);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        // Undone in onDestroy; the @Subscribe method below receives messages on the main thread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    private void initData() {
        if (getIntent() != null) {
            capitalUser = (CapitalUserBean) getIntent().getSerializableExtra("capital_data");
        }
        // The card is applied to the screen in onBankCardResult, which swaps in the card icon and
        // bank name.
        presenter = new CapitalWithdrawPresenter(this, this);
        presenter.loadBankCard();//加载银行卡数据
        if (capitalUser != null) {
            // The fen part is kept when shown. For example, 12345 fen is shown as 123.45.
            mWalletBankTip.setText(String.format(getString(R.string.withdraw_current_money),
                    BigDecimal.valueOf(capitalUser.getAvailableMoney()).movePointLeft(2).stripTrailingZeros().toPlainString(),
                    BigDecimal.valueOf(capitalUser.getCanDistillMoney()).movePointLeft(2).stripTrailingZeros().toPlainString()));
            // The button starts disabled in initView; it is enabled here when balances are known,
            // or later once a card loads.
            mWithdrawCashBtn.setEnabled(true);
            mWalletWithdrawAllBtn.setVisibility(View.VISIBLE);
            mWalletBankTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the state for a user with no card and no balance: placeholder icon, add-card label,
     * disabled withdraw button and hidden balance controls. initData and onBankCardResult then
     * turn on what the loaded data allows.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.withdraw_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_no_bank_icon);
        mWalletBankName.setText(getString(R.string.add_card));
        mWithdrawCashBtn.setEnabled(false);
        mWalletWithdrawAllBtn.setVisibility(View.GONE);
        mWalletBankTip.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All cleanup steps share one try, so if unbind or unregister throws, the later steps are
        // skipped and the exception goes to ExCatch.catchUpLoad.
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (presenter != null) {
                presenter.cancel();
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @OnClick({R.id.title_back, R.id.wallet_withdraw_layout, R.id.withdraw_cash_btn, R.id.wallet_bank_tip, R.id.wallet_withdraw_all_btn})
    public void onViewClicked(View view) {
        // Every clickable view is routed here by the binder; the view id picks the branch.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.wallet_withdraw_layout: {
                Bundle bundle = new Bundle();
                // The current card is passed under "bank_card_data"; it may be null if no card has
                // loaded yet.
                bundle.putSerializable("bank_card_data", presenter.getBankCard());
                ActivityUtil.startActivityWithBundle(this, AddBankCardActivity.class, bundle);
            }
            break;
            case R.id.withdraw_cash_btn:
                // A missing card, or one with an empty account number, opens the card screen with
                // no bundle and does not withdraw.
                if (presenter.getBankCard() == null || TextUtils.isEmpty(presenter.getBankCard().getBankAccount())) {
                    showToast(getString(R.string.withdraw_not_bind_card));
                    ActivityUtil.startActivity(this, AddBankCardActivity.class);//跳转到银行卡绑定页面
                    return;
                }
                String inputText = mWalletWithdrawEt.getText().toString();
                int money = 0;
                if (!TextUtils.isEmpty(inputText)) {
                    // Input is in yuan and is converted to fen. For example, "50" becomes 5000.
                    // Non-numeric input, finer than one fen, or too large for int leaves money at
                    // 0 so the range check below rejects it.
                    try {
                        money = new BigDecimal(inputText).movePointRight(2).intValueExact(); //这个提现金额是单位分，这里是100分=1元
                    } catch (NumberFormatException | ArithmeticException e) {
                        money = 0;
                    }
                }
                // Catches empty input, zero, negatives and any parse failure above; for example
                // "-5" gives -500 and "abc" gives 0.
                if (money <= 0) {
                    showToast(getString(R.string.withdraw_money_input_tip));
                    return;
                }
                // Both sides are in fen. With 10000 withdrawable, typing "100.01" gives 10001 and
                // is refused.
                if (capitalUser != null && money > capitalUser.getCanDistillMoney()) { //提现金额大于可提现金额
                    showToast(getString(R.string.withdraw_money_not_enghou));
                    return;
                }
                if (presenter != null) {
                    // 2 is the operation type and reaches presenter.withdraw unchanged if the user
                    // confirms.
                    showWithdrawConfirmDialog(2, money); //传入提现操作类型和提现金额
                }
                break;
            case R.id.wallet_bank_tip:
                // The balance tip has a listener bound but its click does nothing.
                break;
            case R.id.wallet_withdraw_all_btn:
                if (capitalUser != null) {
                    // Integer division drops the fen part, so 12345 fen fills in "123" and the
                    // withdrawal is 123.00 yuan, not 123.45.
                    mWalletWithdrawEt.setText(capitalUser.getCanDistillMoney() / 100 + "");
                    // Puts the cursor at the end of the filled-in amount.
                    mWalletWithdrawEt.setSelection(mWalletWithdrawEt.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提现确认 dialog
     */
    private void showWithdrawConfirmDialog(int type, final int money) {
        // Only called after onViewClicked has checked that this card is non-null with a non-empty
        // account.
        BankCardBean bankCardBean = presenter.getBankCard();
        // Each null or empty field becomes an empty string, so the dialog never shows "null".
        String userName = bankCardBean.getUserName() != null && !TextUtils.isEmpty(bankCardBean.getUserName()) ? bankCardBean.getUserName() : "";
        String bankName = bankCardBean.getBankName() != null && !TextUtils.isEmpty(bankCardBean.getBankName()) ? bankCardBean.getBankName() : "";
        String bankAccount = bankCardBean.getBankAccount() != null && !TextUtils.isEmpty(bankCardBean.getBankAccount()) ? bankCardBean.getBankAccount() : "";
        String branchBank = bankCardBean.getBranchBank() != null && !TextUtils.isEmpty(bankCardBean.getBranchBank()) ? bankCardBean.getBranchBank() : "";
        int bankCityId = bankCardBean.getBankCity();
        // The card stores its city as an id; CityDao turns it into the name shown, and a failed
        // lookup shows empty text.
        String bankCityName = CityDao.getInstance(this).getNameById(bankCityId);
        String bankCity = bankCityName != null && !TextUtils.isEmpty(bankCityName) ? bankCityName : "";
        confirmDialog = new GCDialogNew(this).loadLayout(R.layout.gcdialog_withdraw_confirm)
                .setText(R.id.withdraw_user_name_et, userName)
                .setText(R.id.withdraw_bank_name_et, bankName)
                .setText(R.id.withdraw_bank_branch_et, branchBank)
                .setText(R.id.withdraw_bank_card_number_et, bankAccount)
                .setText(R.id.withdraw_bank_city_et, bankCity)
                .setOnClickListener(R.id.cancle_btn, new View.OnClickListener() {//重新添加银行卡
                    @Override
                    public void onClick(View v) {
                        // The current card is passed along, then the dialog closes; no withdrawal
                        // is sent on this path.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bank_card_data", presenter.getBankCard());//银行卡资料
                        ActivityUtil.startActivityWithBundle(WithdrawCashActivity.this, AddBankCardActivity.class, bundle);
                        confirmDialog.dismissDialog();
                    }
                }).setOnClickListener(R.id.confirm_btn, new View.OnClickListener() {//确认提现
                    @Override
                    public void onClick(View v) {
                        // Loading is shown before the request and dismissed in onWithdrawResult.
                        showLoading();
                        presenter.withdraw(type, money);
                        confirmDialog.dismissDialog();
                    }
                });
        confirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage busMessage) {
        if (busMessage.getType() == 313) {//收到313消息时重新加载银行卡
            if (presenter != null) {
                presenter.loadBankCard();
            }
            // showLoading runs even when presenter is null; the loading view is dismissed at the
            // end of onBankCardResult.
            showLoading();
        }
    }


    @Override
    public void onWithdrawResult(boolean success, WithdrawResultBean resultBean, String message) {
        try {
            // A call with success true but a non-zero result code counts as a failure and only
            // shows the message, if there is one.
            if (success && resultBean.getResultCode() == 0) {
                showToast(getString(R.string.withdraw_success));
                EventBus.getDefault().post(new EventBusMessage(314));//提现成功,发送通知
                finish();
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
            // Runs on both branches, including after finish.
            dismissLoading();
        } catch (Exception ex) {
            // Any exception, for instance from a null resultBean on success, is passed to
            // ExCatch.catchUpLoad instead of crashing the screen.
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onWithdrawError(boolean b, String msg) {
    }

    @Override
    public void onBankCardResult(boolean success, BankCardBean result, String message) {
        try {
            if (success) {
                // mWalletBankName is null after ButterKnife.unbind in onDestroy, so a result that
                // arrives after that changes no views.
                if (mWalletBankName != null) {
                    mWalletBankIcon.setImageResource(R.drawable.wallet_withdraw_bnak_icon);
                    // An empty bank name keeps the previous label, such as the add-card text set
                    // in initView.
                    if (!TextUtils.isEmpty(result.getBankName())) {
                        mWalletBankName.setText(result.getBankName());
                    }
                    // This enables withdrawing even when no balances were passed in. In that case
                    // the local limit check is skipped.
                    mWithdrawCashBtn.setEnabled(true);//如果有银行卡Btn 可以点击
                }
            }
            // Runs whether or not the load succeeded, closing the loading shown for a 313 reload.
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }
}
