/*
 * Connects the password screen's layout views to the activity's fields, and sends clicks on the
 * back icon, the title text and the modify text to the activity's single onClick method. bind must
 * run after the layout is set, because every lookup is required. unbind clears the same ten fields
 * so the activity no longer holds the views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found under source, and its message includes the
    // quoted description, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.modify_edit_old_pwd, "field 'modifyEditOldPwd'");
    target.modifyEditOldPwd = finder.castView(view, R.id.modify_edit_old_pwd, "field 'modifyEditOldPwd'");
    view = finder.findRequiredView(source, R.id.modify_edit_password, "field 'modifyEditPassword'");
    target.modifyEditPassword = finder.castView(view, R.id.modify_edit_password, "field 'modifyEditPassword'");
    view = finder.findRequiredView(source, R.id.modify_edit_password2, "field 'modifyEditPassword2'");
    target.modifyEditPassword2 = finder.castView(view, R.id.modify_edit_password2, "field 'modifyEditPassword2'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a quick double tap on the back icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title view is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.text_modify_pwd, "field 'mTextModifyPwd' and method 'onClick'");
    target.mTextModifyPwd = finder.castView(view, R.id.text_modify_pwd, "field 'mTextModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.modifyEditOldPwd = null;
    target.modifyEditPassword = null;
    target.modifyEditPassword2 = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mTextModifyPwd = null;
  }
}
