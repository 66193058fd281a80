/*
 * Connects a RetrievePwd screen to its layout. bind looks up the title text and the phone input by
 * id and stores them in the screen's fields, then makes taps on the back and next controls call
 * the screen's onClick. unbind later drops the two field references.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RetrievePwd$$ViewBinder<T extends RetrievePwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error quoting the given description if this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.top_text_title, "field 'topTextTitle'");
    target.topTextTitle = finder.castView(view, R.id.top_text_title, "field 'topTextTitle'");
    view = finder.findRequiredView(source, R.id.edit_input_regPhone, "field 'editInputRegPhone'");
    target.editInputRegPhone = finder.castView(view, R.id.edit_input_regPhone, "field 'editInputRegPhone'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // The debouncing listener drops quick repeat taps, so one press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay on their views.
    target.topTextTitle = null;
    target.editInputRegPhone = null;
  }
}
