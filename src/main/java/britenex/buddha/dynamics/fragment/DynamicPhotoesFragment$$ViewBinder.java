/*
 * Fills DynamicPhotoesFragment's title and recycler fields from its inflated layout and clears
 * them again. bind looks each view up by id in source and casts it to the field's type. The back
 * and confirm views also get click listeners that forward to the fragment's onViewClicked, and
 * unbind nulls all seven fields.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicPhotoesFragment$$ViewBinder<T extends britenex.buddha.dynamics.fragment.DynamicPhotoesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_camera_title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.photo_camera_title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleBtn'");
    target.mTitleBtn = finder.castView(view, R.id.title_name, "field 'mTitleBtn'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mtitleBack' and method 'onViewClicked'");
    target.mtitleBack = finder.castView(view, R.id.title_back, "field 'mtitleBack'");
    // DebouncingOnClickListener ignores a click that arrives right after the previous one, before
    // its posted re-enable runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm view shares onViewClicked with the back view; the fragment tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.photo_camera_confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = finder.castView(view, R.id.photo_camera_confirm, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_camera_recyclerview1, "field 'mAllPhotoRecycler'");
    target.mAllPhotoRecycler = finder.castView(view, R.id.photo_camera_recyclerview1, "field 'mAllPhotoRecycler'");
    view = finder.findRequiredView(source, R.id.photo_camera_recyclerview2, "field 'mFileRecycler'");
    target.mFileRecycler = finder.castView(view, R.id.photo_camera_recyclerview2, "field 'mFileRecycler'");
    view = finder.findRequiredView(source, R.id.photo_camera_recyclerview3, "field 'mChildRecycler'");
    target.mChildRecycler = finder.castView(view, R.id.photo_camera_recyclerview3, "field 'mChildRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references; the listeners set in bind stay on the
    // views themselves.
    target.mTitleLayout = null;
    target.mTitleBtn = null;
    target.mtitleBack = null;
    target.mConfirmBtn = null;
    target.mAllPhotoRecycler = null;
    target.mFileRecycler = null;
    target.mChildRecycler = null;
  }
}
