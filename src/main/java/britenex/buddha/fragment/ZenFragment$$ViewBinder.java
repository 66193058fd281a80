/*
 * Binds ZenFragment's views by id and routes the account text, the photo and the start button to
 * its single click method. Each findRequiredView fails with the quoted description if the id is
 * missing from the layout, and castView fails the same way on a type mismatch. unbind clears every
 * field set here but leaves the click listeners on the views.
 */
package britenex.buddha.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZenFragment$$ViewBinder<T extends britenex.buddha.fragment.ZenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.zen_recycler, "field 'recycle'");
    // This view feeds both a field and the click method, so it is cast into the field and also
    // given a listener.
    view = (View) finder.findRequiredView(source, R.id.zen_photo, "field 'zenPhoto' and method 'click'");
    target.zenPhoto = (ImageView) finder.castView(view, R.id.zen_photo, "field 'zenPhoto'");
    // The debouncing listener ignores a further click that arrives before the one just handled has
    // been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method, and click tells them apart by the clicked
        // view's id.
        target.click(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
    target.zenSelectTime = (TextView) finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
    view = (View) finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
    target.zenCount = (TextView) finder.castView(view, R.id.zen_count, "field 'zenCount'");
    view = (View) finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
    target.zenTotalTimes = (TextView) finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
    view = (View) finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
    target.zenDateText = (TextView) finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
    view = (View) finder.findRequiredView(source, R.id.my_account, "field 'my_account' and method 'click'");
    target.my_account = (TextView) finder.castView(view, R.id.my_account, "field 'my_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The date gallery and the date recycler are separate widgets, and the fragment fills both
    // from one shared date list.
    view = (View) finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
    target.gallery = (Gallery) finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
    view = (View) finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    target.viewFlow = (ViewFlow) finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = (View) finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
    target.inDic = (CircleFlowIndicator) finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
    view = (View) finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
    target.textToday = (TextView) finder.castView(view, R.id.text_today, "field 'textToday'");
    // The start button binds only a method, so it has no field and nothing of it is cleared in
    // unbind.
    view = (View) finder.findRequiredView(source, R.id.zen_start_zen, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled so the fragment holds no views once its view is destroyed; the listeners
    // set in bind are not removed.
    target.recycle = null;
    target.zenPhoto = null;
    target.zenSelectTime = null;
    target.zenCount = null;
    target.zenTotalTimes = null;
    target.zenDateText = null;
    target.my_account = null;
    target.gallery = null;
    target.viewFlow = null;
    target.inDic = null;
    target.textToday = null;
  }
}
