/*
 * Connects UserSignActivity's annotated view fields to its layout and sends taps on the back icon
 * and the submit text to the activity's onClick. bind finds each required id in source, casts the
 * view to the field's type and assigns it. unbind nulls the same eight fields, and
 * UserSignActivity calls it from onDestroy.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserSignActivity$$ViewBinder<T extends UserSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing wrapper filters rapid repeat taps, then calls the shared onClick, which tells
    // back from submit by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // Same handler as the back icon, so the submit text and the back icon must keep distinct ids
    // for onClick's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView is a plain View field, so the found view is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.edit_sign, "field 'mEditSign'");
    target.mEditSign = finder.castView(view, R.id.edit_sign, "field 'mEditSign'");
    view = finder.findRequiredView(source, R.id.text_sign_textlimit, "field 'mTextSignTextlimit'");
    target.mTextSignTextlimit = finder.castView(view, R.id.text_sign_textlimit, "field 'mTextSignTextlimit'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mEditSign = null;
    target.mTextSignTextlimit = null;
  }
}
