/*
 * Connects GroupMemberManagerActivity's view fields to the views of its layout and routes clicks
 * to its onClick. bind looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and stores it on target. Six of the views (search button, back arrow, clear,
 * more, delete and cancel) also get a debouncing click listener that forwards to target.onClick.
 * unbind sets the same 21 fields back to null, so code that runs after unbind has to expect null
 * fields.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T so the same binder also serves subclasses of the activity; it writes the
 * package-private fields directly, which needs it to sit in the activity's package.
 */
public class GroupMemberManagerActivity$$ViewBinder<T extends GroupMemberManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field and method in that error; castView does the same when the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.group_search_edit_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = (TextView) finder.castView(view, R.id.group_search_edit_btn, "field 'mSearchBtn'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler passes the clicked view itself, and onClick chooses its branch from
        // v.getId().
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onClick'");
    target.mSearchTitleBack = (ImageView) finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click method are looked up and cast in one expression, with no need to keep
    // the view in the local variable.
    target.mSearchEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.group_search_edit, "field 'mSearchEditText'"), R.id.group_search_edit, "field 'mSearchEditText'");
    // mSearchLine and mSearchTitleView are typed as plain View, so no castView step is needed.
    target.mSearchLine = (View) finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
    target.mSearchEditLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_edit_layout, "field 'mSearchEditLayout'"), R.id.search_edit_layout, "field 'mSearchEditLayout'");
    // The view with id title_img1 becomes the search clear button.
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mSearchClearBtn' and method 'onClick'");
    target.mSearchClearBtn = (ImageView) finder.castView(view, R.id.title_img1, "field 'mSearchClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchTitleView = (View) finder.findRequiredView(source, R.id.search_title_view, "field 'mSearchTitleView'");
    target.mAppSearchTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mManagerPeople = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.master_group_manage_people, "field 'mManagerPeople'"), R.id.master_group_manage_people, "field 'mManagerPeople'");
    target.mManageRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'"), R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'");
    target.mGroupPeople = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.master_group_people, "field 'mGroupPeople'"), R.id.master_group_people, "field 'mGroupPeople'");
    target.mGroupRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gx_person_recycleview, "field 'mGroupRecycleview'"), R.id.gx_person_recycleview, "field 'mGroupRecycleview'");
    target.mMemeberContentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_member_content_layout, "field 'mMemeberContentLayout'"), R.id.group_member_content_layout, "field 'mMemeberContentLayout'");
    target.mSearchRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'"), R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'");
    target.mEmptyTipView = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyTipView'"), R.id.empty_layout, "field 'mEmptyTipView'");
    target.mSearchEmptyTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.master_search_group_empty, "field 'mSearchEmptyTip'"), R.id.master_search_group_empty, "field 'mSearchEmptyTip'");
    target.mNestedScrollView = (SuperNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mNestedScrollView'"), R.id.supernestedscrollview, "field 'mNestedScrollView'");
    view = (View) finder.findRequiredView(source, R.id.title_delete, "field 'mEditDeleteBtn' and method 'onClick'");
    target.mEditDeleteBtn = (TextView) finder.castView(view, R.id.title_delete, "field 'mEditDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_cancel, "field 'mEditCancelBtn' and method 'onClick'");
    target.mEditCancelBtn = (ImageView) finder.castView(view, R.id.title_cancel, "field 'mEditCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set but leaves the click listeners on the views; the activity's
   * callbacks check mManagerPeople for null to detect this state.
   */
  @Override
  public void unbind(T target) {
    target.mSearchBtn = null;
    target.mSearchTitleBack = null;
    target.mSearchEditText = null;
    target.mSearchLine = null;
    target.mSearchEditLayout = null;
    target.mSearchClearBtn = null;
    target.mSearchTitleView = null;
    target.mAppSearchTitleLayout = null;
    target.mTitleName = null;
    target.mTitleImg2 = null;
    target.mManagerPeople = null;
    target.mManageRecyclerview = null;
    target.mGroupPeople = null;
    target.mGroupRecycleview = null;
    target.mMemeberContentLayout = null;
    target.mSearchRecycleview = null;
    target.mEmptyTipView = null;
    target.mSearchEmptyTip = null;
    target.mNestedScrollView = null;
    target.mEditDeleteBtn = null;
    target.mEditCancelBtn = null;
  }
}
