/*
 * Fills DynamicMessageFragment's two view fields from its inflated layout and clears them again:
 * bind looks each view up by id in source and casts it, and unbind sets both fields to null.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class DynamicMessageFragment$$ViewBinder<T extends britenex.buddha.dynamics.fragment.DynamicMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.dynamic_message_recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.dynamic_message_recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.frameLayout = null;
  }
}
