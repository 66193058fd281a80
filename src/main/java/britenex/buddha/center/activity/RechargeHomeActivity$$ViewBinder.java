/*
 * Binds the recharge screen's layout views to its fields by resource id and sends clicks from
 * eleven of them to one handler, onViewClicked. bind looks up each view in the source, casts it to
 * the field's type and, for clickable views, attaches a listener that passes the clicked View on.
 * unbind sets all nineteen bound fields back to null, so bind must run before any field is used
 * and unbind once the screen is torn down.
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
 * The bound T extends RechargeHomeActivity, so subclasses reuse this binder; the target's fields
 * must be visible to this package because they are assigned directly.
 */
public class RechargeHomeActivity$$ViewBinder<T extends RechargeHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused so that the same found instance is both cast into the field and given
    // the click listener.
    View view;
    // findRequiredView fails with an error when the id is missing from the source; the description
    // string is used in that message, so it names both the field and the method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap produces only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The View itself is forwarded because the single handler tells the buttons apart by
        // switching on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one expression; the local is not needed
    // for them.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // This field is a plain View, so the found view is assigned without castView.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.recharge_btn_1000, "field 'mRechargeBtn1000' and method 'onViewClicked'");
    target.mRechargeBtn1000 = finder.castView(view, R.id.recharge_btn_1000, "field 'mRechargeBtn1000'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn_500, "field 'mRechargeBtn500' and method 'onViewClicked'");
    target.mRechargeBtn500 = finder.castView(view, R.id.recharge_btn_500, "field 'mRechargeBtn500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn_100, "field 'mRechargeBtn100' and method 'onViewClicked'");
    target.mRechargeBtn100 = finder.castView(view, R.id.recharge_btn_100, "field 'mRechargeBtn100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn_50, "field 'mRechargeBtn50' and method 'onViewClicked'");
    target.mRechargeBtn50 = finder.castView(view, R.id.recharge_btn_50, "field 'mRechargeBtn50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn_10, "field 'mRechargeBtn10' and method 'onViewClicked'");
    target.mRechargeBtn10 = finder.castView(view, R.id.recharge_btn_10, "field 'mRechargeBtn10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_other_layout, "field 'mRechargeOtherLayout' and method 'onViewClicked'");
    target.mRechargeOtherLayout = finder.castView(view, R.id.recharge_other_layout, "field 'mRechargeOtherLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The entry field, its label and its unit text have no listener here; typed input is watched
    // by the activity itself.
    target.mRechargeEd = finder.castView(finder.findRequiredView(source, R.id.recharge_ed, "field 'mRechargeEd'"), R.id.recharge_ed, "field 'mRechargeEd'");
    target.mRechargeOtherIv = finder.castView(finder.findRequiredView(source, R.id.recharge_other, "field 'mRechargeOtherIv'"), R.id.recharge_other, "field 'mRechargeOtherIv'");
    target.mRechargeUnit = finder.castView(finder.findRequiredView(source, R.id.recharge_edit_unit, "field 'mRechargeUnit'"), R.id.recharge_edit_unit, "field 'mRechargeUnit'");
    view = finder.findRequiredView(source, R.id.recharge_pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = finder.castView(view, R.id.recharge_pay_btn, "field 'mPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox' and method 'onViewClicked'");
    target.mRechargeCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'mRechargeSecretTip' and method 'onViewClicked'");
    target.mRechargeSecretTip = finder.castView(view, R.id.recharge_secret_tip, "field 'mRechargeSecretTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, but the click listeners stay on the views; a
    // new field added to bind must also be cleared in this list.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mRechargeBtn1000 = null;
    target.mRechargeBtn500 = null;
    target.mRechargeBtn100 = null;
    target.mRechargeBtn50 = null;
    target.mRechargeBtn10 = null;
    target.mRechargeOtherLayout = null;
    target.mRechargeEd = null;
    target.mRechargeOtherIv = null;
    target.mRechargeUnit = null;
    target.mPayBtn = null;
    target.mRechargeCheckbox = null;
    target.mRechargeSecretTip = null;
  }
}
