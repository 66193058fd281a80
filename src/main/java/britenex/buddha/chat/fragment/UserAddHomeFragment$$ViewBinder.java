/*
 * Attaches the views of UserAddHomeFragment's layout to its fields and wires their clicks. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * target. It gives the four contact rows and the "recomend all" view a debouncing listener that
 * forwards to target.onViewClicked. unbind clears the five view fields and must follow a bind; the
 * listeners stay on the views.
 */
package britenex.buddha.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class UserAddHomeFragment$$ViewBinder<T extends UserAddHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The description text is used only in the error findRequiredView raises when the id is absent
    // from source, so a layout missing this id fails here at bind time.
    view = (View) finder.findRequiredView(source, R.id.head_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.head_recycleview, "field 'mRecyclerView'");

    view = (View) finder.findRequiredView(source, R.id.contact_user_weixin, "field 'mUserWeixin' and method 'onViewClicked'");
    target.mUserWeixin = (LinearLayout) finder.castView(view, R.id.contact_user_weixin, "field 'mUserWeixin'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps do not start several shares or activity launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.contact_user_qq, "field 'mUserQq' and method 'onViewClicked'");
    target.mUserQq = (LinearLayout) finder.castView(view, R.id.contact_user_qq, "field 'mUserQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.contact_user_weibo, "field 'mUserWeibo' and method 'onViewClicked'");
    target.mUserWeibo = (LinearLayout) finder.castView(view, R.id.contact_user_weibo, "field 'mUserWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.contact_user_recomend, "field 'mUserRecomend' and method 'onViewClicked'");
    target.mUserRecomend = (RelativeLayout) finder.castView(view, R.id.contact_user_recomend, "field 'mUserRecomend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.contact_user_recomend_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the click listeners set in bind remain attached to the views
    // themselves.
    target.mRecyclerView = null;
    target.mUserWeixin = null;
    target.mUserQq = null;
    target.mUserWeibo = null;
    target.mUserRecomend = null;
  }
}
