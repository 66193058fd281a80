/*
 * Binds the temple page's fifteen view fields on the activity and sends clicks on seven of them to
 * its one click handler. bind() looks up each id in the source through the Finder, casts the view
 * to the field's type, and for each clickable id adds a listener that calls onViewClicked with the
 * clicked view. unbind() sets the same fifteen fields back to null. bind() must run after the
 * layout is in place, because every id here is required.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bound to TemplePageActivity so the binder can write the activity's package-visible fields
 * directly.
 */
public class TemplePageActivity$$ViewBinder<T extends TemplePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener must come straight after
    // its own findRequiredView, or the listener would go on the wrong view.
    View view;
    // The description string names the field and the method, and is used in the error raised when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView checks that the found view fits the field's declared type, for example ImageView
    // for mTitleBack.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that comes before the previous click has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    // No cast is needed here because mTitleView is declared as a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.temple_pic, "field 'mTemplePic'");
    target.mTemplePic = finder.castView(view, R.id.temple_pic, "field 'mTemplePic'");
    view = finder.findRequiredView(source, R.id.temple_des, "field 'mTempleDes'");
    target.mTempleDes = finder.castView(view, R.id.temple_des, "field 'mTempleDes'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutTop = finder.castView(view, R.id.layout_top, "field 'mLayoutTop'");
    view = finder.findRequiredView(source, R.id.temple_detail, "field 'mTempleDetail'");
    target.mTempleDetail = finder.castView(view, R.id.temple_detail, "field 'mTempleDetail'");
    // The click listener is attached even though the activity hides this button.
    view = finder.findRequiredView(source, R.id.temple_nearby, "field 'mTempleNearby' and method 'onViewClicked'");
    target.mTempleNearby = finder.castView(view, R.id.temple_nearby, "field 'mTempleNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_description, "field 'templeDescription'");
    target.templeDescription = finder.castView(view, R.id.temple_description, "field 'templeDescription'");
    view = finder.findRequiredView(source, R.id.temple_description_detail, "field 'templeDescriptionDetail'");
    target.templeDescriptionDetail = finder.castView(view, R.id.temple_description_detail, "field 'templeDescriptionDetail'");
    view = finder.findRequiredView(source, R.id.light_layout, "field 'lightLayout' and method 'onViewClicked'");
    target.lightLayout = finder.castView(view, R.id.light_layout, "field 'lightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views but no longer reach the
   * activity's fields.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mTemplePic = null;
    target.mTempleDes = null;
    target.mLayoutTop = null;
    target.mTempleDetail = null;
    target.mTempleNearby = null;
    target.templeDescription = null;
    target.templeDescriptionDetail = null;
    target.lightLayout = null;
  }
}
