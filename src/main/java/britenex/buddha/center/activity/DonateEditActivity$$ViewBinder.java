/*
 * Binds the donate edit screen's views from the layout onto DonateEditActivity's fields, using
 * ButterKnife's Finder to look each id up and cast it to the field's type. For each id that also
 * needs a click handler, it attaches a DebouncingOnClickListener that forwards to the activity's
 * single onViewClicked method. bind has to run before the activity touches any bound field,
 * because until then the fields are null. unbind sets every field assigned in bind back to null,
 * so after it runs the activity can no longer use them.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by DonateEditActivity so bind and unbind can write its package-private fields
 * directly; the binder has to sit in the same package for that to compile.
 */
public class DonateEditActivity$$ViewBinder<T extends DonateEditActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * source is the object the views are searched in; when the activity binds itself with
	 * ButterKnife.bind(this), the activity is both target and source.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{

		// One local is reused for each id that needs both a field and a listener, so the listener
		// goes on the same view object that was stored in the field.
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// inflated layout, so every id here must exist in the activity's content view.
		view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
		// castView checks the found view against the field's declared type (ImageView for
		// mTitleBack) and fails with the description on a mismatch.
		target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
		// Every listener installed here calls the same onViewClicked, which branches on the view
		// id; the debouncing base class drops a click that arrives before clicks are re-enabled
		// after the previous one, so a double tap is not handled twice.
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// The title text is clickable too; onViewClicked treats it like the back arrow and
		// finishes the activity.
		view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
		target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// Ids with no click handler are looked up and cast in one expression, with no local
		// needed.
		target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
		target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
		target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
		// mTitleView is declared as a plain View, so the looked-up view is assigned without a
		// castView check.
		target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
		target.mAppTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
		target.mDonationPic = finder.castView((View) finder.findRequiredView(source, R.id.donation_pic, "field 'mDonationPic'"), R.id.donation_pic, "field 'mDonationPic'");
		target.mDonationName = finder.castView((View) finder.findRequiredView(source, R.id.donation_name, "field 'mDonationName'"), R.id.donation_name, "field 'mDonationName'");
		target.mDonationPrice = finder.castView((View) finder.findRequiredView(source, R.id.donation_price, "field 'mDonationPrice'"), R.id.donation_price, "field 'mDonationPrice'");
		target.mDonationPriceUnit = finder.castView((View) finder.findRequiredView(source, R.id.donation_price_unit, "field 'mDonationPriceUnit'"), R.id.donation_price_unit, "field 'mDonationPriceUnit'");
		target.mItemDonationPriceLayout = finder.castView((View) finder.findRequiredView(source, R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'"), R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'");
		target.mItemDonationLayout = finder.castView((View) finder.findRequiredView(source, R.id.item_donation_layout, "field 'mItemDonationLayout'"), R.id.item_donation_layout, "field 'mItemDonationLayout'");
		target.mDonationEidtDonater = finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater, "field 'mDonationEidtDonater'"), R.id.donation_eidt_donater, "field 'mDonationEidtDonater'");
		// The wish label is clickable; onViewClicked opens the wish chooser dialog from it.
		view = (View) finder.findRequiredView(source, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu' and method 'onViewClicked'");
		target.mDonationEidtQifu = finder.castView(view, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		target.mDonationEidtQifuContent = finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'"), R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'");
		target.mDonationEidtCheck = finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_check, "field 'mDonationEidtCheck'"), R.id.donation_eidt_check, "field 'mDonationEidtCheck'");
		// The anonymous row gets the listener, while the selected state that is toggled lives on
		// mDonationEidtCheck.
		view = (View) finder.findRequiredView(source, R.id.donation_eidt_niming, "field 'mDonationEidtNiming' and method 'onViewClicked'");
		target.mDonationEidtNiming = finder.castView(view, R.id.donation_eidt_niming, "field 'mDonationEidtNiming'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// The confirm button starts the validation and submission path in onViewClicked.
		view = (View) finder.findRequiredView(source, R.id.donate_edit_confirm, "field 'mDonateEditConfirm' and method 'onViewClicked'");
		target.mDonateEditConfirm = finder.castView(view, R.id.donate_edit_confirm, "field 'mDonateEditConfirm'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		target.mDonaterMoblieEidt = finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'"), R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'");
		target.mDonateOpenCheckbox = finder.castView((View) finder.findRequiredView(source, R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'"), R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'");
		// The open row gets the listener and also holds the selected state that confirm reads as
		// the open flag.
		view = (View) finder.findRequiredView(source, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout' and method 'onViewClicked'");
		target.mDonateOpenLayout = finder.castView(view, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// The agreement checkbox image toggles its own selected state when clicked.
		view = (View) finder.findRequiredView(source, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox' and method 'onViewClicked'");
		target.mDonateSecretCheckbox = finder.castView(view, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// The agreement text opens the user agreement web page when clicked.
		view = (View) finder.findRequiredView(source, R.id.donation_secret_tip, "field 'mDonationSecretTip' and method 'onViewClicked'");
		target.mDonationSecretTip = finder.castView(view, R.id.donation_secret_tip, "field 'mDonationSecretTip'");
		view.setOnClickListener(new DebouncingOnClickListener()
			{
				@Override
				public void doClick(
					View v)
				{
					target.onViewClicked(v);
				}
			});
		// The last three labels get no listener; GetMyCapitalRequest and initData fill them in
		// later.
		target.totalMoney = finder.castView((View) finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'"), R.id.total_money, "field 'totalMoney'");
		target.giveMoney = finder.castView((View) finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'"), R.id.give_money, "field 'giveMoney'");
		target.donateMoney = finder.castView((View) finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'"), R.id.donate_money, "field 'donateMoney'");
	}

	/**
	 * Clears all 27 fields that bind assigned, so a late callback that reaches a field gets null
	 * instead of a view from a destroyed window.
	 */
	@Override
	public void unbind(T target)
	{
		target.mTitleBack = null;
		target.mTitleName = null;
		target.mTitleImg1 = null;
		target.mTitleImg2 = null;
		target.mTitleText1 = null;
		target.mTitleView = null;
		target.mAppTitleLayout = null;
		target.mDonationPic = null;
		target.mDonationName = null;
		target.mDonationPrice = null;
		target.mDonationPriceUnit = null;
		target.mItemDonationPriceLayout = null;
		target.mItemDonationLayout = null;
		target.mDonationEidtDonater = null;
		target.mDonationEidtQifu = null;
		target.mDonationEidtQifuContent = null;
		target.mDonationEidtCheck = null;
		target.mDonationEidtNiming = null;
		target.mDonateEditConfirm = null;
		target.mDonaterMoblieEidt = null;
		target.mDonateOpenCheckbox = null;
		target.mDonateOpenLayout = null;
		target.mDonateSecretCheckbox = null;
		target.mDonationSecretTip = null;
		target.totalMoney = null;
		target.giveMoney = null;
		target.donateMoney = null;
	}
}
