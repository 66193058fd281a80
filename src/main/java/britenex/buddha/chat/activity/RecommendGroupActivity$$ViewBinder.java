/*
 * Connects RecommendGroupActivity's annotated view fields to its layout. bind finds each view by
 * id, casts it to the field's declared type and stores it on the target, while unbind sets all
 * thirteen fields back to null. Five views (the back button, title_img2, title_text1, the focus
 * button and the jump button) get debouncing click listeners that all call the single
 * target.onClick with the tapped view, so the activity tells them apart by id.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class RecommendGroupActivity$$ViewBinder<T extends RecommendGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For views that also take a click, the found view is kept in a local so the same instance
    // receives both the field and the listener. The description names both and appears in the
    // error if the id is missing.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing p0 gives onClick the clicked view, whose id selects the action there.
        target.onClick(p0);
      }
    });
    target.mMainChatmessagered = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'"), R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    // The tip view, like mTitleView, is a plain View field, so it is stored without a cast.
    target.mMainDynamicMessageTip = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainChatmessagered2 = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field mGroupRecycleview is bound to the id recommend_group_recycleview; the quoted field
    // name is used only in error text.
    target.mGroupRecycleview = finder.castView(finder.findRequiredView(source, R.id.recommend_group_recycleview, "field 'mGroupRecycleview'"), R.id.recommend_group_recycleview, "field 'mGroupRecycleview'");
    view = finder.findRequiredView(source, R.id.recommend_group_focus_btn, "field 'mFocusBtn' and method 'onClick'");
    target.mFocusBtn = finder.castView(view, R.id.recommend_group_focus_btn, "field 'mFocusBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_group_jump_btn, "field 'mJumpBtn' and method 'onClick'");
    target.mJumpBtn = finder.castView(view, R.id.recommend_group_jump_btn, "field 'mJumpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout's no_group_record container becomes mEmptyView, whose visibility showRecommend
    // toggles.
    target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.no_group_record, "field 'mEmptyView'"), R.id.no_group_record, "field 'mEmptyView'");
  }

  /**
   * After unbind every view field is null, so the activity must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mMainChatmessagered = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mMainDynamicMessageTip = null;
    target.mTitleImg2 = null;
    target.mMainChatmessagered2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mGroupRecycleview = null;
    target.mFocusBtn = null;
    target.mJumpBtn = null;
    target.mEmptyView = null;
  }
}
