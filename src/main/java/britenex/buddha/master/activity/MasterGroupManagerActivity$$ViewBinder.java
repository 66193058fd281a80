/*
 * Wires the group management screen's views to its fields and click handler. bind looks up each
 * view by id in source through finder, casts it to the field's type and stores it on target. For
 * each clickable view it also attaches a listener that forwards to target.onClick, so one switch
 * on view id handles every tap. unbind only sets the same fields back to null; the listeners stay
 * on the views.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by MasterGroupManagerActivity so bind and unbind can reach its package-private view
 * fields directly.
 */
public class MasterGroupManagerActivity$$ViewBinder<T extends MasterGroupManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in the activity's onCreate; every lookup is required, so a
   * layout missing any of these ids fails here instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view between lookup, cast and listener registration; plain views skip
    // this holder and are assigned in a single expression.
    View view;
    // The description string is only used to build the error message when the id is absent or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Title name is display-only, so it gets no listener.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No castView here because the field is declared as a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.master_group_manage_notice, "field 'mManageNotice' and method 'onClick'");
    target.mManageNotice = finder.castView(view, R.id.master_group_manage_notice, "field 'mManageNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_group_manage_meswitch, "field 'mManageMeswitch' and method 'onClick'");
    target.mManageMeswitch = finder.castView(view, R.id.master_group_manage_meswitch, "field 'mManageMeswitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_group_manage_manageswitch, "field 'mManageswitch' and method 'onClick'");
    target.mManageswitch = finder.castView(view, R.id.master_group_manage_manageswitch, "field 'mManageswitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_group_manage_allswitch, "field 'mManageAllswitch' and method 'onClick'");
    target.mManageAllswitch = finder.castView(view, R.id.master_group_manage_allswitch, "field 'mManageAllswitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_group_manage_setting, "field 'mManageSetting' and method 'onClick'");
    target.mManageSetting = finder.castView(view, R.id.master_group_manage_setting, "field 'mManageSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count labels, both lists, the search box and the search list are bound without
    // listeners; their clicks and text changes are handled by adapters and a TextWatcher in the
    // activity.
    target.mManagerPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_people, "field 'mManagerPeople'"), R.id.master_group_manage_people, "field 'mManagerPeople'");
    target.mManageRecyclerview = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'"), R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'");
    target.mGroupPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_people, "field 'mGroupPeople'"), R.id.master_group_people, "field 'mGroupPeople'");
    target.mGroupRecycleview = finder.castView(finder.findRequiredView(source, R.id.gx_person_recycleview, "field 'mGroupRecycleview'"), R.id.gx_person_recycleview, "field 'mGroupRecycleview'");
    view = finder.findRequiredView(source, R.id.gx_personall, "field 'mAllPerson' and method 'onClick'");
    target.mAllPerson = finder.castView(view, R.id.gx_personall, "field 'mAllPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEditText = finder.castView(finder.findRequiredView(source, R.id.group_search_edit, "field 'mSearchEditText'"), R.id.group_search_edit, "field 'mSearchEditText'");
    target.mSearchRecycleview = finder.castView(finder.findRequiredView(source, R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'"), R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'");
    // Search button is the last of the eleven views that forward clicks to onClick.
    view = finder.findRequiredView(source, R.id.btn_search_shape, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = finder.castView(view, R.id.btn_search_shape, "field 'mSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all nineteen bound fields; the activity calls this from onDestroy, after which its
   * callbacks see null view fields.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mManageNotice = null;
    target.mManageMeswitch = null;
    target.mManageswitch = null;
    target.mManageAllswitch = null;
    target.mManageSetting = null;
    target.mManagerPeople = null;
    target.mManageRecyclerview = null;
    target.mGroupPeople = null;
    target.mGroupRecycleview = null;
    target.mAllPerson = null;
    target.mSearchEditText = null;
    target.mSearchRecycleview = null;
    target.mSearchBtn = null;
  }
}
