/*
 * Binds the nickname screen's views into ResetNickNameActivity's fields. Each id is looked up in
 * the source and cast to its field's type. The back icon and the title bar's text button also get
 * a debouncing listener that forwards the clicked view to target.onViewClicked. unbind clears the
 * same seven fields.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ResetNickNameActivity$$ViewBinder<T extends ResetNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.edit_userName, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_userName, "field 'editUserName'");
    // Only title_back and title_text1 get listeners, which matches the two ids that onViewClicked
    // switches on.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.editUserName = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
