/*
 * Generated ButterKnife binder for the health-news Activity: bind looks up each required view in
 * the source by id, casts it to its field's type and stores it on the target. It also puts
 * debouncing click listeners on seven views, and every one of them forwards to
 * target.onViewClicked. Four of those views are wired only for clicks and are never stored. unbind
 * clears the fourteen stored fields, but the click listeners stay on the views.
 */
package britenex.buddha.keepingGoodHealth;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KeepingGoodHealthActivity$$ViewBinder<T extends KeepingGoodHealthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, and the description
   * string goes into that error message; castView fails in the same way when the view does not
   * match the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the next main-thread post, so fast double taps reach onViewClicked only once.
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
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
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
    // titleView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.science_daily_layout, "field 'scienceDailyLayout'");
    target.scienceDailyLayout = finder.castView(view, R.id.science_daily_layout, "field 'scienceDailyLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // Bound for clicks only, with no field behind it, so unbind has nothing to clear for this view
    // or the next three.
    view = finder.findRequiredView(source, R.id.food, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicinal_food, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.disease_control, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.symptom_control, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected, but any field access after this point will
   * find null.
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
    target.scienceDailyLayout = null;
    target.recyclerView = null;
    target.recycler = null;
    target.emptyLayout = null;
  }
}
