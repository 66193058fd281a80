/*
 * Connects BookHtmlActivity's view fields to its layout. bind looks up each id in source, casts
 * the view to the field's type and stores it on target. For the back arrow, the title text and the
 * two title icons, it also installs a click listener that forwards to target.onViewClicked. unbind
 * clears the same six fields so target no longer holds the views. bind has to run before any of
 * these fields is read, which onCreate ensures by calling ButterKnife.bind.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class BookHtmlActivity$$ViewBinder<T extends BookHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a layout without book_html stops at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.book_html, "field 'bookHtml'");
    target.bookHtml = finder.castView(view, R.id.book_html, "field 'bookHtml'");
    view = finder.findRequiredView(source, R.id.book_title_back, "field 'bookTitleBack' and method 'onViewClicked'");
    target.bookTitleBack = finder.castView(view, R.id.book_title_back, "field 'bookTitleBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_title_name, "field 'bookTitleName' and method 'onViewClicked'");
    target.bookTitleName = finder.castView(view, R.id.book_title_name, "field 'bookTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_title_img1, "field 'bookTitleImg1' and method 'onViewClicked'");
    target.bookTitleImg1 = finder.castView(view, R.id.book_title_img1, "field 'bookTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_title_img3, "field 'bookTitleImg3' and method 'onViewClicked'");
    target.bookTitleImg3 = finder.castView(view, R.id.book_title_img3, "field 'bookTitleImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // title_view is kept as a plain View, so no cast is needed.
    target.titleView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the layout's views.
    target.bookHtml = null;
    target.bookTitleBack = null;
    target.bookTitleName = null;
    target.bookTitleImg1 = null;
    target.bookTitleImg3 = null;
    target.titleView = null;
  }
}
