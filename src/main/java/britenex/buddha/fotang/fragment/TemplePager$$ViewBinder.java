/*
 * ButterKnife binder for TemplePager's two image fields: bind finds each required view by id in
 * source and casts it onto the target, and unbind sets both fields back to null.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class TemplePager$$ViewBinder<T extends britenex.buddha.fotang.fragment.TemplePager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given field description, when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    target.mHuiXiangBtn = finder.castView(view, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    target.mChanHuiBtn = finder.castView(view, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
  }
}
