/*
 * Connects ExamLevelActivity's annotated fields and its click handler to the views of the inflated
 * layout. ButterKnife.bind(this) in the activity's onCreate reaches bind here, so it has to run
 * after setContentView, or every required lookup fails. bind resolves each id against the source,
 * casts the view to the field's declared type and stores it on the target, and wires two of the
 * views to onViewClicked. unbind clears the same eighteen fields afterwards.
 */
package britenex.buddha.buddhism_test.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, since it only
 * touches fields the activity declares.
 */
public class ExamLevelActivity$$ViewBinder<T extends ExamLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // both the field and the method, so that error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // previous one. It then forwards the view to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title text gets the same handler as the back icon, so tapping either one lands in the
    // same branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // There is no castView here because titleView is declared as a plain View.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.level1 = finder.castView(finder.findRequiredView(source, R.id.level_1, "field 'level1'"), R.id.level_1, "field 'level1'");
    target.level2 = finder.castView(finder.findRequiredView(source, R.id.level_2, "field 'level2'"), R.id.level_2, "field 'level2'");
    target.level3 = finder.castView(finder.findRequiredView(source, R.id.level_3, "field 'level3'"), R.id.level_3, "field 'level3'");
    target.level4 = finder.castView(finder.findRequiredView(source, R.id.level_4, "field 'level4'"), R.id.level_4, "field 'level4'");
    target.levelTip = finder.castView(finder.findRequiredView(source, R.id.level_tip, "field 'levelTip'"), R.id.level_tip, "field 'levelTip'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.noExam = finder.castView(finder.findRequiredView(source, R.id.no_exam, "field 'noExam'"), R.id.no_exam, "field 'noExam'");
    target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.levelTip = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.countdown = null;
    target.noExam = null;
    target.noDataImg = null;
  }
}
