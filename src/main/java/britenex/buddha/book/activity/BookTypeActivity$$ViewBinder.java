/*
 * Wires the book-category screen's views into its fields and sends clicks on the back button,
 * title name, first title image and more-types button to onViewClicked. bind resolves every id
 * from the source, casts each view to its field type and stores it on the target. The title
 * divider and the category background are kept as plain Views. unbind nulls the same ten fields,
 * so code that touches them afterwards sees null.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class BookTypeActivity$$ViewBinder<T extends britenex.buddha.book.activity.BookTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id stops bind with an error that names the field in the
    // quoted description.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a repeat click that comes right after another, so one tap
    // gives one handler call.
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
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // The second title image and the first title text get no listener here, unlike the book-sheet
    // binder where the first title text is clickable.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The more-types button reaches onViewClicked, which opens the category popup.
    view = finder.findRequiredView(source, R.id.type_more_btn, "field 'mTypeMoreBtn' and method 'onViewClicked'");
    target.mTypeMoreBtn = finder.castView(view, R.id.type_more_btn, "field 'mTypeMoreBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // The activity only shows and hides this background around the popup, so a plain View
    // reference is enough.
    view = finder.findRequiredView(source, R.id.book_type_bg, "field 'mBookBg'");
    target.mBookBg = view;
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mTypeMoreBtn = null;
    target.mBookBg = null;
  }
}
