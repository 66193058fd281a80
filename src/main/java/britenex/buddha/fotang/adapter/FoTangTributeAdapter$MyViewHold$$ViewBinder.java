/*
 * Finds the six view fields of a tribute row holder in its inflated layout and sets them back to
 * null on unbind.
 */
package britenex.buddha.fotang.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds FoTangTributeAdapter.MyViewHold's annotated views and clicks by id, as ButterKnife 7 does (its processor is off in this build).
 */
public class FoTangTributeAdapter$MyViewHold$$ViewBinder<T extends FoTangTributeAdapter.MyViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error that quotes the field text when an id is missing, and
    // castView converts the view to the field's type. Several ids differ from the field names:
    // iv_gongping feeds iv_tribute, tribute_name feeds tv_name and R.id.view feeds noMerit.
    View view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.iv_gongping, "field 'iv_tribute'");
    target.iv_tribute = finder.castView(view, R.id.iv_gongping, "field 'iv_tribute'");
    view = finder.findRequiredView(source, R.id.tribute_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tribute_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.view, "field 'noMerit'");
    target.noMerit = finder.castView(view, R.id.view, "field 'noMerit'");
    view = finder.findRequiredView(source, R.id.ll_merit, "field 'll_merit'");
    target.ll_merit = finder.castView(view, R.id.ll_merit, "field 'll_merit'");
    view = finder.findRequiredView(source, R.id.tv_merit, "field 'tv_merit'");
    target.tv_merit = finder.castView(view, R.id.tv_merit, "field 'tv_merit'");
  }

  /**
   * Clearing every field drops the holder's references to its row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_item = null;
    target.iv_tribute = null;
    target.tv_name = null;
    target.noMerit = null;
    target.ll_merit = null;
    target.tv_merit = null;
  }
}
