package britenex.buddha.album.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds mRecyclerview to R.id.recyclerview. findRequiredView fails if the layout lacks that id,
 * and unbind clears the field.
 */
public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
