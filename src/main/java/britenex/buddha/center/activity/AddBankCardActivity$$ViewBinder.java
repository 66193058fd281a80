/*
 * Binds AddBankCardActivity's title bar, its bank-card input fields, the city row and the confirm
 * button with ButterKnife. bind looks up each view by id in source, casts it to the field's
 * declared type and stores it in the matching field. The back button, the city row and the confirm
 * button also get click listeners that all call the activity's onViewClicked, which tells them
 * apart by view id. unbind then clears every field that bind set.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddBankCardActivity$$ViewBinder<T extends britenex.buddha.center.activity.AddBankCardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The field is declared as a plain View, so it is assigned without a cast.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_name_et, "field 'mBankNameEt'");
        target.mBankNameEt = finder.castView(view, R.id.withdraw_bank_name_et, "field 'mBankNameEt'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_branch_et, "field 'mBankBranchEt'");
        target.mBankBranchEt = finder.castView(view, R.id.withdraw_bank_branch_et, "field 'mBankBranchEt'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_city_et, "field 'mBankCityTv'");
        // castView casts to the field's declared type, a TextView here, and fails with the field
        // name in its message if the view is of another type.
        target.mBankCityTv = finder.castView(view, R.id.withdraw_bank_city_et, "field 'mBankCityTv'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_card_number_et, "field 'mBankCardNumberEt'");
        target.mBankCardNumberEt = finder.castView(view, R.id.withdraw_bank_card_number_et, "field 'mBankCardNumberEt'");
        view = finder.findRequiredView(source, R.id.withdraw_user_name_et, "field 'mUserNameEt'");
        target.mUserNameEt = finder.castView(view, R.id.withdraw_user_name_et, "field 'mUserNameEt'");
        // The city row is both stored in a field and given a click listener, the same as the back
        // button.
        view = finder.findRequiredView(source, R.id.withdraw_bank_city_layout, "field 'mBankCityLayout' and method 'onViewClicked'");
        target.mBankCityLayout = finder.castView(view, R.id.withdraw_bank_city_layout, "field 'mBankCityLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw_bank_confirm_btn, "field 'mBankConfirmBtn' and method 'onViewClicked'");
        target.mBankConfirmBtn = finder.castView(view, R.id.withdraw_bank_confirm_btn, "field 'mBankConfirmBtn'");
        // The confirm button sends its click to the same onViewClicked method, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mBankNameEt = null;
        target.mBankBranchEt = null;
        target.mBankCityTv = null;
        target.mBankCardNumberEt = null;
        target.mUserNameEt = null;
        target.mBankCityLayout = null;
        target.mBankConfirmBtn = null;
    }
}
