/*
 * Binds the views of the WriteInformation layout to the activity's fields and releases them again.
 * bind looks up each of the twenty-two view ids in the given source, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same twenty-two fields back
 * to null. bind must run before the activity reads any of these fields, and after unbind they stay
 * null until bind runs again.
 */
package britenex.buddha.temple;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * The type bound T is WriteInformation or a subclass, which lets the assignments reach its
 * package-private view fields directly.
 */
public class WriteInformation$$ViewBinder<T extends WriteInformation> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one: ButterKnife's findRequiredView throws when the id is missing
   * from the source, and its description string names the field in that error. Binding stops at
   * the first missing view, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup. Each cast repeats the id and description of its
    // lookup, so an error from either step names the same field.
    View view;
    // castView takes the target type from the assignment, so a view whose class does not match the
    // field's type fails here, with the field named in the message.
    view = finder.findRequiredView(source, R.id.active_money, "field 'activeMoney'");
    target.activeMoney = finder.castView(view, R.id.active_money, "field 'activeMoney'");
    view = finder.findRequiredView(source, R.id.change_bg, "field 'changeBg'");
    target.changeBg = finder.castView(view, R.id.change_bg, "field 'changeBg'");
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.gd_host, "field 'gdHost'");
    target.gdHost = finder.castView(view, R.id.gd_host, "field 'gdHost'");
    view = finder.findRequiredView(source, R.id.contact_way, "field 'contactWay'");
    target.contactWay = finder.castView(view, R.id.contact_way, "field 'contactWay'");
    view = finder.findRequiredView(source, R.id.contact_address, "field 'contactAddress'");
    target.contactAddress = finder.castView(view, R.id.contact_address, "field 'contactAddress'");
    // The id blessing_content is stored in blessingContentEt; the description string follows the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.blessing_content, "field 'blessingContentEt'");
    target.blessingContentEt = finder.castView(view, R.id.blessing_content, "field 'blessingContentEt'");
    view = finder.findRequiredView(source, R.id.contact_address_tv, "field 'contactAddressTv'");
    target.contactAddressTv = finder.castView(view, R.id.contact_address_tv, "field 'contactAddressTv'");
    view = finder.findRequiredView(source, R.id.blessing_content_tv, "field 'blessingContentTv'");
    target.blessingContentTv = finder.castView(view, R.id.blessing_content_tv, "field 'blessingContentTv'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'");
    target.giveMoney = finder.castView(view, R.id.give_money, "field 'giveMoney'");
    view = finder.findRequiredView(source, R.id.linear_gift, "field 'linearGift'");
    target.linearGift = finder.castView(view, R.id.linear_gift, "field 'linearGift'");
    view = finder.findRequiredView(source, R.id.change_state, "field 'changeState'");
    target.changeState = finder.castView(view, R.id.change_state, "field 'changeState'");
    view = finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'");
    target.donateMoney = finder.castView(view, R.id.donate_money, "field 'donateMoney'");
    view = finder.findRequiredView(source, R.id.host_tv, "field 'hostTv'");
    target.hostTv = finder.castView(view, R.id.host_tv, "field 'hostTv'");
    view = finder.findRequiredView(source, R.id.contact_way_tv, "field 'contactWayTv'");
    target.contactWayTv = finder.castView(view, R.id.contact_way_tv, "field 'contactWayTv'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol'");
    target.registerProtocol = finder.castView(view, R.id.register_protocol, "field 'registerProtocol'");
    view = finder.findRequiredView(source, R.id.privacy_protocol, "field 'privacyProtocol'");
    target.privacyProtocol = finder.castView(view, R.id.privacy_protocol, "field 'privacyProtocol'");
  }

  /**
   * Clears every field that bind sets, so the activity stops holding references to these views.
   */
  @Override public void unbind(T target) {
    target.activeMoney = null;
    target.changeBg = null;
    target.returnImage = null;
    target.returnBtn = null;
    target.submit = null;
    target.gdHost = null;
    target.contactWay = null;
    target.contactAddress = null;
    target.blessingContentEt = null;
    target.contactAddressTv = null;
    target.blessingContentTv = null;
    target.agreement = null;
    target.giveMoney = null;
    target.linearGift = null;
    target.changeState = null;
    target.donateMoney = null;
    target.hostTv = null;
    target.contactWayTv = null;
    target.linearLayout = null;
    target.textView = null;
    target.registerProtocol = null;
    target.privacyProtocol = null;
  }
}
