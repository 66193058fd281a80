/*
 * Connects each view that NianfoTargetActivity's layout declares by id to a field of that
 * activity, and sends clicks from most of those views to its single onViewClicked handler. bind
 * looks up every id in source through the Finder, casts the view to the field's type, stores it on
 * target and, for clickable ids, attaches a DebouncingOnClickListener. unbind later clears the
 * same fields so the activity stops holding the views. bind has to run before any bound field is
 * read.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so a subclass of NianfoTargetActivity is bound by the same code; the target's
 * fields need at least package visibility, because they are assigned directly.
 */
public class NianfoTargetActivity$$ViewBinder<T extends NianfoTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view has no effect on listeners already attached.
    View view;
    // The description text names both the field and the method, so a failure message for a missing
    // view points at both uses of the id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView converts the found view to the declared field type, for example ImageView for
    // mTitleBack, and fails with the same kind of message if the types do not match.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // A debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, which keeps a double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // title_img1 and title_img2 are bound as fields only, with no listener, so tapping them does
    // nothing here.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is a plain View, so no cast is needed and the found view is stored as it is.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.nianfotarget_left, "field 'mNianfotargetLeft' and method 'onViewClicked'");
    target.mNianfotargetLeft = finder.castView(view, R.id.nianfotarget_left, "field 'mNianfotargetLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_middle, "field 'mNianfotargetMiddle' and method 'onViewClicked'");
    target.mNianfotargetMiddle = finder.castView(view, R.id.nianfotarget_middle, "field 'mNianfotargetMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_right, "field 'mNianfotargetRight' and method 'onViewClicked'");
    target.mNianfotargetRight = finder.castView(view, R.id.nianfotarget_right, "field 'mNianfotargetRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_clock, "field 'mNianfotargetClock' and method 'onViewClicked'");
    target.mNianfotargetClock = finder.castView(view, R.id.nianfotarget_clock, "field 'mNianfotargetClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text fields are bound without a click listener; editing them is handled through their
    // separate edit and confirm buttons.
    view = finder.findRequiredView(source, R.id.nianfotarget_et1, "field 'mNianFoTargetEt'");
    target.mNianFoTargetEt = finder.castView(view, R.id.nianfotarget_et1, "field 'mNianFoTargetEt'");
    view = finder.findRequiredView(source, R.id.nianfotarget_edit_btn, "field 'mNianFoTargetBtn' and method 'onViewClicked'");
    target.mNianFoTargetBtn = finder.castView(view, R.id.nianfotarget_edit_btn, "field 'mNianFoTargetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_fohao_num, "field 'mFoHaoNumEt'");
    target.mFoHaoNumEt = finder.castView(view, R.id.nianfo_fohao_num, "field 'mFoHaoNumEt'");
    view = finder.findRequiredView(source, R.id.nianfo_fohao_edit_btn, "field 'mFaHaoNumBtn' and method 'onViewClicked'");
    target.mFaHaoNumBtn = finder.castView(view, R.id.nianfo_fohao_edit_btn, "field 'mFaHaoNumBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_edit_confirm_btn, "field 'mTargetConfirmBtn' and method 'onViewClicked'");
    target.mTargetConfirmBtn = finder.castView(view, R.id.nianfotarget_edit_confirm_btn, "field 'mTargetConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_fohao_edit_confirm_btn, "field 'mFoHaoConfirmBtn' and method 'onViewClicked'");
    target.mFoHaoConfirmBtn = finder.castView(view, R.id.nianfo_fohao_edit_confirm_btn, "field 'mFoHaoConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.auto_nianfo_img, "field 'autoNianfoImg' and method 'onViewClicked'");
    target.autoNianfoImg = finder.castView(view, R.id.auto_nianfo_img, "field 'autoNianfoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = finder.castView(view, R.id.start_time, "field 'mStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_num_et, "field 'nianfoNumEt'");
    target.nianfoNumEt = finder.castView(view, R.id.nianfo_num_et, "field 'nianfoNumEt'");
    view = finder.findRequiredView(source, R.id.default_tv, "field 'defaultTv' and method 'onViewClicked'");
    target.defaultTv = finder.castView(view, R.id.default_tv, "field 'defaultTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tristimulation_tv, "field 'tristimulationTv' and method 'onViewClicked'");
    target.tristimulationTv = finder.castView(view, R.id.tristimulation_tv, "field 'tristimulationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ten_meditations_tv, "field 'tenMeditationsTv' and method 'onViewClicked'");
    target.tenMeditationsTv = finder.castView(view, R.id.ten_meditations_tv, "field 'tenMeditationsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // save is bound for its click only and has no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null. The listeners attached in bind stay on the
   * views; only the references held by target are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mNianfotargetLeft = null;
    target.mNianfotargetMiddle = null;
    target.mNianfotargetRight = null;
    target.mNianfotargetClock = null;
    target.mNianFoTargetEt = null;
    target.mNianFoTargetBtn = null;
    target.mFoHaoNumEt = null;
    target.mFaHaoNumBtn = null;
    target.mTargetConfirmBtn = null;
    target.mFoHaoConfirmBtn = null;
    target.autoNianfoImg = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.nianfoNumEt = null;
    target.defaultTv = null;
    target.tristimulationTv = null;
    target.tenMeditationsTv = null;
  }
}
