/*
 * Connects a MemberActivity to its inflated layout. bind looks up each view by resource ID, casts
 * it into the matching target field, and gives four of them (returnImage, msg, submit,
 * rechargeSecretCheckbox) click listeners that all forward to target.onViewClicked. unbind clears
 * the same thirteen fields afterwards, so the target stops referencing views once binding ends.
 * bind must run after the layout exists in source, because every lookup is required.
 */
package britenex.buddha.member;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound T lets one binder serve MemberActivity or any subclass of it, writing straight
 * into its package-visible fields.
 */
public class MemberActivity$$ViewBinder<T extends britenex.buddha.member.MemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the ID is not in source. The single View
    // found here is used both for the field and for the listener below.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so doClick forwards only the clicks it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no listener; the activity only reads them or changes their text
    // and visibility.
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.inputMsg = finder.castView(finder.findRequiredView(source, R.id.input_msg, "field 'inputMsg'"), R.id.input_msg, "field 'inputMsg'");
    view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox' and method 'onViewClicked'");
    target.rechargeSecretCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeSecretTip = finder.castView(finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'rechargeSecretTip'"), R.id.recharge_secret_tip, "field 'rechargeSecretTip'");
    target.msgLinear = finder.castView(finder.findRequiredView(source, R.id.msg_linear, "field 'msgLinear'"), R.id.msg_linear, "field 'msgLinear'");
    target.activeMoney = finder.castView(finder.findRequiredView(source, R.id.active_money, "field 'activeMoney'"), R.id.active_money, "field 'activeMoney'");
    target.giveMoney = finder.castView(finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'"), R.id.give_money, "field 'giveMoney'");
    target.donateMoney = finder.castView(finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'"), R.id.donate_money, "field 'donateMoney'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above leaves no stale view references in the target. Any access to
    // these fields after unbind will hit null.
    target.returnImage = null;
    target.phone = null;
    target.inputMsg = null;
    target.msg = null;
    target.submit = null;
    target.rechargeSecretCheckbox = null;
    target.rechargeSecretTip = null;
    target.msgLinear = null;
    target.activeMoney = null;
    target.giveMoney = null;
    target.donateMoney = null;
    target.webView = null;
    target.title = null;
  }
}
