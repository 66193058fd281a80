/*
 * Looks up every view MedalActivity needs by its id through the ButterKnife Finder, casts it to
 * the field's type and stores it on the activity. The back arrow and the title text also get click
 * listeners that forward to the activity's onViewClicked. unbind later sets each of those fields
 * back to null. findRequiredView is given a description string that names the field (and the
 * method, if any) so that a failed lookup names what was being bound.
 */
package britenex.buddha.medal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets the same binder fill any MedalActivity subclass, since it only touches the
 * fields declared on MedalActivity.
 */
public class MedalActivity$$ViewBinder<T extends MedalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_back is needed both as a field and as a click target, which the description string
    // records for a failed lookup.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // A DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_name gets the same listener as title_back, so tapping the title also reaches
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // titleView is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.acting_medal_recycler_view, "field 'actingMedalRecyclerView'");
    target.actingMedalRecyclerView = finder.castView(view, R.id.acting_medal_recycler_view, "field 'actingMedalRecyclerView'");
    view = finder.findRequiredView(source, R.id.has_medal_recycler_view, "field 'hasMedalRecyclerView'");
    target.hasMedalRecyclerView = finder.castView(view, R.id.has_medal_recycler_view, "field 'hasMedalRecyclerView'");
    view = finder.findRequiredView(source, R.id.medal_record_recycler_view, "field 'medalRecordRecyclerView'");
    target.medalRecordRecyclerView = finder.castView(view, R.id.medal_record_recycler_view, "field 'medalRecordRecyclerView'");
    view = finder.findRequiredView(source, R.id.medal_count, "field 'medalCount'");
    target.medalCount = finder.castView(view, R.id.medal_count, "field 'medalCount'");
    view = finder.findRequiredView(source, R.id.no_medal_recycler_view, "field 'noMedalRecyclerView'");
    target.noMedalRecyclerView = finder.castView(view, R.id.no_medal_recycler_view, "field 'noMedalRecyclerView'");
    view = finder.findRequiredView(source, R.id.acting_medal, "field 'actingMedal'");
    target.actingMedal = finder.castView(view, R.id.acting_medal, "field 'actingMedal'");
    view = finder.findRequiredView(source, R.id.has_medal, "field 'hasMedal'");
    target.hasMedal = finder.castView(view, R.id.has_medal, "field 'hasMedal'");
    view = finder.findRequiredView(source, R.id.no_medal, "field 'noMedal'");
    target.noMedal = finder.castView(view, R.id.no_medal, "field 'noMedal'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Clears the same fields that bind filled so the activity holds no view references after
   * unbinding; bind must run again before those fields are used.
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
    target.actingMedalRecyclerView = null;
    target.hasMedalRecyclerView = null;
    target.medalRecordRecyclerView = null;
    target.medalCount = null;
    target.noMedalRecyclerView = null;
    target.actingMedal = null;
    target.hasMedal = null;
    target.noMedal = null;
    target.layout = null;
  }
}
