/*
 * Binds every view field of a TempleMapFragment by resource id and routes five clickable views to
 * the target's single onViewClicked handler. bind looks up each required view from the source,
 * casts it where the field has a concrete type, and assigns it straight to the target's field.
 * unbind clears the same fields so the target stops holding views, but the click listeners stay
 * attached to the views. A missing view makes findRequiredView fail with the description string,
 * which names the field or method that needed it.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends TempleMapFragment so this class can assign the target's package-visible
 * fields directly.
 */
public class TempleMapFragment$$ViewBinder<T extends TempleMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners capture the final target, not this
    // variable.
    View view;
    // mTitleView and searchTitleViews are plain View fields, so they are assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.search_title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onViewClicked'");
    target.mSearchTitleBack = finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
    // The debouncing listener collapses rapid repeated clicks into one doClick, so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear'");
    target.mSearchClear = finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
    target.mAppSearchTitleLayout = finder.castView(view, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'mErrorTv'");
    target.mErrorTv = finder.castView(view, R.id.tip_tv, "field 'mErrorTv'");
    view = finder.findRequiredView(source, R.id.tip_close_btn, "field 'mErrorCloseBtn' and method 'onViewClicked'");
    target.mErrorCloseBtn = finder.castView(view, R.id.tip_close_btn, "field 'mErrorCloseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.tip_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.search_title_views, "field 'searchTitleViews'");
    target.searchTitleViews = view;
    // image_return and title_return only get listeners; no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.image_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls all eleven fields assigned in bind; the click listeners set on the views are not
   * removed.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mMapView = null;
    target.mSearchTitleBack = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mCancelBtn = null;
    target.mAppSearchTitleLayout = null;
    target.mErrorTv = null;
    target.mErrorCloseBtn = null;
    target.mErrorLayout = null;
    target.searchTitleViews = null;
  }
}
