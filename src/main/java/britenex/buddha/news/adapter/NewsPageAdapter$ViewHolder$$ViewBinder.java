/*
 * Copies the six views of a NewsPageAdapter.ViewHolder out of an inflated row by resource id, and
 * clears them again on unbind; bind and unbind must cover the same fields so that none keeps a
 * stale view.
 */
package britenex.buddha.news.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds NewsPageAdapter.ViewHolder's annotated views and clicks by id, as ButterKnife 7 does (its processor is off in this build).
 */
public class NewsPageAdapter$ViewHolder$$ViewBinder<T extends NewsPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails naming the quoted field when the id is
   * absent. castView then converts the view to the field's declared type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
  }

  /**
   * Nulls every field set in bind so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_content = null;
    target.imageView = null;
    target.tv_comment = null;
    target.tv_title = null;
    target.ll_bg = null;
  }
}
