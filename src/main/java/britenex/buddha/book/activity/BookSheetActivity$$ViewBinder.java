/*
 * Wires the book-sheet list screen's views into its fields and sends clicks on three of them to
 * its click handler. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. For the back button, the title name and the first title text, it also
 * attaches a listener that forwards to onViewClicked. unbind clears the same eight fields so the
 * screen stops holding the views. bind must run before any field is read, and the target's fields
 * must keep these names and types.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class BookSheetActivity$$ViewBinder<T extends britenex.buddha.book.activity.BookSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The title divider is stored as a plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyckerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
