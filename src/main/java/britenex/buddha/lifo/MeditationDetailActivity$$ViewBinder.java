/*
 * Binds the meditation detail screen's views to the activity's fields and sends clicks on five of
 * them to onViewClicked. bind looks up each view by id and casts it to the field's type. Where a
 * view is clickable, bind also attaches a debouncing listener that passes the clicked view on.
 * unbind clears the six view fields again.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class MeditationDetailActivity$$ViewBinder<T extends MeditationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the source, so the layout must
   * contain all seven ids. Listeners pass the clicked view through, and onViewClicked tells the
   * views apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.online_layout, "field 'onlineLayout' and method 'onViewClicked'");
    target.onlineLayout = finder.castView(view, R.id.online_layout, "field 'onlineLayout'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.immediately_apply, "field 'immediatelyApply' and method 'onViewClicked'");
    target.immediatelyApply = finder.castView(view, R.id.immediately_apply, "field 'immediatelyApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_active, "field 'shareActive'");
    target.shareActive = finder.castView(view, R.id.share_active, "field 'shareActive'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // The two return views are not stored in fields. They are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled. The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.onlineLayout = null;
    target.shareLayout = null;
    target.immediatelyApply = null;
    target.shareActive = null;
    target.linearLayout = null;
  }
}
