/*
 * Wires the views of ExamScoreActivity's layout into the activity's fields and routes taps on the
 * back icon and title text to its onViewClicked. bind looks up each id in source through the
 * finder, which fails with the quoted field description if the view is absent, then casts it to
 * the field's type. unbind clears the same fields to null so the activity no longer holds its
 * views. bind must run before the activity touches any bound field, and its onCreate ensures this
 * by calling ButterKnife.bind right after setContentView.
 */
package britenex.buddha.buddhism_test.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExamScoreActivity$$ViewBinder<T extends ExamScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the description names both roles
    // for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops taps that arrive too soon after a previous one, so a double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
    target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here, keeping the two lists in step; a field added to bind
    // without a matching null here would keep its view referenced after unbinding.
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.countdown = null;
    target.noDataImg = null;
    target.noDataLayout = null;
  }
}
