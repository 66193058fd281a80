/*
 * Binds the eight views of the news-type layout to the fields of NewsTypeNewFragment, and clears
 * them again. bind runs after the layout is inflated: for each id it looks the view up in the
 * source, then casts it to the field's type. unbind sets the same eight fields to null when the
 * view is torn down.
 */
package britenex.buddha.news.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class NewsTypeNewFragment$$ViewBinder<T extends britenex.buddha.news.fragment.NewsTypeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The quoted field name
    // ends up in that error message, and castView uses it the same way when the type does not
    // match.
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.load_more_img, "field 'loadMoreImg'");
    target.loadMoreImg = finder.castView(view, R.id.load_more_img, "field 'loadMoreImg'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pull_up, "field 'pullUp'");
    target.pullUp = finder.castView(view, R.id.pull_up, "field 'pullUp'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the fragment from holding on to a view hierarchy that has
    // been destroyed; it must cover the same fields that bind fills.
    target.loadMore = null;
    target.loadMoreImg = null;
    target.recyclerView = null;
    target.linearLayout = null;
    target.recycler = null;
    target.emptyLayout = null;
    target.pullUp = null;
    target.layout = null;
  }
}
