/*
 * Binds the views of SetNewPwdActivity's layout to that activity's fields for ButterKnife. bind
 * runs against a source whose layout is already inflated. For each id it finds the view, casts it
 * to the field's declared type and stores it on the target. Three of the views also get a click
 * listener that forwards to target.onClick. unbind clears the same nineteen fields that bind
 * fills, so a field added to one method needs the matching line in the other.
 */
package britenex.buddha.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetNewPwdActivity$$ViewBinder<T extends britenex.buddha.login.activity.SetNewPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the id is missing
        // from the layout, so a renamed id is caught at bind time instead of surfacing later as a
        // null field.
        view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
        // castView converts the found view to the field's type, here EditText, and reuses the same
        // description in its error if the view is of another type.
        target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
        // The description names both the field and the method because this view is stored and also
        // wired to onClick.
        view = finder.findRequiredView(source, R.id.text_send_code, "field 'textSendCode' and method 'onClick'");
        target.textSendCode = finder.castView(view, R.id.text_send_code, "field 'textSendCode'");
        // The debouncing wrapper drops a repeat click that arrives before the previous one has
        // been handled. It passes the clicked view on, and target.onClick then switches on that
        // view's id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // All three wired views call the same target method, so the id switch in
                        // onClick is what tells them apart.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.edit_new_password1, "field 'editNewPassword1'");
        target.editNewPassword1 = finder.castView(view, R.id.edit_new_password1, "field 'editNewPassword1'");
        view = finder.findRequiredView(source, R.id.edit_new_password2, "field 'editNewPassword2'");
        target.editNewPassword2 = finder.castView(view, R.id.edit_new_password2, "field 'editNewPassword2'");
        view = finder.findRequiredView(source, R.id.edit_input_regPhone, "field 'mEditInputRegPhone'");
        target.mEditInputRegPhone = finder.castView(view, R.id.edit_input_regPhone, "field 'mEditInputRegPhone'");
        view = finder.findRequiredView(source, R.id.text_set_newPwd, "field 'mTextSetNewPwd' and method 'onClick'");
        target.mTextSetNewPwd = finder.castView(view, R.id.text_set_newPwd, "field 'mTextSetNewPwd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        // Fields declared as plain View need no cast, so the found view is assigned directly.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.login_logo, "field 'mLoginLogo'");
        target.mLoginLogo = finder.castView(view, R.id.login_logo, "field 'mLoginLogo'");
        view = finder.findRequiredView(source, R.id.login_clear, "field 'mLoginClear'");
        target.mLoginClear = view;
        view = finder.findRequiredView(source, R.id.login_item1, "field 'mLoginItem1'");
        target.mLoginItem1 = finder.castView(view, R.id.login_item1, "field 'mLoginItem1'");
        view = finder.findRequiredView(source, R.id.login_view1, "field 'mLoginView1'");
        target.mLoginView1 = view;
        view = finder.findRequiredView(source, R.id.login_view2, "field 'mLoginView2'");
        target.mLoginView2 = view;
        view = finder.findRequiredView(source, R.id.login_view3, "field 'mLoginView3'");
        target.mLoginView3 = view;
        view = finder.findRequiredView(source, R.id.login_view4, "field 'mLoginView4'");
        target.mLoginView4 = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field keeps the activity from holding its views after teardown. Code
        // that runs after this and touches any of these fields will see null.
        target.editCode = null;
        target.textSendCode = null;
        target.editNewPassword1 = null;
        target.editNewPassword2 = null;
        target.mEditInputRegPhone = null;
        target.mTextSetNewPwd = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mLoginLogo = null;
        target.mLoginClear = null;
        target.mLoginItem1 = null;
        target.mLoginView1 = null;
        target.mLoginView2 = null;
        target.mLoginView3 = null;
        target.mLoginView4 = null;
    }
}
