/*
 * ButterKnife binder that fills each view field of DayToSignFragment from the inflated layout and
 * clears those fields again. bind looks up every id as a required view and casts it to the field's
 * declared type. unbind sets all twelve fields back to null.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class DayToSignFragment$$ViewBinder<T extends DayToSignFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the inflated view. The string argument only
   * names the field in that error message. castView casts the found view to the target field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_day_sign, "field 'logoDaySign'");
    target.logoDaySign = finder.castView(view, R.id.logo_day_sign, "field 'logoDaySign'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.alrealy_sign, "field 'alrealySign'");
    target.alrealySign = finder.castView(view, R.id.alrealy_sign, "field 'alrealySign'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.save_pic, "field 'savePic'");
    target.savePic = finder.castView(view, R.id.save_pic, "field 'savePic'");
    view = finder.findRequiredView(source, R.id.share_pic, "field 'sharePic'");
    target.sharePic = finder.castView(view, R.id.share_pic, "field 'sharePic'");
    view = finder.findRequiredView(source, R.id.nongli, "field 'nongli'");
    target.nongli = finder.castView(view, R.id.nongli, "field 'nongli'");
    view = finder.findRequiredView(source, R.id.yi, "field 'yi'");
    target.yi = finder.castView(view, R.id.yi, "field 'yi'");
    view = finder.findRequiredView(source, R.id.ji, "field 'ji'");
    target.ji = finder.castView(view, R.id.ji, "field 'ji'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. Clearing the fields keeps the fragment
   * from holding the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.logoDaySign = null;
    target.content = null;
    target.title = null;
    target.name = null;
    target.time = null;
    target.alrealySign = null;
    target.frameLayout = null;
    target.savePic = null;
    target.sharePic = null;
    target.nongli = null;
    target.yi = null;
    target.ji = null;
  }
}
