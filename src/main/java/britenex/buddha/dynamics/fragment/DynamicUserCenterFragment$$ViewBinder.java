/*
 * Binds the fragment's list, tip text, tip action and tip layout views from the inflated layout
 * into its fields. It also attaches a debounced click handler to the tip action view that forwards
 * to onViewClicked, and unbind clears the same four fields.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicUserCenterFragment$$ViewBinder<T extends britenex.buddha.dynamics.fragment.DynamicUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_list_recycle_view, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.dynamic_list_recycle_view, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.no_data_tip, "field 'mTipView'");
    // The tip action view found here gets both the field and the click listener. The lookup
    // description names both, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.dynamic_list_tip_action, "field 'mTipAction' and method 'onViewClicked'");
    target.mTipAction = finder.castView(view, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps, so a double tap does
    // not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. Nulling the fields stops
   * the fragment from holding views after its view is gone, and lets onPostExecute detect that
   * through its null check.
   */
  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
    target.mTipView = null;
    target.mTipAction = null;
    target.mTipLayout = null;
  }
}
