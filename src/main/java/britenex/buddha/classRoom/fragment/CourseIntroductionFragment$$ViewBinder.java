/*
 * Fills the three @Bind fields of CourseIntroductionFragment from an inflated view and clears them
 * again; ButterKnife.bind in onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs
 * unbind.
 */
package britenex.buddha.classRoom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CourseIntroductionFragment$$ViewBinder<T extends CourseIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.course_introduction, "field 'courseIntroduction'");
    target.courseIntroduction = finder.castView(view, R.id.course_introduction, "field 'courseIntroduction'");
    view = finder.findRequiredView(source, R.id.purchase_information_tip, "field 'purchaseInformationTip'");
    target.purchaseInformationTip = finder.castView(view, R.id.purchase_information_tip, "field 'purchaseInformationTip'");
    view = finder.findRequiredView(source, R.id.purchase_information_layout, "field 'purchaseInformationLayout'");
    target.purchaseInformationLayout = finder.castView(view, R.id.purchase_information_layout, "field 'purchaseInformationLayout'");
  }

  @Override public void unbind(T target) {
    target.courseIntroduction = null;
    target.purchaseInformationTip = null;
    target.purchaseInformationLayout = null;
  }
}
