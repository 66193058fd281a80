/*
 * Binds the welcome fragment's image view by id and clears it on unbind. findRequiredView and
 * castView fail with the quoted field description when the view is absent or of the wrong type.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class WelcomeNavigationFragment$$ViewBinder<T extends britenex.buddha.fragment.WelcomeNavigationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
