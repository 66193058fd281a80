/*
 * Binds the application form's fifteen views onto the same-named fields of an
 * ImmediatelyApplyActivity and forwards clicks on six of them, the two return controls, the male
 * and female images, the address label and the submit button, to its single onViewClicked. bind
 * resolves each view by id in the source, casts it to the field's declared type and assigns it;
 * unbind sets every one of those fields back to null.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ImmediatelyApplyActivity$$ViewBinder<T extends ImmediatelyApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain every id listed
    // here; share_active is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.share_active, "field 'shareActive'");
    target.shareActive = finder.castView(view, R.id.share_active, "field 'shareActive'");
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    // Each clickable view gets its own debouncing listener, and all of them call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_name, title_right_bg, ll_more and my are bound as fields only, with no click handling
    // wired to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.my, "field 'my'");
    target.my = finder.castView(view, R.id.my, "field 'my'");
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    // Taps on male and female both reach onViewClicked, where selecting one image clears the
    // other.
    view = finder.findRequiredView(source, R.id.male, "field 'male' and method 'onViewClicked'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.female, "field 'female' and method 'onViewClicked'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_age, "field 'inputAge'");
    target.inputAge = finder.castView(view, R.id.input_age, "field 'inputAge'");
    // The address label is clickable rather than editable; its click is what opens the activity's
    // city wheel dialog.
    view = finder.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = finder.castView(view, R.id.select_address, "field 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_contact_way, "field 'inputContactWay'");
    target.inputContactWay = finder.castView(view, R.id.input_contact_way, "field 'inputContactWay'");
    // Submit is debounced as well, so two taps landing before the listener re-enables produce a
    // single call.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all fifteen fields mirrors bind, so after unbinding the activity references none of
    // the form's views.
    target.shareActive = null;
    target.returnBtn = null;
    target.returnImage = null;
    target.titleName = null;
    target.titleRightBg = null;
    target.llMore = null;
    target.my = null;
    target.inputName = null;
    target.male = null;
    target.female = null;
    target.inputAge = null;
    target.selectAddress = null;
    target.inputContactWay = null;
    target.submit = null;
    target.linearLayout = null;
  }
}
