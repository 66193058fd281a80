/*
 * ButterKnife binder for LightCouponListFragment. bind finds super_view and empty_layout in the
 * source and casts them into mSuperView and mEmptyLayout. unbind nulls both fields so the fragment
 * drops its view references.
 */
package britenex.buddha.light.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LightCouponListFragment$$ViewBinder<T extends LightCouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.super_view, "field 'mSuperView'");
    target.mSuperView = (SuperRecyclerView) finder.castView(view, R.id.super_view, "field 'mSuperView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyTipView) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperView = null;
    target.mEmptyLayout = null;
  }
}
