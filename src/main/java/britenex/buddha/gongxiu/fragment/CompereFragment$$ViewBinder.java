/*
 * Binds the views of a CompereFragment layout to the fragment's fields and sends their clicks to
 * its one onViewClicked handler. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it. For the seven clickable ids it also attaches a
 * DebouncingOnClickListener that passes the clicked view on. unbind sets the same eleven fields
 * back to null. bind must run before the fragment reads any bound field, and unbind once its view
 * is gone, so that no view outlives its layout through the fragment.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompereFragment$$ViewBinder<T extends britenex.buddha.gongxiu.fragment.CompereFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description text names the
    // field and the handler in that error, so a renamed id fails at bind time rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.compere_image, "field 'mCompereImage' and method 'onViewClicked'");
    target.mCompereImage = finder.castView(view, R.id.compere_image, "field 'mCompereImage'");
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a quick double tap calls onViewClicked once rather than, for example,
    // starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // All seven listeners call the same method. The fragment tells them apart by
        // clickedView.getId(), so an id bound here must also have a case there, or its tap does
        // nothing.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one expression, and the shared view
    // variable is left untouched.
    target.mCompereName = finder.castView(finder.findRequiredView(source, R.id.compere_name, "field 'mCompereName'"), R.id.compere_name, "field 'mCompereName'");
    view = finder.findRequiredView(source, R.id.compere_report, "field 'mCompereReport' and method 'onViewClicked'");
    target.mCompereReport = finder.castView(view, R.id.compere_report, "field 'mCompereReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCompereOnlineusers = finder.castView(finder.findRequiredView(source, R.id.compere_onlineusers, "field 'mCompereOnlineusers'"), R.id.compere_onlineusers, "field 'mCompereOnlineusers'");
    target.mCompereFollowusers = finder.castView(finder.findRequiredView(source, R.id.compere_followusers, "field 'mCompereFollowusers'"), R.id.compere_followusers, "field 'mCompereFollowusers'");
    view = finder.findRequiredView(source, R.id.compere_close, "field 'mCompereClose' and method 'onViewClicked'");
    target.mCompereClose = finder.castView(view, R.id.compere_close, "field 'mCompereClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.compere_gifts, "field 'mCompereGifts' and method 'onViewClicked'");
    target.mCompereGifts = finder.castView(view, R.id.compere_gifts, "field 'mCompereGifts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.compere_quanzi, "field 'mCompereQuanzi' and method 'onViewClicked'");
    target.mCompereQuanzi = finder.castView(view, R.id.compere_quanzi, "field 'mCompereQuanzi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.compere_chat, "field 'mCompereChat' and method 'onViewClicked'");
    target.mCompereChat = finder.castView(view, R.id.compere_chat, "field 'mCompereChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCompereNoticeOne = finder.castView(finder.findRequiredView(source, R.id.compere_notice_one, "field 'mCompereNoticeOne'"), R.id.compere_notice_one, "field 'mCompereNoticeOne'");
    view = finder.findRequiredView(source, R.id.compere_notice_rl, "field 'mCompereNoticeRl' and method 'onViewClicked'");
    target.mCompereNoticeRl = finder.castView(view, R.id.compere_notice_rl, "field 'mCompereNoticeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, which are
   * released along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.mCompereImage = null;
    target.mCompereName = null;
    target.mCompereReport = null;
    target.mCompereOnlineusers = null;
    target.mCompereFollowusers = null;
    target.mCompereClose = null;
    target.mCompereGifts = null;
    target.mCompereQuanzi = null;
    target.mCompereChat = null;
    target.mCompereNoticeOne = null;
    target.mCompereNoticeRl = null;
  }
}
