/*
 * Connects the fragment's view fields and click handling to its inflated layout, and later
 * detaches the fields. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on target. For ids that take clicks, it attaches a listener that forwards the
 * clicked view to target.onViewClicked, where the id decides the action. Some ids get only a
 * listener and no field. unbind clears exactly the fields that bind assigned.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by MasterFormFragment so the binder can assign its package-private fields and call
 * onViewClicked directly.
 */
public class MasterFormFragment$$ViewBinder<T extends MasterFormFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder resolves ids within it. The
   * steps run top to bottom, so the first missing or mistyped view throws and the fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method so that the error says which binding failed.
    view = finder.findRequiredView(source, R.id.male_secret_checkbox, "field 'maleSecretCheckbox' and method 'onViewClicked'");
    // castView checks the found view against the field type, here ImageView, and throws with the
    // given description on a mismatch instead of storing a wrong-typed reference.
    target.maleSecretCheckbox = finder.castView(view, R.id.male_secret_checkbox, "field 'maleSecretCheckbox'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.female_secret_checkbox, "field 'femaleSecretCheckbox' and method 'onViewClicked'");
    target.femaleSecretCheckbox = finder.castView(view, R.id.female_secret_checkbox, "field 'femaleSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_select_city, "field 'clickSelectCity' and method 'onViewClicked'");
    target.clickSelectCity = finder.castView(view, R.id.click_select_city, "field 'clickSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both ID-card image views take clicks; onViewClicked decides from the stored URL whether a
    // tap previews or replaces the photo.
    view = finder.findRequiredView(source, R.id.identity_card_positive_up1, "field 'identityCardPositiveUp1' and method 'onViewClicked'");
    target.identityCardPositiveUp1 = finder.castView(view, R.id.identity_card_positive_up1, "field 'identityCardPositiveUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_reverse_up1, "field 'identityCardReverseUp1' and method 'onViewClicked'");
    target.identityCardReverseUp1 = finder.castView(view, R.id.identity_card_reverse_up1, "field 'identityCardReverseUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rotating_master_checkbox, "field 'rotatingMasterCheckbox' and method 'onViewClicked'");
    target.rotatingMasterCheckbox = finder.castView(view, R.id.rotating_master_checkbox, "field 'rotatingMasterCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_master_checkbox, "field 'commonMasterCheckbox' and method 'onViewClicked'");
    target.commonMasterCheckbox = finder.castView(view, R.id.common_master_checkbox, "field 'commonMasterCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs from here on get a field but no click listener.
    view = finder.findRequiredView(source, R.id.real_name_et, "field 'realNameEt'");
    target.realNameEt = finder.castView(view, R.id.real_name_et, "field 'realNameEt'");
    view = finder.findRequiredView(source, R.id.master_name_et, "field 'masterNameEt'");
    target.masterNameEt = finder.castView(view, R.id.master_name_et, "field 'masterNameEt'");
    view = finder.findRequiredView(source, R.id.master_temple_et, "field 'masterTempleEt'");
    target.masterTempleEt = finder.castView(view, R.id.master_temple_et, "field 'masterTempleEt'");
    view = finder.findRequiredView(source, R.id.master_dutuies_et, "field 'masterDutuiesEt'");
    target.masterDutuiesEt = finder.castView(view, R.id.master_dutuies_et, "field 'masterDutuiesEt'");
    view = finder.findRequiredView(source, R.id.master_number_et, "field 'masterNumberEt'");
    target.masterNumberEt = finder.castView(view, R.id.master_number_et, "field 'masterNumberEt'");
    view = finder.findRequiredView(source, R.id.introduce_myself_et, "field 'introduceMyselfEt'");
    target.introduceMyselfEt = finder.castView(view, R.id.introduce_myself_et, "field 'introduceMyselfEt'");
    view = finder.findRequiredView(source, R.id.join_protocol, "field 'joinProtocol'");
    target.joinProtocol = finder.castView(view, R.id.join_protocol, "field 'joinProtocol'");
    view = finder.findRequiredView(source, R.id.join_protocol_img, "field 'joinProtocolImg' and method 'onViewClicked'");
    target.joinProtocolImg = finder.castView(view, R.id.join_protocol_img, "field 'joinProtocolImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_desc, "field 'statusDesc'");
    target.statusDesc = finder.castView(view, R.id.status_desc, "field 'statusDesc'");
    // The field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    // deleteImgUp and deleteImgDown clear the matching ID-card photo slot through onViewClicked.
    view = finder.findRequiredView(source, R.id.delete_img_up, "field 'deleteImgUp' and method 'onViewClicked'");
    target.deleteImgUp = finder.castView(view, R.id.delete_img_up, "field 'deleteImgUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_img_down, "field 'deleteImgDown' and method 'onViewClicked'");
    target.deleteImgDown = finder.castView(view, R.id.delete_img_down, "field 'deleteImgDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.introduce_myself_tv, "field 'introduceMyselfTv'");
    target.introduceMyselfTv = finder.castView(view, R.id.introduce_myself_tv, "field 'introduceMyselfTv'");
    // From here the ids are bound only for clicks. The labels beside the checkboxes and the submit
    // button share onViewClicked with the checkboxes, so tapping a label or its box has the same
    // effect.
    view = finder.findRequiredView(source, R.id.male, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.female, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rotating_master, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_master, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field bind assigned so the fragment holds no reference to a destroyed view tree.
   * The click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.maleSecretCheckbox = null;
    target.femaleSecretCheckbox = null;
    target.clickSelectCity = null;
    target.identityCardPositiveUp1 = null;
    target.identityCardReverseUp1 = null;
    target.rotatingMasterCheckbox = null;
    target.commonMasterCheckbox = null;
    target.realNameEt = null;
    target.masterNameEt = null;
    target.masterTempleEt = null;
    target.masterDutuiesEt = null;
    target.masterNumberEt = null;
    target.introduceMyselfEt = null;
    target.joinProtocol = null;
    target.joinProtocolImg = null;
    target.statusDesc = null;
    target.view = null;
    target.deleteImgUp = null;
    target.deleteImgDown = null;
    target.introduceMyselfTv = null;
  }
}
