/*
 * Connects the course player screen's layout to its activity. bind() finds each required view by
 * id, casts it to the type of the matching activity field and stores it there. Clickable views
 * also get a debouncing listener that forwards every click to the activity's single
 * onViewClicked(View) handler. unbind() sets all the stored fields back to null, so it must not
 * run until the activity has finished using them.
 */
package britenex.buddha.classRoom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by CoursePlayDetailActivity, so the same binder can fill the fields of that
 * activity or of any subclass that inherits them.
 */
public class CoursePlayDetailActivity$$ViewBinder<T extends CoursePlayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup: it holds the view just found until both its field
    // assignment and its listener have been set up.
    View view;
    // The quoted description goes into the exception message when the id is absent. It names both
    // the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    // castView checks the found view against the declared field type and throws, naming the field,
    // if the layout puts a different widget class under this id.
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // The ButterKnife debouncing listener ignores further clicks until the main thread has
    // finished handling the first one, which prevents double taps from opening two screens or
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, and onViewClicked then
        // switches on the view's id to choose what to do.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loop_playback, "field 'loopPlayback' and method 'onViewClicked'");
    target.loopPlayback = finder.castView(view, R.id.loop_playback, "field 'loopPlayback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.timing_closure, "field 'timingClosure' and method 'onViewClicked'");
    target.timingClosure = finder.castView(view, R.id.timing_closure, "field 'timingClosure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener, such as this cover image, are only stored for the activity
    // to change later.
    view = finder.findRequiredView(source, R.id.course_bg, "field 'courseBg'");
    target.courseBg = finder.castView(view, R.id.course_bg, "field 'courseBg'");
    view = finder.findRequiredView(source, R.id.audition, "field 'audition' and method 'onViewClicked'");
    target.audition = finder.castView(view, R.id.audition, "field 'audition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.play_mode_img, "field 'playModeImg'");
    target.playModeImg = finder.castView(view, R.id.play_mode_img, "field 'playModeImg'");
    view = finder.findRequiredView(source, R.id.play_mode_tv, "field 'playModeTv'");
    target.playModeTv = finder.castView(view, R.id.play_mode_tv, "field 'playModeTv'");
    view = finder.findRequiredView(source, R.id.download_img, "field 'downloadImg'");
    target.downloadImg = finder.castView(view, R.id.download_img, "field 'downloadImg'");
    view = finder.findRequiredView(source, R.id.download_layout, "field 'downloadLayout' and method 'onViewClicked'");
    target.downloadLayout = finder.castView(view, R.id.download_layout, "field 'downloadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'mPlayOrStop' and method 'onViewClicked'");
    target.mPlayOrStop = finder.castView(view, R.id.play_or_stop, "field 'mPlayOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.exceptional, "field 'exceptional' and method 'onViewClicked'");
    target.exceptional = finder.castView(view, R.id.exceptional, "field 'exceptional'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.course_last, "field 'courseLast' and method 'onViewClicked'");
    target.courseLast = finder.castView(view, R.id.course_last, "field 'courseLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.course_next, "field 'courseNext' and method 'onViewClicked'");
    target.courseNext = finder.castView(view, R.id.course_next, "field 'courseNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.course_bg_layout, "field 'courseBgLayout'");
    target.courseBgLayout = finder.castView(view, R.id.course_bg_layout, "field 'courseBgLayout'");
    view = finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'");
    target.courseTitle = finder.castView(view, R.id.course_title, "field 'courseTitle'");
    view = finder.findRequiredView(source, R.id.listen_num, "field 'listenNum'");
    target.listenNum = finder.castView(view, R.id.listen_num, "field 'listenNum'");
    view = finder.findRequiredView(source, R.id.join_course, "field 'joinCourse'");
    target.joinCourse = finder.castView(view, R.id.join_course, "field 'joinCourse'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'tvCurrentTime'");
    view = finder.findRequiredView(source, R.id.player_progress, "field 'playerProgress'");
    target.playerProgress = finder.castView(view, R.id.player_progress, "field 'playerProgress'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
    target.downloadTv = finder.castView(view, R.id.download_tv, "field 'downloadTv'");
    view = finder.findRequiredView(source, R.id.closure, "field 'closure'");
    target.closure = finder.castView(view, R.id.closure, "field 'closure'");
    view = finder.findRequiredView(source, R.id.join_course_layout, "field 'joinCourseLayout' and method 'onViewClicked'");
    target.joinCourseLayout = finder.castView(view, R.id.join_course_layout, "field 'joinCourseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_course, "field 'buyCourse' and method 'onViewClicked'");
    target.buyCourse = finder.castView(view, R.id.buy_course, "field 'buyCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // The target field is declared as a plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.course_content_layout, "field 'courseContentLayout'");
    target.courseContentLayout = finder.castView(view, R.id.course_content_layout, "field 'courseContentLayout'");
    // This id has a click handler but no field, so it is looked up only to attach the listener,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.unlock_course, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnImage = null;
    target.loopPlayback = null;
    target.timingClosure = null;
    target.courseBg = null;
    target.audition = null;
    target.playModeImg = null;
    target.playModeTv = null;
    target.downloadImg = null;
    target.downloadLayout = null;
    target.mPlayOrStop = null;
    target.imgBg = null;
    target.exceptional = null;
    target.share = null;
    target.title = null;
    target.courseLast = null;
    target.courseNext = null;
    target.count = null;
    target.courseBgLayout = null;
    target.courseTitle = null;
    target.listenNum = null;
    target.joinCourse = null;
    target.content = null;
    target.tvCurrentTime = null;
    target.playerProgress = null;
    target.tvTotalTime = null;
    target.downloadTv = null;
    target.closure = null;
    target.joinCourseLayout = null;
    target.buyCourse = null;
    target.bottomLayout = null;
    target.view = null;
    target.courseContentLayout = null;
  }
}
