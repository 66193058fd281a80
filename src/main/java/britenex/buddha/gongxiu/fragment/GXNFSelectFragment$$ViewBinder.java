/*
 * Binds the single RecyclerView of GXNFSelectFragment by id, failing if the view is missing.
 * unbind clears the field again, so the fragment holds no view after its view is destroyed.
 */
package britenex.buddha.gongxiu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class GXNFSelectFragment$$ViewBinder<T extends GXNFSelectFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gxnfselect_recyclerview, "field 'mGxnfselectRecyclerview'");
    target.mGxnfselectRecyclerview = finder.castView(view, R.id.gxnfselect_recyclerview, "field 'mGxnfselectRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mGxnfselectRecyclerview = null;
  }
}
