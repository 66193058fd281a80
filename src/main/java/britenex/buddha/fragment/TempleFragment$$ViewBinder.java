/*
 * Binds the views of TempleFragment's layout to its fields and routes taps on five of them to its
 * click handler. The fragment calls bind once after inflating its view, and unbind when that view
 * is destroyed. bind looks up each view by id in the given source, casts it to the field's type,
 * stores it, and attaches click listeners where needed. unbind clears the same fields so the
 * fragment no longer holds the destroyed view tree. Each look-up must succeed, so the layout has
 * to contain every id listed here.
 */
package britenex.buddha.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T extends TempleFragment, so this binder can also fill in subclasses of the
 * fragment, whose inherited fields are set the same way.
 */
public class TempleFragment$$ViewBinder<T extends TempleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the look-ups in a fixed order, reusing one local view variable. The fragment relies on
   * every field being set before it touches any of them, since its setup code dereferences them
   * without null checks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source; the quoted text
    // names the field so the error points to which binding failed.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'");
    // castView throws if the found view is not the declared type, so changing a widget type in the
    // layout must be matched in the fragment's field.
    target.orderRecycleView = (RecyclerView) finder.castView(view, R.id.order_recycle_view, "field 'orderRecycleView'");
    view = finder.findRequiredView(source, R.id.temples_location, "field 'templesLocation'");
    target.templesLocation = (RecyclerView) finder.castView(view, R.id.temples_location, "field 'templesLocation'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // The description names both the field and the handler because this one view is stored and
    // also wired to onViewClicked; a failure message covers both uses.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = (LinearLayout) finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its shared reset
    // has run on the main thread. Near-simultaneous taps on any of these views therefore produce
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the fragment tells the five views apart by id inside a
        // single handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_more_layout, "field 'bottomMoreLayout' and method 'onViewClicked'");
    target.bottomMoreLayout = (LinearLayout) finder.castView(view, R.id.bottom_more_layout, "field 'bottomMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LinearLayout) finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
    target.titleRightBg = (ImageView) finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view = finder.findRequiredView(source, R.id.land_dynamic_tip, "field 'landDynamicTip'");
    // Stored as a plain View with no cast, so any widget type with this id satisfies the binding.
    target.landDynamicTip = view;
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = (FrameLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlights_recycler_view, "field 'highlightsRecyclerView'");
    target.highlightsRecyclerView = (RecyclerView) finder.castView(view, R.id.highlights_recycler_view, "field 'highlightsRecyclerView'");
    view = finder.findRequiredView(source, R.id.more_highlights_layout, "field 'moreHighlightsLayout' and method 'onViewClicked'");
    target.moreHighlightsLayout = (LinearLayout) finder.castView(view, R.id.more_highlights_layout, "field 'moreHighlightsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlights_layout, "field 'highlightsLayout'");
    target.highlightsLayout = (RelativeLayout) finder.castView(view, R.id.highlights_layout, "field 'highlightsLayout'");
  }

  /**
   * Sets each field bound above to null, in the same order, so the fragment drops its references
   * to the old view tree. Listeners stay on the views themselves; the fragment calls this after
   * super.onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.statusBarFix = null;
    target.orderRecycleView = null;
    target.templesLocation = null;
    target.templeTopCloud = null;
    target.smartRefresh = null;
    target.moreLayout = null;
    target.bottomMoreLayout = null;
    target.type = null;
    target.noData = null;
    target.linearLayout = null;
    target.returnImage = null;
    target.textName = null;
    target.titleRightBg = null;
    target.landDynamicTip = null;
    target.llMore = null;
    target.highlightsRecyclerView = null;
    target.moreHighlightsLayout = null;
    target.highlightsLayout = null;
  }
}
