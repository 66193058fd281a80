/*
 * Connects the views of the diary edit screen to the matching fields of a
 * CalendarDiaryEditActivity and routes their clicks to it. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on the target. Six of those views
 * also get a click listener that forwards to target.onViewClicked, so one method on the activity
 * handles every bound click. unbind only nulls the ten fields again; the listeners stay on the
 * views.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CalendarDiaryEditActivity$$ViewBinder<T extends CalendarDiaryEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is not found in source, the finder fails with the quoted
   * description instead of leaving the field null, so the layout must contain all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this one view serves both,
    // and it is the text shown if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once; the original view is passed through so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mTitleView is declared as a plain View, so the found view is stored without a castView type
    // check.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // These views have no click binding, so lookup and cast are nested in one statement and no
    // listener is attached.
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mDiaryEdit = finder.castView(finder.findRequiredView(source, R.id.calendar_diary_edit, "field 'mDiaryEdit'"), R.id.calendar_diary_edit, "field 'mDiaryEdit'");
    target.mDiaryTotalNumsTv = finder.castView(finder.findRequiredView(source, R.id.calendar_diary_total_nums, "field 'mDiaryTotalNumsTv'"), R.id.calendar_diary_total_nums, "field 'mDiaryTotalNumsTv'");
    view = finder.findRequiredView(source, R.id.calendar_diary_btn, "field 'mDiarySaveBtn' and method 'onViewClicked'");
    target.mDiarySaveBtn = finder.castView(view, R.id.calendar_diary_btn, "field 'mDiarySaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views; the target must not use these
   * fields after this call.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mDiaryEdit = null;
    target.mDiaryTotalNumsTv = null;
    target.mDiarySaveBtn = null;
  }
}
