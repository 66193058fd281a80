/*
 * Wires ContinuedFragment's list view for ButterKnife. bind finds continued_recyclerview in
 * source, failing if it is absent, and casts it into mContinuedRecyclerview; unbind sets that
 * field back to null.
 */
package britenex.buddha.work.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ContinuedFragment$$ViewBinder<T extends ContinuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.continued_recyclerview, "field 'mContinuedRecyclerview'");
    target.mContinuedRecyclerview = finder.castView(view, R.id.continued_recyclerview, "field 'mContinuedRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mContinuedRecyclerview = null;
  }
}
