/*
 * Binds the required image_view into WelcomeNavigationDefaultFragment.imageView and clears it on
 * unbind; bind fails if the id is missing or is not an ImageView.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class WelcomeNavigationDefaultFragment$$ViewBinder<T extends WelcomeNavigationDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
