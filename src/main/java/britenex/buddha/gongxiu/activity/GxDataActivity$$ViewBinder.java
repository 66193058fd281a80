/*
 * Connects GxDataActivity to its inflated layout. bind looks up 21 view ids in the source, casts
 * each view to the type of the matching field on the target and stores it. For five of them (back
 * arrow, title, submit button, add-book icon and book delete icon) it also installs a click
 * listener that forwards to the target's onViewClicked. unbind clears the same 21 fields, and the
 * five click ids must match the case labels in onViewClicked, or those taps reach no branch.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over GxDataActivity and its subclasses; it writes the target's fields directly, so each
 * bound field must stay non-private.
 */
public class GxDataActivity$$ViewBinder<T extends GxDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which fails at bind time with the quoted description if
   * the id is missing from the layout. castView then checks the found view against the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the current clickable view so the same object receives both the field assignment and
    // the listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // After a click, further clicks on debounced views are ignored until a re-enable step posted
    // by that click runs on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is assigned with a cast and no castView type
    // check.
    target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.noScrollgridview = finder.castView(finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.gx_btn, "field 'gxBtn' and method 'onViewClicked'");
    target.gxBtn = finder.castView(view, R.id.gx_btn, "field 'gxBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.suggestPicLength = finder.castView(finder.findRequiredView(source, R.id.suggest_pic_length, "field 'suggestPicLength'"), R.id.suggest_pic_length, "field 'suggestPicLength'");
    view = finder.findRequiredView(source, R.id.add_gx_book, "field 'mAddGxBook' and method 'onViewClicked'");
    target.mAddGxBook = finder.castView(view, R.id.add_gx_book, "field 'mAddGxBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGxBookLength = finder.castView(finder.findRequiredView(source, R.id.gx_book_length, "field 'mGxBookLength'"), R.id.gx_book_length, "field 'mGxBookLength'");
    // This grid_delete is the book panel's delete icon in the activity layout; each photo grid row
    // has its own grid_delete, which is looked up per row by the adapter.
    view = finder.findRequiredView(source, R.id.grid_delete, "field 'mGridDelete' and method 'onViewClicked'");
    target.mGridDelete = finder.castView(view, R.id.grid_delete, "field 'mGridDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemBook = finder.castView(finder.findRequiredView(source, R.id.item_book, "field 'itemBook'"), R.id.item_book, "field 'itemBook'");
    target.itemTxt1 = finder.castView(finder.findRequiredView(source, R.id.item_txt1, "field 'itemTxt1'"), R.id.item_txt1, "field 'itemTxt1'");
    target.itemTxt2 = finder.castView(finder.findRequiredView(source, R.id.item_txt2, "field 'itemTxt2'"), R.id.item_txt2, "field 'itemTxt2'");
    target.itemTitleLayout = finder.castView(finder.findRequiredView(source, R.id.item_title_layout, "field 'itemTitleLayout'"), R.id.item_title_layout, "field 'itemTitleLayout'");
    target.bookContentLayout = finder.castView(finder.findRequiredView(source, R.id.book_content_layout, "field 'bookContentLayout'"), R.id.book_content_layout, "field 'bookContentLayout'");
  }

  /**
   * Clears every bound field so the target no longer holds the views after unbind; the listeners
   * set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.content = null;
    target.noScrollgridview = null;
    target.gxBtn = null;
    target.suggestPicLength = null;
    target.mAddGxBook = null;
    target.mGxBookLength = null;
    target.mGridDelete = null;
    target.itemBook = null;
    target.itemTxt1 = null;
    target.itemTxt2 = null;
    target.itemTitleLayout = null;
    target.bookContentLayout = null;
  }
}
