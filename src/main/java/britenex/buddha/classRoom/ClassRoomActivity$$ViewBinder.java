/*
 * Connects ClassRoomActivity's view fields to the views in its content layout and sends the clicks
 * of five of those views to the activity. bind looks up each id in source, casts the view to the
 * field's declared type and stores it on target. ButterKnife.bind(this) in the activity's onCreate
 * leads here after setContentView, so the layout must already be inflated. The activity's
 * initView, initData and task callbacks all read these fields, so bind has to finish before any of
 * them run. unbind sets the same fields back to null.
 */
package britenex.buddha.classRoom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView1;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassRoomActivity$$ViewBinder<T extends ClassRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the five clickable views, because each one needs both the field
    // assignment and a listener on the same View object.
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // and method in that error, so a layout without title_back fails here rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView fails with the field description when the found view's class does not match the
    // field's type, here ImageView.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap calls onViewClicked only once. All of these listeners
    // share that state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method, and onViewClicked tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in a single expression.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so no cast is needed.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.moreImg = finder.castView(finder.findRequiredView(source, R.id.more_img, "field 'moreImg'"), R.id.more_img, "field 'moreImg'");
    view = finder.findRequiredView(source, R.id.my_course_layout, "field 'myCourseLayout' and method 'onViewClicked'");
    target.myCourseLayout = finder.castView(view, R.id.my_course_layout, "field 'myCourseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.myCourseRecyclerView = finder.castView(finder.findRequiredView(source, R.id.my_course_recycler_view, "field 'myCourseRecyclerView'"), R.id.my_course_recycler_view, "field 'myCourseRecyclerView'");
    target.allCourseRecyclerView = finder.castView(finder.findRequiredView(source, R.id.all_course_recycler_view, "field 'allCourseRecyclerView'"), R.id.all_course_recycler_view, "field 'allCourseRecyclerView'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.mCarouselFigureView = finder.castView(finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'"), R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.courseBg = finder.castView(finder.findRequiredView(source, R.id.course_bg, "field 'courseBg'"), R.id.course_bg, "field 'courseBg'");
    target.courseSubTitle = finder.castView(finder.findRequiredView(source, R.id.course_subTitle, "field 'courseSubTitle'"), R.id.course_subTitle, "field 'courseSubTitle'");
    target.courseTitle = finder.castView(finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'"), R.id.course_title, "field 'courseTitle'");
    view = finder.findRequiredView(source, R.id.playOrStop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = finder.castView(view, R.id.playOrStop, "field 'playOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.courseListLayout = finder.castView(finder.findRequiredView(source, R.id.course_list_layout, "field 'courseListLayout'"), R.id.course_list_layout, "field 'courseListLayout'");
  }

  /**
   * Clears each of the 22 fields that bind set. The click listeners added in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.moreImg = null;
    target.myCourseLayout = null;
    target.myCourseRecyclerView = null;
    target.allCourseRecyclerView = null;
    target.smartRefresh = null;
    target.mCarouselFigureView = null;
    target.courseBg = null;
    target.courseSubTitle = null;
    target.courseTitle = null;
    target.playOrStop = null;
    target.close = null;
    target.courseListLayout = null;
  }
}
