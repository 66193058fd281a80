/*
 * Binds the views of a MeditationDataActivity layout into the activity's annotated fields using
 * ButterKnife, and releases them again. bind looks up every view by its resource id, casts it to
 * the field's declared type and stores it on the target. Five of the views (title_back,
 * title_name, cur_week, cur_month, cur_total) also get a click listener that forwards to the
 * activity's single onViewClicked(View) method. unbind nulls every field that bind set, so the
 * activity no longer holds references to its views.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class MeditationDataActivity$$ViewBinder<T extends britenex.buddha.lifo.MeditationDataActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found once and used twice: cast for the field, and used as the source of clicks
    // for onViewClicked.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener filters out clicks that arrive too close together, so a fast double
    // tap on back cannot call finish twice. It only passes the clicked view on to onViewClicked,
    // which switches on its id to decide what to do.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    // No cast is needed here because titleView is declared as a plain View.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.total_days, "field 'totalDays'");
    target.totalDays = finder.castView(view, R.id.total_days, "field 'totalDays'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.total_time, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.average_time, "field 'averageTime'");
    target.averageTime = finder.castView(view, R.id.average_time, "field 'averageTime'");
    view = finder.findRequiredView(source, R.id.average_time_1, "field 'averageTime1'");
    target.averageTime1 = finder.castView(view, R.id.average_time_1, "field 'averageTime1'");
    view = finder.findRequiredView(source, R.id.longest_single, "field 'longestSingle'");
    target.longestSingle = finder.castView(view, R.id.longest_single, "field 'longestSingle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cur_week, "field 'mCurWeek' and method 'onViewClicked'");
    target.mCurWeek = finder.castView(view, R.id.cur_week, "field 'mCurWeek'");
    // cur_week, cur_month and cur_total share the same handler as the title views. onViewClicked
    // tells them apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_month, "field 'mCurMonth' and method 'onViewClicked'");
    target.mCurMonth = finder.castView(view, R.id.cur_month, "field 'mCurMonth'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_total, "field 'mCurTotal' and method 'onViewClicked'");
    target.mCurTotal = finder.castView(view, R.id.cur_total, "field 'mCurTotal'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.totalDays = null;
    target.totalTime = null;
    target.averageTime = null;
    target.averageTime1 = null;
    target.longestSingle = null;
    target.recyclerView = null;
    target.mCurWeek = null;
    target.mCurMonth = null;
    target.mCurTotal = null;
    target.topLayout = null;
    target.noDataImg = null;
    target.frameLayout = null;
  }
}
