/*
 * Looks up every view the group detail screen needs by resource id, casts each into the matching
 * field of the activity, and attaches click forwarding to seven of them; unbind later clears the
 * same thirteen fields. Every lookup is required, so bind must run after the layout is set, and it
 * fails at once when an id is absent instead of leaving a null field. All forwarded taps land in
 * the single onViewClicked method, which tells the views apart by id.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.ButterKnife;

public class GroupDetailDataActivity$$ViewBinder<T extends britenex.buddha.chat.activity.GroupDetailDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to each lookup only feed the error message raised when a view
   * is missing or has the wrong type; they do not change which field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, britenex.buddha.R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
    target.mThemeHomeManagerBg = finder.castView(view, britenex.buddha.R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
    // One view serves as both the field and the click source, so this lookup's description names
    // both.
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending on the main thread, which guards against near-simultaneous double taps reaching
    // onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, britenex.buddha.R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener are display-only; taps on them reach no handler.
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_detail_name, "field 'mGroupDetailName'");
    target.mGroupDetailName = finder.castView(view, britenex.buddha.R.id.group_detail_name, "field 'mGroupDetailName'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_detail_time, "field 'mGroupDetailTime'");
    target.mGroupDetailTime = finder.castView(view, britenex.buddha.R.id.group_detail_time, "field 'mGroupDetailTime'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_type_name, "field 'mGroupTypeName'");
    target.mGroupTypeName = finder.castView(view, britenex.buddha.R.id.group_type_name, "field 'mGroupTypeName'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_name_layout, "field 'mGroupNameLayout' and method 'onViewClicked'");
    target.mGroupNameLayout = finder.castView(view, britenex.buddha.R.id.group_name_layout, "field 'mGroupNameLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_dec_layout, "field 'mGroupDecLayout' and method 'onViewClicked'");
    target.mGroupDecLayout = finder.castView(view, britenex.buddha.R.id.group_dec_layout, "field 'mGroupDecLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_dec, "field 'mGroupDecTv'");
    target.mGroupDecTv = finder.castView(view, britenex.buddha.R.id.group_dec, "field 'mGroupDecTv'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_name, "field 'mGroupNameTv'");
    target.mGroupNameTv = finder.castView(view, britenex.buddha.R.id.group_name, "field 'mGroupNameTv'");
  }

  /**
   * Only the activity's fields are cleared; the click listeners stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.mThemeHomeManagerBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mGroupDetailName = null;
    target.mGroupDetailTime = null;
    target.mGroupTypeName = null;
    target.mGroupNameLayout = null;
    target.mGroupDecLayout = null;
    target.mGroupDecTv = null;
    target.mGroupNameTv = null;
  }
}
