/*
 * Binds the report-detail layout's views into ExamScoreDetailActivity's fields and sends taps on
 * three title-bar views to its onViewClicked. bind finds each view by id in source, failing with
 * the quoted description if it is missing, casts it to the field's type and stores it. unbind
 * nulls each of those fields so the activity stops referencing its views. The three click targets
 * are the back icon, the title text and the second title image, which the activity uses as its
 * share button.
 */
package britenex.buddha.buddhism_test.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExamScoreDetailActivity$$ViewBinder<T extends ExamScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For a view that is both a field and a click target, one lookup is stored in view and reused
    // for the cast and the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops taps that arrive too soon after a previous one, so a double
    // tap does not close the screen or open the share dialog twice.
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
    // title_img2 is clickable here, unlike on the score list screen, because this activity's
    // onViewClicked maps it to showShareDialog.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is a plain View field, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    // These score summary fields stay unset until the activity's onPostExecute fills them from the
    // fetched report.
    target.score = finder.castView(finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
    target.correctCount = finder.castView(finder.findRequiredView(source, R.id.correct_count, "field 'correctCount'"), R.id.correct_count, "field 'correctCount'");
    target.allScore = finder.castView(finder.findRequiredView(source, R.id.all_score, "field 'allScore'"), R.id.all_score, "field 'allScore'");
    target.allTitle = finder.castView(finder.findRequiredView(source, R.id.all_title, "field 'allTitle'"), R.id.all_title, "field 'allTitle'");
    target.allTime = finder.castView(finder.findRequiredView(source, R.id.all_time, "field 'allTime'"), R.id.all_time, "field 'allTime'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.pagerTitle = finder.castView(finder.findRequiredView(source, R.id.pager_title, "field 'pagerTitle'"), R.id.pager_title, "field 'pagerTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set, in the same order; any field added to bind needs a matching
    // line here.
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.score = null;
    target.correctCount = null;
    target.allScore = null;
    target.allTitle = null;
    target.allTime = null;
    target.recyclerView = null;
    target.pagerTitle = null;
  }
}
