/*
 * Binds each view of the form layout to the matching field of a HouseholderFormFragment, wires
 * click listeners, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView, which fails with a message naming the field and method when the id is missing.
 * It casts the view to the field's type with castView and, for clickable views, installs a
 * DebouncingOnClickListener that forwards to the single target.onViewClicked dispatcher. unbind
 * nulls the same twenty-one fields that bind sets, so any binding added to or removed from bind
 * must be mirrored there.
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
 * The type parameter lets one binder serve HouseholderFormFragment and its subclasses, because
 * only fields and onViewClicked declared on HouseholderFormFragment are touched.
 */
public class HouseholderFormFragment$$ViewBinder<T extends HouseholderFormFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.male_secret_checkbox, "field 'maleSecretCheckbox' and method 'onViewClicked'");
    target.maleSecretCheckbox = finder.castView(view, R.id.male_secret_checkbox, "field 'maleSecretCheckbox'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.female_secret_checkbox, "field 'femaleSecretCheckbox' and method 'onViewClicked'");
    target.femaleSecretCheckbox = finder.castView(view, R.id.female_secret_checkbox, "field 'femaleSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_positive_up1, "field 'identityCardPositiveUp1' and method 'onViewClicked'");
    target.identityCardPositiveUp1 = finder.castView(view, R.id.identity_card_positive_up1, "field 'identityCardPositiveUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_reverse_up1, "field 'identityCardReverseUp1' and method 'onViewClicked'");
    target.identityCardReverseUp1 = finder.castView(view, R.id.identity_card_reverse_up1, "field 'identityCardReverseUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.join_protocol_img, "field 'joinProtocolImg' and method 'onViewClicked'");
    target.joinProtocolImg = finder.castView(view, R.id.join_protocol_img, "field 'joinProtocolImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // joinProtocol is bound without a listener, so only joinProtocolImg toggles the agreement
    // state in onViewClicked.
    view = finder.findRequiredView(source, R.id.join_protocol, "field 'joinProtocol'");
    target.joinProtocol = finder.castView(view, R.id.join_protocol, "field 'joinProtocol'");
    view = finder.findRequiredView(source, R.id.rotating_master_checkbox, "field 'rotatingMasterCheckbox' and method 'onViewClicked'");
    target.rotatingMasterCheckbox = finder.castView(view, R.id.rotating_master_checkbox, "field 'rotatingMasterCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rotating_master, "field 'rotatingMaster' and method 'onViewClicked'");
    target.rotatingMaster = finder.castView(view, R.id.rotating_master, "field 'rotatingMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_master_checkbox, "field 'commonMasterCheckbox' and method 'onViewClicked'");
    target.commonMasterCheckbox = finder.castView(view, R.id.common_master_checkbox, "field 'commonMasterCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.female, "field 'female' and method 'onViewClicked'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_master, "field 'commonMaster' and method 'onViewClicked'");
    target.commonMaster = finder.castView(view, R.id.common_master, "field 'commonMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three EditText fields get no listener here; their text is read when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.real_name_et, "field 'realNameEt'");
    target.realNameEt = finder.castView(view, R.id.real_name_et, "field 'realNameEt'");
    view = finder.findRequiredView(source, R.id.male, "field 'male' and method 'onViewClicked'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_number_et, "field 'masterNumberEt'");
    target.masterNumberEt = finder.castView(view, R.id.master_number_et, "field 'masterNumberEt'");
    view = finder.findRequiredView(source, R.id.introduce_myself_et, "field 'introduceMyselfEt'");
    target.introduceMyselfEt = finder.castView(view, R.id.introduce_myself_et, "field 'introduceMyselfEt'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.status_desc, "field 'statusDesc'");
    target.statusDesc = finder.castView(view, R.id.status_desc, "field 'statusDesc'");
    // The field named view is declared as a plain View, so it is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.introduce_myself_tv, "field 'introduceMyselfTv'");
    target.introduceMyselfTv = finder.castView(view, R.id.introduce_myself_tv, "field 'introduceMyselfTv'");
    view = finder.findRequiredView(source, R.id.delete_img_up, "field 'deleteImgUp' and method 'onViewClicked'");
    target.deleteImgUp = finder.castView(view, R.id.delete_img_up, "field 'deleteImgUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_img_down, "field 'deleteImgDown' and method 'onViewClicked'");
    target.deleteImgDown = finder.castView(view, R.id.delete_img_down, "field 'deleteImgDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Click listeners set in bind are not removed here; only the fragment's references to the views
   * are dropped.
   */
  @Override
  public void unbind(T target) {
    target.maleSecretCheckbox = null;
    target.femaleSecretCheckbox = null;
    target.identityCardPositiveUp1 = null;
    target.identityCardReverseUp1 = null;
    target.joinProtocolImg = null;
    target.joinProtocol = null;
    target.rotatingMasterCheckbox = null;
    target.rotatingMaster = null;
    target.commonMasterCheckbox = null;
    target.female = null;
    target.commonMaster = null;
    target.realNameEt = null;
    target.male = null;
    target.masterNumberEt = null;
    target.introduceMyselfEt = null;
    target.commit = null;
    target.statusDesc = null;
    target.view = null;
    target.introduceMyselfTv = null;
    target.deleteImgUp = null;
    target.deleteImgDown = null;
  }
}
