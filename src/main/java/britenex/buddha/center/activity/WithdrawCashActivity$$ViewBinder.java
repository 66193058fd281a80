/*
 * Looks up each view of the withdraw screen in the source by id, casts it to the type of the
 * matching activity field and stores it there. Five of the views get a debouncing click listener
 * that hands the clicked view to the activity's onViewClicked: the back icon, the card row, the
 * withdraw button, the balance tip and the withdraw-all text. onViewClicked then branches on the
 * view id. unbind clears the same fourteen fields, so bind must run before any of them is read.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is not in the source, so every
     * id below must exist in the layout; the description names the field and, for clickable views,
     * the method too.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The looked-up view is kept in a local so the same instance both fills the field and
        // receives the listener; the local is reused for each clickable view further down.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores clicks that come in too quickly after a previous one,
        // so a fast double tap on back or withdraw reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are looked up, cast and assigned in one expression.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so it needs no cast.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mWalletBankIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.wallet_bank_icon, "field 'mWalletBankIcon'"), R.id.wallet_bank_icon, "field 'mWalletBankIcon'");
        target.mWalletBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wallet_bank_name, "field 'mWalletBankName'"), R.id.wallet_bank_name, "field 'mWalletBankName'");
        view = (View) finder.findRequiredView(source, R.id.wallet_withdraw_layout, "field 'mWalletWithdrawLayout' and method 'onViewClicked'");
        target.mWalletWithdrawLayout = (RelativeLayout) finder.castView(view, R.id.wallet_withdraw_layout, "field 'mWalletWithdrawLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.withdraw_cash_btn, "field 'mWithdrawCashBtn' and method 'onViewClicked'");
        target.mWithdrawCashBtn = (Button) finder.castView(view, R.id.withdraw_cash_btn, "field 'mWithdrawCashBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The amount field gets no listener; its text is only read when the withdraw button is
        // clicked.
        target.mWalletWithdrawEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.wallet_withdraw_et, "field 'mWalletWithdrawEt'"), R.id.wallet_withdraw_et, "field 'mWalletWithdrawEt'");
        view = (View) finder.findRequiredView(source, R.id.wallet_bank_tip, "field 'mWalletBankTip' and method 'onViewClicked'");
        target.mWalletBankTip = (TextView) finder.castView(view, R.id.wallet_bank_tip, "field 'mWalletBankTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The withdraw-all control is a TextView but takes clicks like the buttons above.
        view = (View) finder.findRequiredView(source, R.id.wallet_withdraw_all_btn, "field 'mWalletWithdrawAllBtn' and method 'onViewClicked'");
        target.mWalletWithdrawAllBtn = (TextView) finder.castView(view, R.id.wallet_withdraw_all_btn, "field 'mWalletWithdrawAllBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every field bind filled back to null; code that runs after this must check a field
     * before use, as onBankCardResult does with mWalletBankName.
     */
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mWalletBankIcon = null;
        target.mWalletBankName = null;
        target.mWalletWithdrawLayout = null;
        target.mWithdrawCashBtn = null;
        target.mWalletWithdrawEt = null;
        target.mWalletBankTip = null;
        target.mWalletWithdrawAllBtn = null;
    }
}
