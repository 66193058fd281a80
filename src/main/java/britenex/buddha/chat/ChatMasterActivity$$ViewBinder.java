/*
 * Connects ChatMasterActivity's annotated fields and its click handler to the views of its
 * inflated layout. bind looks up each view by resource id through the given finder, casts it to
 * the field's type and stores it in the target. For each view listed in the target's @OnClick, it
 * also installs a listener that forwards to target.onClick, so that one handler must tell the
 * views apart by id. unbind clears only the view fields, so the target keeps no view references
 * once its views are torn down.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T lets one binder serve ChatMasterActivity and any subclass. Every field it writes must be at
 * least package-visible, because the binder sits in the same package and assigns the fields
 * directly.
 */
public class ChatMasterActivity$$ViewBinder<T extends ChatMasterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. findRequiredView throws when an id is
   * absent, and the quoted field or method name goes into the message, so a view removed from the
   * layout fails here at bind time rather than later at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so one lookup serves both
    // the cast and the setOnClickListener call.
    View view;
    view = finder.findRequiredView(source, R.id.chat_to_object, "field 'tv_chatToObject' and method 'onClick'");
    target.tv_chatToObject = finder.castView(view, R.id.chat_to_object, "field 'tv_chatToObject'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run on the main thread. A fast double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPTLListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
    target.et_content = finder.castView(finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'et_content'"), R.id.talk_detail_reply_edit, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.talk_user, "field 'roundImage' and method 'onClick'");
    target.roundImage = finder.castView(view, R.id.talk_user, "field 'roundImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No castView call here because no_chat_record is declared as a plain View in the target.
    target.no_chat_record = finder.findRequiredView(source, R.id.no_chat_record, "field 'no_chat_record'");
    target.mAudio = finder.castView(finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
    target.mSendMessage = finder.castView(view, R.id.send_message, "field 'mSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMoreMenu = finder.castView(finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
    view = finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
    target.mShowAudio = finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
    target.faceRelativeLayout2 = finder.castView(finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown' and method 'onClick'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.again_consult, "field 'againConsult' and method 'onClick'");
    target.againConsult = finder.castView(view, R.id.again_consult, "field 'againConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countdownTv = finder.castView(finder.findRequiredView(source, R.id.countdown_tv, "field 'countdownTv'"), R.id.countdown_tv, "field 'countdownTv'");
    target.mIsOnline = finder.castView(finder.findRequiredView(source, R.id.is_online, "field 'mIsOnline'"), R.id.is_online, "field 'mIsOnline'");
    // ll_back, photo, camera and rejoice have no field in the target. They are looked up only to
    // attach the click listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rejoice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each bound field. The click listeners stay on the views, and the anonymous listeners
   * hold the final target until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.tv_chatToObject = null;
    target.mPTLListView = null;
    target.et_content = null;
    target.roundImage = null;
    target.no_chat_record = null;
    target.mAudio = null;
    target.mSendMessage = null;
    target.mMore = null;
    target.mMoreMenu = null;
    target.mShowAudio = null;
    target.mEditText = null;
    target.faceRelativeLayout2 = null;
    target.countdown = null;
    target.againConsult = null;
    target.countdownTv = null;
    target.mIsOnline = null;
  }
}
