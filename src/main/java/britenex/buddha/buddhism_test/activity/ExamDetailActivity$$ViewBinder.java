/*
 * Binds the exam detail screen's views into the activity's fields and routes clicks on the back
 * icon, title, share icon and save button to a single onViewClicked handler. bind must run after
 * the layout is set, because every lookup here is required: a missing id or a view of the wrong
 * type fails at bind time, and the quoted string names the field in the error. unbind clears the
 * fields again.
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

/**
 * The type parameter is bounded by ExamDetailActivity, so a subclass of the activity can be bound
 * with this same binder.
 */
public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the four views that are both stored in a field and given a click listener.
    View view;
    // The same found view is first cast into its field and then given the listener, so the lookup
    // happens once.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener filters repeated rapid clicks before they reach onViewClicked, which
    // tells the four clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one expression.
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // Stored as a plain View, so no cast is needed.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.pagerTitle = finder.castView(finder.findRequiredView(source, R.id.pager_title, "field 'pagerTitle'"), R.id.pager_title, "field 'pagerTitle'");
    target.allScore = finder.castView(finder.findRequiredView(source, R.id.all_score, "field 'allScore'"), R.id.all_score, "field 'allScore'");
    target.allTitle = finder.castView(finder.findRequiredView(source, R.id.all_title, "field 'allTitle'"), R.id.all_title, "field 'allTitle'");
    target.allTime = finder.castView(finder.findRequiredView(source, R.id.all_time, "field 'allTime'"), R.id.all_time, "field 'allTime'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The save button; its click starts the exam submission.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The countdown text is later updated once per second by the activity's timer.
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views, which still point at the
    // activity.
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.pagerTitle = null;
    target.allScore = null;
    target.allTitle = null;
    target.allTime = null;
    target.recyclerView = null;
    target.save = null;
    target.countdown = null;
  }
}
