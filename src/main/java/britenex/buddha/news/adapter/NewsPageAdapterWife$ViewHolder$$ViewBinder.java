package britenex.buddha.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the ten ViewHolder fields by id; each view is required, so the layout must contain every
 * id listed.
 */
public class NewsPageAdapterWife$ViewHolder$$ViewBinder<T extends NewsPageAdapterWife.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is cast to its field's type, and the quoted field name is used in the error when
   * the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ll_bg = finder.castView((View) finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"), R.id.ll_bg, "field 'll_bg'");
    target.ll_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
    target.image1 = finder.castView((View) finder.findRequiredView(source, R.id.image1, "field 'image1'"), R.id.image1, "field 'image1'");
    target.image2 = finder.castView((View) finder.findRequiredView(source, R.id.image2, "field 'image2'"), R.id.image2, "field 'image2'");
    target.image3 = finder.castView((View) finder.findRequiredView(source, R.id.image3, "field 'image3'"), R.id.image3, "field 'image3'");
    target.image1_layout = finder.castView((View) finder.findRequiredView(source, R.id.image1_layout, "field 'image1_layout'"), R.id.image1_layout, "field 'image1_layout'");
    target.image2_layout = finder.castView((View) finder.findRequiredView(source, R.id.image2_layout, "field 'image2_layout'"), R.id.image2_layout, "field 'image2_layout'");
    target.image3_layout = finder.castView((View) finder.findRequiredView(source, R.id.image3_layout, "field 'image3_layout'"), R.id.image3_layout, "field 'image3_layout'");
  }

  /**
   * Clears all bound fields so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_title = null;
    target.ll_bg = null;
    target.ll_container = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image1_layout = null;
    target.image2_layout = null;
    target.image3_layout = null;
  }
}
