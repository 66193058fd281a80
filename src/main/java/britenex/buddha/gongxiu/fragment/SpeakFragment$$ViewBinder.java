/*
 * Connects the SpeakFragment layout to the fragment's fields and its one click handler. bind looks
 * up each view by id in the inflated source and casts it into the field of the same name on the
 * target. It also gives twelve of those views a debounced click listener that forwards to
 * target.onViewClicked. unbind sets every one of those fields back to null. ButterKnife.bind in
 * the fragment's onCreateView reaches bind, and ButterKnife.unbind in onDestroyView reaches
 * unbind, so the fields are usable only between those two calls.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by SpeakFragment so the binder can assign the target's fields directly; those
 * fields must therefore stay non-private, and renaming one means changing both bind and unbind
 * here.
 */
public class SpeakFragment$$ViewBinder<T extends britenex.buddha.gongxiu.fragment.SpeakFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here with the quoted
   * description rather than leaving a null field. The single local view is reused, so each
   * listener has to be attached right after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list gets no listener; the fragment only fills it through its adapter.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.speak_main_text7audio, "field 'mSpeakMainText7audio' and method 'onViewClicked'");
    target.mSpeakMainText7audio = finder.castView(view, R.id.speak_main_text7audio, "field 'mSpeakMainText7audio'");
    // Every listener calls the same onViewClicked, which picks its action from the clicked view's
    // id. A new clickable view therefore needs both an entry here and a case in that switch. The
    // debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text box gets a click listener too; in the fragment, tapping it hides the attachment
    // menu rather than starting a send.
    view = finder.findRequiredView(source, R.id.speak_main_text_et, "field 'mSpeakMainTextEt' and method 'onViewClicked'");
    target.mSpeakMainTextEt = finder.castView(view, R.id.speak_main_text_et, "field 'mSpeakMainTextEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Containers and labels without a click handler are bound only so the fragment can switch
    // their visibility or set their text.
    view = finder.findRequiredView(source, R.id.speak_main_input_ll, "field 'mSpeakMainInputLl'");
    target.mSpeakMainInputLl = finder.castView(view, R.id.speak_main_input_ll, "field 'mSpeakMainInputLl'");
    view = finder.findRequiredView(source, R.id.speak_main_audio, "field 'mSpeakMainAudio'");
    target.mSpeakMainAudio = finder.castView(view, R.id.speak_main_audio, "field 'mSpeakMainAudio'");
    view = finder.findRequiredView(source, R.id.speak_main_add, "field 'mSpeakMainAdd' and method 'onViewClicked'");
    target.mSpeakMainAdd = finder.castView(view, R.id.speak_main_add, "field 'mSpeakMainAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_main2common, "field 'mSpeakMain2common' and method 'onViewClicked'");
    target.mSpeakMain2common = finder.castView(view, R.id.speak_main2common, "field 'mSpeakMain2common'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_main_ll, "field 'mSpeakMainLl'");
    target.mSpeakMainLl = finder.castView(view, R.id.speak_main_ll, "field 'mSpeakMainLl'");
    view = finder.findRequiredView(source, R.id.speak_common_text_et, "field 'mSpeakCommonTextEt'");
    target.mSpeakCommonTextEt = finder.castView(view, R.id.speak_common_text_et, "field 'mSpeakCommonTextEt'");
    view = finder.findRequiredView(source, R.id.speak_common_gift, "field 'mSpeakCommonGift' and method 'onViewClicked'");
    target.mSpeakCommonGift = finder.castView(view, R.id.speak_common_gift, "field 'mSpeakCommonGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_common2main, "field 'mSpeakCommon2main' and method 'onViewClicked'");
    target.mSpeakCommon2main = finder.castView(view, R.id.speak_common2main, "field 'mSpeakCommon2main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_common_ll, "field 'mSpeakCommonLl'");
    target.mSpeakCommonLl = finder.castView(view, R.id.speak_common_ll, "field 'mSpeakCommonLl'");
    // The photo, camera and file buttons sit in the menu that the fragment's add button opens and
    // closes.
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onViewClicked'");
    target.mCamera = finder.castView(view, R.id.camera, "field 'mCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.file, "field 'mFile' and method 'onViewClicked'");
    target.mFile = finder.castView(view, R.id.file, "field 'mFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.more_menu_ll, "field 'mMoreMenuLl'");
    target.mMoreMenuLl = finder.castView(view, R.id.more_menu_ll, "field 'mMoreMenuLl'");
    // Both gift layouts are handed together to the fragment's gift controller once the fragment's
    // data is set up.
    view = finder.findRequiredView(source, R.id.gift_layout1, "field 'mGiftLayout1'");
    target.mGiftLayout1 = finder.castView(view, R.id.gift_layout1, "field 'mGiftLayout1'");
    view = finder.findRequiredView(source, R.id.gift_layout2, "field 'mGiftLayout2'");
    target.mGiftLayout2 = finder.castView(view, R.id.gift_layout2, "field 'mGiftLayout2'");
    view = finder.findRequiredView(source, R.id.speak_notice_tv, "field 'mSpeakNoticeTv'");
    target.mSpeakNoticeTv = finder.castView(view, R.id.speak_notice_tv, "field 'mSpeakNoticeTv'");
    view = finder.findRequiredView(source, R.id.speak_notice_close, "field 'mSpeakNoticeClose' and method 'onViewClicked'");
    target.mSpeakNoticeClose = finder.castView(view, R.id.speak_notice_close, "field 'mSpeakNoticeClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_notice, "field 'mSpeakNotice'");
    target.mSpeakNotice = finder.castView(view, R.id.speak_notice, "field 'mSpeakNotice'");
    view = finder.findRequiredView(source, R.id.speak_main_image, "field 'mSpeakMainImage'");
    target.mSpeakMainImage = finder.castView(view, R.id.speak_main_image, "field 'mSpeakMainImage'");
    view = finder.findRequiredView(source, R.id.speak_main_name, "field 'mSpeakMainName'");
    target.mSpeakMainName = finder.castView(view, R.id.speak_main_name, "field 'mSpeakMainName'");
    view = finder.findRequiredView(source, R.id.speak_main_onlineusers, "field 'mSpeakMainOnlineusers'");
    target.mSpeakMainOnlineusers = finder.castView(view, R.id.speak_main_onlineusers, "field 'mSpeakMainOnlineusers'");
    view = finder.findRequiredView(source, R.id.speak_main_followusers, "field 'mSpeakMainFollowusers'");
    target.mSpeakMainFollowusers = finder.castView(view, R.id.speak_main_followusers, "field 'mSpeakMainFollowusers'");
    view = finder.findRequiredView(source, R.id.speak_main_follow, "field 'mSpeakMainFollow' and method 'onViewClicked'");
    target.mSpeakMainFollow = finder.castView(view, R.id.speak_main_follow, "field 'mSpeakMainFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_main_close, "field 'mSpeakMainClose' and method 'onViewClicked'");
    target.mSpeakMainClose = finder.castView(view, R.id.speak_main_close, "field 'mSpeakMainClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.speak_main_detail, "field 'mSpeakMainDetail'");
    target.mSpeakMainDetail = finder.castView(view, R.id.speak_main_detail, "field 'mSpeakMainDetail'");
  }

  /**
   * Only the fields are cleared, in the same set that bind assigns; the listeners stay on the
   * views and are dropped with the view tree. Any field added to bind must be cleared here too, or
   * the fragment keeps a reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.mSpeakMainText7audio = null;
    target.mSpeakMainTextEt = null;
    target.mSpeakMainInputLl = null;
    target.mSpeakMainAudio = null;
    target.mSpeakMainAdd = null;
    target.mSpeakMain2common = null;
    target.mSpeakMainLl = null;
    target.mSpeakCommonTextEt = null;
    target.mSpeakCommonGift = null;
    target.mSpeakCommon2main = null;
    target.mSpeakCommonLl = null;
    target.mPhoto = null;
    target.mCamera = null;
    target.mFile = null;
    target.mMoreMenuLl = null;
    target.mGiftLayout1 = null;
    target.mGiftLayout2 = null;
    target.mSpeakNoticeTv = null;
    target.mSpeakNoticeClose = null;
    target.mSpeakNotice = null;
    target.mSpeakMainImage = null;
    target.mSpeakMainName = null;
    target.mSpeakMainOnlineusers = null;
    target.mSpeakMainFollowusers = null;
    target.mSpeakMainFollow = null;
    target.mSpeakMainClose = null;
    target.mSpeakMainDetail = null;
  }
}
