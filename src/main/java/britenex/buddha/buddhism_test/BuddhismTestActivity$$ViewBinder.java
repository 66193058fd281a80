/*
 * Connects BuddhismTestActivity's annotated view fields to the views of its layout and sends
 * clicks on eight of those views to the activity's onViewClicked. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it, and attaches a debouncing
 * listener to each clickable id; unbind later clears the fields. bind must run before the activity
 * touches any of these fields, so onCreate calls ButterKnife.bind right after setContentView.
 */
package britenex.buddha.buddhism_test;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BuddhismTestActivity$$ViewBinder<T extends britenex.buddha.buddhism_test.BuddhismTestActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so a
   * layout lacking any of these ids cannot be bound; castView likewise names the field if the view
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view variable is reused for every id that needs both a field and a listener, so
    // each listener is attached before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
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
    // title_name_1 and title_img1 are bound as fields only, with no click handling.
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No castView here because titleView is declared as a plain View.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.examLevel = finder.castView(finder.findRequiredView(source, R.id.exam_level, "field 'examLevel'"), R.id.exam_level, "field 'examLevel'");
    target.templeTopCloud = finder.castView(finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    view = finder.findRequiredView(source, R.id.transcript_layout, "field 'transcriptLayout' and method 'onViewClicked'");
    target.transcriptLayout = finder.castView(view, R.id.transcript_layout, "field 'transcriptLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text2, "field 'mTitleText2' and method 'onViewClicked'");
    target.mTitleText2 = finder.castView(view, R.id.title_text2, "field 'mTitleText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exam_level_layout and wrong_question_layout have no field in the activity, so only a
    // listener is attached.
    view = finder.findRequiredView(source, R.id.exam_level_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wrong_question_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field; the click listeners set in bind stay on the views.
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
    target.recyclerView = null;
    target.examLevel = null;
    target.templeTopCloud = null;
    target.transcriptLayout = null;
    target.mTitleText2 = null;
  }
}
