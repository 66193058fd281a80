/*
 * Looks up each view the home activity's layout needs in the given source and stores it in the
 * matching field of the target activity. Clicks on five of those views are routed to the target's
 * single onViewClicked handler. bind must run after the layout is set, because every lookup is
 * required and fails when its id is absent. unbind later nulls the stored fields so the activity
 * no longer holds them, while the click listeners stay on the views.
 */
package britenex.buddha.light.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves NewLightHomeActivity and any subclass, writing straight
 * into its package-visible fields.
 */
public class NewLightHomeActivity$$ViewBinder<T extends NewLightHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method that needed it, so the error points back to the annotation.
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    // Debouncing drops a second click that arrives before the first has been handled, so a fast
    // double tap closes the screen or opens a page once; the handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // The field is declared as a plain View, so no castView check is needed.
    target.titleView = view;
    view = (View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = (RelativeLayout) finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");
    target.lightHouseRecycleView = (RecyclerView) finder.castView(view, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.daily_welfare, "field 'dailyWelfare' and method 'onViewClicked'");
    target.dailyWelfare = (ImageView) finder.castView(view, R.id.daily_welfare, "field 'dailyWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.record_recycle_view, "field 'recordRecycleView'");
    target.recordRecycleView = (RecyclerView) finder.castView(view, R.id.record_recycle_view, "field 'recordRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nested_scroll_view, "field 'nestedScrollView'");
    view = (View) finder.findRequiredView(source, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare' and method 'onViewClicked'");
    target.fixedDailyWelfare = (ImageView) finder.castView(view, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_back only gets a click listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views and still
    // reference the target.
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.lightHouseRecycleView = null;
    target.dailyWelfare = null;
    target.recordRecycleView = null;
    target.nestedScrollView = null;
    target.fixedDailyWelfare = null;
  }
}
