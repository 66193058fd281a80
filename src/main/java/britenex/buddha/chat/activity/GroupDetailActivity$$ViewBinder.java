/*
 * Connects each view field of GroupDetailActivity to the view with the matching resource id, and
 * sends clicks on twelve of those ids to the activity's one onViewClicked method. bind looks up
 * every id in the given source through the finder, casts it to the field's declared type and
 * stores it on the target. For clickable ids it also attaches a debouncing listener. unbind sets
 * all 22 view fields back to null, so code that runs after it must check the fields before use.
 * The required lookups fail when an id is missing from the inflated layout, so bind has to run
 * after the activity's content view is set.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to GroupDetailActivity or a subclass, so the same binder also fills the fields a subclass
 * inherits.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels this binding in the error raised when the view is absent or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.group_menbers_recyclerview, "field 'mGroupRecycleview'");
    // castView checks the view against the field's declared type, here a SuperRecyclerView, so a
    // layout that uses a different widget for this id fails here instead of later.
    target.mGroupRecycleview = finder.castView(view, R.id.group_menbers_recyclerview, "field 'mGroupRecycleview'");
    view = finder.findRequiredView(source, R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
    target.mThemeHomeManagerBg = finder.castView(view, R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
    // This label names both the field and the click method because this one view fills a field and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Clicks that arrive before the previous click has been handled are dropped, so a quick double
    // tap does not run onViewClicked twice, for example starting the same screen two times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view through unchanged, and onViewClicked then tells
        // the twelve sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_detail_name, "field 'mGroupDetailName'");
    target.mGroupDetailName = finder.castView(view, R.id.group_detail_name, "field 'mGroupDetailName'");
    view = finder.findRequiredView(source, R.id.group_detail_time, "field 'mGroupDetailTime'");
    target.mGroupDetailTime = finder.castView(view, R.id.group_detail_time, "field 'mGroupDetailTime'");
    view = finder.findRequiredView(source, R.id.group_detail_des, "field 'mGroupDetailDes'");
    target.mGroupDetailDes = finder.castView(view, R.id.group_detail_des, "field 'mGroupDetailDes'");
    view = finder.findRequiredView(source, R.id.group_type_name, "field 'mGroupTypeName'");
    target.mGroupTypeName = finder.castView(view, R.id.group_type_name, "field 'mGroupTypeName'");
    view = finder.findRequiredView(source, R.id.group_detail_no_join_layout, "field 'mNoJoinLayout'");
    target.mNoJoinLayout = finder.castView(view, R.id.group_detail_no_join_layout, "field 'mNoJoinLayout'");
    // The notice row is a layout, not a button, yet it still gets the shared click listener.
    view = finder.findRequiredView(source, R.id.group_detail_notice, "field 'mGroupNotice' and method 'onViewClicked'");
    target.mGroupNotice = finder.castView(view, R.id.group_detail_notice, "field 'mGroupNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_detail_forbid, "field 'mGroupForbid'");
    target.mGroupForbid = finder.castView(view, R.id.group_detail_forbid, "field 'mGroupForbid'");
    view = finder.findRequiredView(source, R.id.group_speak, "field 'mGroupSpeakBtn' and method 'onViewClicked'");
    target.mGroupSpeakBtn = finder.castView(view, R.id.group_speak, "field 'mGroupSpeakBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_detail_update, "field 'mGroupUpdate' and method 'onViewClicked'");
    target.mGroupUpdate = finder.castView(view, R.id.group_detail_update, "field 'mGroupUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_detail_join_layout, "field 'mJoinLayout'");
    target.mJoinLayout = finder.castView(view, R.id.group_detail_join_layout, "field 'mJoinLayout'");
    view = finder.findRequiredView(source, R.id.group_detail_menbers, "field 'mGroupMembers'");
    target.mGroupMembers = finder.castView(view, R.id.group_detail_menbers, "field 'mGroupMembers'");
    view = finder.findRequiredView(source, R.id.group_detail_menbers_more, "field 'mGroupMore' and method 'onViewClicked'");
    target.mGroupMore = finder.castView(view, R.id.group_detail_menbers_more, "field 'mGroupMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_add_to, "field 'mGroupAddBtn' and method 'onViewClicked'");
    target.mGroupAddBtn = finder.castView(view, R.id.group_add_to, "field 'mGroupAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_type, "field 'mGroupType'");
    target.mGroupType = finder.castView(view, R.id.group_type, "field 'mGroupType'");
    // The do-not-disturb icon is both stored and clickable, because the activity flips its
    // selected state on each tap.
    view = finder.findRequiredView(source, R.id.no_disturb, "field 'mNoDisturb' and method 'onViewClicked'");
    target.mNoDisturb = finder.castView(view, R.id.no_disturb, "field 'mNoDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lord_more_tip has no matching field; only the listener is attached, so it works purely as a
    // second tap target next to the member "more" arrow.
    view = finder.findRequiredView(source, R.id.lord_more_tip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The fields are cleared in the same order they were bound; no listeners are removed here,
   * because the views themselves are dropped with the activity.
   */
  @Override
  public void unbind(T target) {
    target.mGroupRecycleview = null;
    target.mThemeHomeManagerBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mGroupDetailName = null;
    target.mGroupDetailTime = null;
    target.mGroupDetailDes = null;
    target.mGroupTypeName = null;
    target.mNoJoinLayout = null;
    target.mGroupNotice = null;
    target.mGroupForbid = null;
    target.mGroupSpeakBtn = null;
    target.mGroupUpdate = null;
    target.mJoinLayout = null;
    target.mGroupMembers = null;
    target.mGroupMore = null;
    target.mGroupAddBtn = null;
    target.mGroupType = null;
    target.mNoDisturb = null;
  }
}
