/*
 * Wires the views of the blessing-edit screen to the fields of an EditBlessActivity and routes
 * taps to it. bind looks up each view by id in source, casts it to its field's type and stores it.
 * It gives the back icon, the title text and the next button one shared click handler that calls
 * onViewClicked, which tells them apart by id. unbind sets every field that bind filled back to
 * null.
 */
package britenex.buddha.bless;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditBlessActivity$$ViewBinder<T extends EditBlessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need both a field and a click listener, so the listener is
    // attached to the same instance that was just stored.
    View view;
    // The description string only feeds the error ButterKnife raises when the id is absent from
    // the layout, so a missing required view fails here at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops further taps until the main thread has handled the first
    // one, so a quick double tap on back or next calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so no cast is needed.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.blessRecevierEt = finder.castView(finder.findRequiredView(source, R.id.bless_recevier_et, "field 'blessRecevierEt'"), R.id.bless_recevier_et, "field 'blessRecevierEt'");
    target.blessContentEt = finder.castView(finder.findRequiredView(source, R.id.bless_content_et, "field 'blessContentEt'"), R.id.bless_content_et, "field 'blessContentEt'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wishContentLimit = finder.castView(finder.findRequiredView(source, R.id.wish_content_limit, "field 'wishContentLimit'"), R.id.wish_content_limit, "field 'wishContentLimit'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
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
    target.blessRecevierEt = null;
    target.blessContentEt = null;
    target.nextBtn = null;
    target.wishContentLimit = null;
  }
}
