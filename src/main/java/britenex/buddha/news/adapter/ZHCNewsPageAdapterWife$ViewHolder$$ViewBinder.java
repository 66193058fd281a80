package britenex.buddha.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binder for ZHCNewsPageAdapterWife.ViewHolder; it finds each view by id and casts it to the
 * field's type.
 */
public class ZHCNewsPageAdapterWife$ViewHolder$$ViewBinder<T extends ZHCNewsPageAdapterWife.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    // ll_container and image1 to image3 are required, so item_news_wife must define all three
    // image ids even though rows with fewer images hide the extra ones.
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
   * Each field set in bind is set back to null here, so the released holder keeps no views.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_title = null;
    target.ll_bg = null;
    target.ll_container = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
  }
}
