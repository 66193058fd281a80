/*
 * Connects the group-add home fragment's list and clickable views to an inflated layout. bind
 * looks up each required view by id and assigns the five fields. It also gives five views a
 * debouncing click listener that forwards to the target's onViewClicked; one of those views has a
 * listener but no field. unbind clears the five fields and leaves the listeners attached.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupAddHomeFragment$$ViewBinder<T extends britenex.buddha.chat.fragment.GroupAddHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails during bind; the quoted text names the field
    // or method in the error.
    view = finder.findRequiredView(source, R.id.head_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.head_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.contact_group_master, "field 'mUserWeixin' and method 'onViewClicked'");
    target.mUserWeixin = finder.castView(view, R.id.contact_group_master, "field 'mUserWeixin'");
    // DebouncingOnClickListener drops clicks that come too soon after another one, so rapid taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_group_shanzhishi, "field 'mUserQq' and method 'onViewClicked'");
    target.mUserQq = finder.castView(view, R.id.contact_group_shanzhishi, "field 'mUserQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_group_gongxiu, "field 'mUserWeibo' and method 'onViewClicked'");
    target.mUserWeibo = finder.castView(view, R.id.contact_group_gongxiu, "field 'mUserWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_group_recomend, "field 'mUserRecomend' and method 'onViewClicked'");
    target.mUserRecomend = finder.castView(view, R.id.contact_group_recomend, "field 'mUserRecomend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // This view has no field, so only its listener is set here and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.contact_group_recomend_change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the click listeners stay on the views.
    target.mRecyclerView = null;
    target.mUserWeixin = null;
    target.mUserQq = null;
    target.mUserWeibo = null;
    target.mUserRecomend = null;
  }
}
