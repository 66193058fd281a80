/*
 * Binds the six title-bar views of an ImageGridActivity onto its fields and clears them again;
 * ButterKnife.bind(this) in the activity's onCreate is what runs bind. Each view is looked up by
 * id and then cast to its field's type, and unbind sets every field back to null.
 */
package britenex.buddha.talk.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // The field is a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  @Override
  public void unbind(T target) {
    // After this the target no longer holds any of the bound title views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
