/*
 * Connects the pranayama screen's layout views to the activity's fields and sends clicks on four
 * of them to the activity's onViewClicked. bind runs once against an inflated layout: it looks up
 * each id in the source, casts it to the field's type and assigns it. unbind clears the same
 * thirteen fields so the activity no longer holds its views. The two methods must cover the same
 * set of fields.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the activity as T, so bind can write its package-private fields and call onViewClicked
 * directly.
 */
public class MeditationPranayamaActivity$$ViewBinder<T extends MeditationPranayamaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so the click listener can be attached to the same lookup
    // that filled the field.
    View view;
    // Fails through ButterKnife if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener filters rapid repeat taps, so a double tap on back does not call
    // finish twice in a row.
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
    // Views with no click handler are looked up and cast in a single expression, because nothing
    // else needs the lookup.
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // Declared as a plain View, so no cast is needed. statusBarFix below is handled the same way.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    // The skip control shares onViewClicked with the other clickable views, which tells them apart
    // by id.
    view = finder.findRequiredView(source, R.id.skip_pranayama, "field 'skipPranayama' and method 'onViewClicked'");
    target.skipPranayama = finder.castView(view, R.id.skip_pranayama, "field 'skipPranayama'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectorPranayama = finder.castView(finder.findRequiredView(source, R.id.selector_pranayama, "field 'selectorPranayama'"), R.id.selector_pranayama, "field 'selectorPranayama'");
    view = finder.findRequiredView(source, R.id.pranayama_layout, "field 'pranayamaLayout' and method 'onViewClicked'");
    target.pranayamaLayout = finder.castView(view, R.id.pranayama_layout, "field 'pranayamaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here. A field added to bind must also be cleared here.
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.skipPranayama = null;
    target.selectorPranayama = null;
    target.pranayamaLayout = null;
    target.statusBarFix = null;
  }
}
