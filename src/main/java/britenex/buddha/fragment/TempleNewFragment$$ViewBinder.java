/*
 * Wires the views of the temple fragment's layout into TempleNewFragment's fields and clears them
 * again. bind looks up each id in the given source, casts the view to the field's type and assigns
 * it. Four of the views also get a click listener that forwards to the fragment's onViewClicked.
 * unbind is the counterpart for when the view is gone, and it only nulls the field references.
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
 * T is bounded to TempleNewFragment so bind can write that fragment's package-private fields
 * directly; ButterKnife.bind picks this class for the fragment by its class name.
 */
public class TempleNewFragment$$ViewBinder<T extends TempleNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is absent from source, with the quoted description in its
    // message, so a layout missing any of these ids fails at bind time rather than later through a
    // null field.
    target.statusBarFix = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    // castView also checks the found view against the field's type, so a layout that puts another
    // view type under this id makes bind fail here.
    target.orderRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'"), R.id.order_recycle_view, "field 'orderRecycleView'");
    target.templesLocation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.temples_location, "field 'templesLocation'"), R.id.temples_location, "field 'templesLocation'");
    target.templeTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    // One local is reused for each view that also needs a listener, because the same found
    // instance must both fill the field and receive the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = (LinearLayout) finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_more_layout, "field 'bottomMoreLayout' and method 'onViewClicked'");
    target.bottomMoreLayout = (LinearLayout) finder.castView(view, R.id.bottom_more_layout, "field 'bottomMoreLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    target.noData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
    target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'");
    view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
    target.titleRightBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
    // landDynamicTip is kept as a plain View, so it needs no castView check.
    target.landDynamicTip = (View) finder.findRequiredView(source, R.id.land_dynamic_tip, "field 'landDynamicTip'");
    view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = (FrameLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'"), R.id.order_layout, "field 'orderLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the fragment stops holding the destroyed view tree
    // and later null checks on these fields can detect it.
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
    target.orderLayout = null;
  }
}
