/*
 * Connects SuggestActivity's annotated fields and click handler to the views of the inflated
 * layout. bind looks up each view by resource id, casts it to the field's type and stores it on
 * the target. It also routes clicks on the back button, the title text and the submit button
 * through debounced listeners to the target's onClick. unbind nulls the same fields so the
 * activity keeps no view references after teardown; the click listeners stay on the views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from source, and the quoted description names
     * the field or method in that failure message. castView checks the view against the field's
     * declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.suggest_length, "field 'suggestLength'");
        target.suggestLength = finder.castView(view, R.id.suggest_length, "field 'suggestLength'");
        view = finder.findRequiredView(source, R.id.edit_suggest, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_suggest, "field 'editText'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // Debouncing ignores further clicks until the current one has been handled, so one tap
        // cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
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
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The field is a plain View, so it is stored without a cast.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'mScrollgridview'");
        target.mScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'mScrollgridview'");
        view = finder.findRequiredView(source, R.id.suggest_pic_length, "field 'mSuggestPicLength'");
        target.mSuggestPicLength = finder.castView(view, R.id.suggest_pic_length, "field 'mSuggestPicLength'");
        // The submit button has no field; it only gets a click listener, and its lookup still
        // fails if the id is missing.
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields set in bind. SuggestActivity's upload callback checks
     * mSuggestPicLength for null to detect that this has run.
     */
    @Override public void unbind(T target) {
        target.suggestLength = null;
        target.editText = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mScrollgridview = null;
        target.mSuggestPicLength = null;
    }
}
