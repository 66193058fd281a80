/*
 * Connects MasterFragment's mFragmentMasteSuperrecyclerview field to the view with id
 * fragment_maste_superrecyclerview when ButterKnife binds the fragment, and clears the field on
 * unbind.
 */
package britenex.buddha.master.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MasterFragment$$ViewBinder<T extends MasterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'");
    target.mFragmentMasteSuperrecyclerview = finder.castView(view, R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'");
  }

  @Override public void unbind(T target) {
    // MasterFragment's tasks test this field for null to detect that the view is gone.
    target.mFragmentMasteSuperrecyclerview = null;
  }
}
