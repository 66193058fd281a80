/*
 * Wires FileCatManageActivity's annotated fields to the views of its inflated layout and sends
 * taps on the back arrow to its onViewClicked handler. bind looks up each view by ID in the
 * source, casts it to the field's type and assigns it directly, so those fields must stay
 * non-private. unbind nulls the same fields so the destroyed activity holds no view references.
 */
package britenex.buddha.filemanage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FileCatManageActivity$$ViewBinder<T extends britenex.buddha.filemanage.activity.FileCatManageActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an ID is absent from the layout, so every listed view must exist;
   * the quoted strings only label that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (SuperRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener filters out taps that arrive while a previous tap is still pending,
    // so rapid taps do not each trigger a separate step back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * Must clear the same fields that bind sets; it is reached through ButterKnife.unbind in the
   * activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
