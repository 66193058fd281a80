/*
 * Looks up seven views of the image-strip news row by id and stores each in the matching field of
 * ZHCNewsPageAdapterWife.ViewHolder; unbind then nulls them. findRequiredView fails on a missing
 * id, naming the quoted field in its message. castView converts each view to the field's declared
 * type.
 */
package britenex.buddha.news.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds ZHCNewsPageAdapterWife.ViewHolder's annotated views and clicks by id, as ButterKnife 7 does (its processor is off in this build).
 */
public class ZHCNewsPageAdapterWife$ViewHolder$$ViewBinder<T extends ZHCNewsPageAdapterWife.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // ll_container is the strip that holds the three image views bound just below it.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
  }

  /**
   * Every field bound above is cleared here, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.ll_bg = null;
    target.tv_title = null;
    target.ll_container = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
