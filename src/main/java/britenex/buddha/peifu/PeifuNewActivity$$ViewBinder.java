/*
 * Connects a PeifuNewActivity to its inflated layout. bind looks up each view by resource id,
 * casts it to the type of the matching activity field and stores it there. Views that act as
 * buttons also get a debounced click listener, and every one of those forwards to the activity's
 * single onViewClicked method. unbind reverses the field part by setting every field that bind
 * assigned back to null. bind has to run before the activity reads any of these fields, and after
 * unbind they stay null until the next bind.
 */
package britenex.buddha.peifu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be PeifuNewActivity or any subclass, so subclasses reuse the same wiring. The binder keeps
 * no state of its own between calls; everything it produces is written into target.
 */
public class PeifuNewActivity$$ViewBinder<T extends PeifuNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs one required lookup per field in a fixed order, and finder decides how source is
   * searched, for example as an activity or as a root view. If an id is absent, findRequiredView
   * throws with the quoted description. Binding then stops at that view: fields set earlier in
   * this method stay assigned and later ones stay untouched. target is final because each
   * anonymous listener below captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as the scratch result of every lookup. The listener is attached to this same object,
    // so the cast field and the click binding always refer to one view instance.
    View view;
    // The description string only feeds the error message. Naming both the field and onViewClicked
    // shows that the field binding and the click binding both depend on this id existing.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    // castView converts the view to the declared type of returnImage. If the layout puts a
    // different widget class under this id, it throws with the description here instead of failing
    // later where the field is used.
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previously
    // accepted click has been re-enabled on the main thread. Two fast taps therefore call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one shared handler can tell which clickable view
        // fired. Every listener in this method makes this same call, so adding a clickable view
        // here also means handling it in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Each clickable binding follows the same steps: find, cast, then attach the listener.
    // Dropping only the listener block leaves the field bound. Keeping only the listener still
    // needs the view to exist, because findRequiredView runs first.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only stored, yet they are still required. Removing one
    // from the layout makes bind throw, even if the activity never reads that field.
    view = finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear'");
    target.returnLinear = finder.castView(view, R.id.return_linear, "field 'returnLinear'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // Clickable like the two controls above; its taps reach the same onViewClicked, distinguished
    // only by the view passed in.
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg' and method 'onViewClicked'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_peifu_more, "field 'llPeifuMore' and method 'onViewClicked'");
    target.llPeifuMore = finder.castView(view, R.id.ll_peifu_more, "field 'llPeifuMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peifu_detail, "field 'peifuDetail' and method 'onViewClicked'");
    target.peifuDetail = finder.castView(view, R.id.peifu_detail, "field 'peifuDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peifu_rank, "field 'peifuRank' and method 'onViewClicked'");
    target.peifuRank = finder.castView(view, R.id.peifu_rank, "field 'peifuRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings from here to fertilizationLayout give the activity read access for
    // updating content; none of them produce click callbacks.
    view = finder.findRequiredView(source, R.id.peifu_soil, "field 'peifuSoil'");
    target.peifuSoil = finder.castView(view, R.id.peifu_soil, "field 'peifuSoil'");
    view = finder.findRequiredView(source, R.id.fertilization_count, "field 'fertilizationCount'");
    target.fertilizationCount = finder.castView(view, R.id.fertilization_count, "field 'fertilizationCount'");
    view = finder.findRequiredView(source, R.id.draw_fertilization, "field 'drawFertilization' and method 'onViewClicked'");
    target.drawFertilization = finder.castView(view, R.id.draw_fertilization, "field 'drawFertilization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // Clickable and bound between purely informational views; the lookup order here has no effect
    // on behaviour, only on which missing id is reported first.
    view = finder.findRequiredView(source, R.id.fertilization_layout, "field 'fertilizationLayout' and method 'onViewClicked'");
    target.fertilizationLayout = finder.castView(view, R.id.fertilization_layout, "field 'fertilizationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fertilizer_img, "field 'fertilizerImg'");
    target.fertilizerImg = finder.castView(view, R.id.fertilizer_img, "field 'fertilizerImg'");
    // Numbered series start here: wait layouts, wait texts and type names 1 to 4 are bound in this
    // block, while index 5 to 7 come later after luckyBag. After bind returns, all seven indices
    // of each series are non-null.
    view = finder.findRequiredView(source, R.id.fertilizer_1, "field 'fertilizer1'");
    target.fertilizer1 = finder.castView(view, R.id.fertilizer_1, "field 'fertilizer1'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout1, "field 'manureWaitLayout1'");
    target.manureWaitLayout1 = finder.castView(view, R.id.manure_wait_layout1, "field 'manureWaitLayout1'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout2, "field 'manureWaitLayout2'");
    target.manureWaitLayout2 = finder.castView(view, R.id.manure_wait_layout2, "field 'manureWaitLayout2'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout3, "field 'manureWaitLayout3'");
    target.manureWaitLayout3 = finder.castView(view, R.id.manure_wait_layout3, "field 'manureWaitLayout3'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout4, "field 'manureWaitLayout4'");
    target.manureWaitLayout4 = finder.castView(view, R.id.manure_wait_layout4, "field 'manureWaitLayout4'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv1, "field 'manureWaitTv1'");
    target.manureWaitTv1 = finder.castView(view, R.id.manure_wait_tv1, "field 'manureWaitTv1'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv2, "field 'manureWaitTv2'");
    target.manureWaitTv2 = finder.castView(view, R.id.manure_wait_tv2, "field 'manureWaitTv2'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv3, "field 'manureWaitTv3'");
    target.manureWaitTv3 = finder.castView(view, R.id.manure_wait_tv3, "field 'manureWaitTv3'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv4, "field 'manureWaitTv4'");
    target.manureWaitTv4 = finder.castView(view, R.id.manure_wait_tv4, "field 'manureWaitTv4'");
    view = finder.findRequiredView(source, R.id.type_name1, "field 'typeName1'");
    target.typeName1 = finder.castView(view, R.id.type_name1, "field 'typeName1'");
    view = finder.findRequiredView(source, R.id.type_name2, "field 'typeName2'");
    target.typeName2 = finder.castView(view, R.id.type_name2, "field 'typeName2'");
    view = finder.findRequiredView(source, R.id.type_name3, "field 'typeName3'");
    target.typeName3 = finder.castView(view, R.id.type_name3, "field 'typeName3'");
    view = finder.findRequiredView(source, R.id.type_name4, "field 'typeName4'");
    target.typeName4 = finder.castView(view, R.id.type_name4, "field 'typeName4'");
    // treeImg and fertilizationCount1 sit between the numbered series but follow the same
    // required-view rule as every other field binding.
    view = finder.findRequiredView(source, R.id.tree_img, "field 'treeImg'");
    target.treeImg = finder.castView(view, R.id.tree_img, "field 'treeImg'");
    view = finder.findRequiredView(source, R.id.fertilization_count_1, "field 'fertilizationCount1'");
    target.fertilizationCount1 = finder.castView(view, R.id.fertilization_count_1, "field 'fertilizationCount1'");
    // pickingLayout and luckyBag below are clickable and share the debounced listener behaviour
    // and the single onViewClicked entry point.
    view = finder.findRequiredView(source, R.id.picking_layout, "field 'pickingLayout' and method 'onViewClicked'");
    target.pickingLayout = finder.castView(view, R.id.picking_layout, "field 'pickingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // peifuProgress and processTip are stored only; the activity fills them in after bind, so
    // reading them earlier sees null.
    view = finder.findRequiredView(source, R.id.peifu_progress, "field 'peifuProgress'");
    target.peifuProgress = finder.castView(view, R.id.peifu_progress, "field 'peifuProgress'");
    view = finder.findRequiredView(source, R.id.process_tip, "field 'processTip'");
    target.processTip = finder.castView(view, R.id.process_tip, "field 'processTip'");
    view = finder.findRequiredView(source, R.id.lucky_bag, "field 'luckyBag' and method 'onViewClicked'");
    target.luckyBag = finder.castView(view, R.id.lucky_bag, "field 'luckyBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fifth to seventh entries of each numbered series, bound per index as text, type name,
    // then layout. A layout missing any one of them fails here, after the first four indices were
    // already assigned.
    view = finder.findRequiredView(source, R.id.manure_wait_tv5, "field 'manureWaitTv5'");
    target.manureWaitTv5 = finder.castView(view, R.id.manure_wait_tv5, "field 'manureWaitTv5'");
    view = finder.findRequiredView(source, R.id.type_name5, "field 'typeName5'");
    target.typeName5 = finder.castView(view, R.id.type_name5, "field 'typeName5'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout5, "field 'manureWaitLayout5'");
    target.manureWaitLayout5 = finder.castView(view, R.id.manure_wait_layout5, "field 'manureWaitLayout5'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv6, "field 'manureWaitTv6'");
    target.manureWaitTv6 = finder.castView(view, R.id.manure_wait_tv6, "field 'manureWaitTv6'");
    view = finder.findRequiredView(source, R.id.type_name6, "field 'typeName6'");
    target.typeName6 = finder.castView(view, R.id.type_name6, "field 'typeName6'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout6, "field 'manureWaitLayout6'");
    target.manureWaitLayout6 = finder.castView(view, R.id.manure_wait_layout6, "field 'manureWaitLayout6'");
    view = finder.findRequiredView(source, R.id.manure_wait_tv7, "field 'manureWaitTv7'");
    target.manureWaitTv7 = finder.castView(view, R.id.manure_wait_tv7, "field 'manureWaitTv7'");
    view = finder.findRequiredView(source, R.id.type_name7, "field 'typeName7'");
    target.typeName7 = finder.castView(view, R.id.type_name7, "field 'typeName7'");
    view = finder.findRequiredView(source, R.id.manure_wait_layout7, "field 'manureWaitLayout7'");
    target.manureWaitLayout7 = finder.castView(view, R.id.manure_wait_layout7, "field 'manureWaitLayout7'");
    // fertilization is the last field-only binding before the numbered clickable layouts.
    view = finder.findRequiredView(source, R.id.fertilization, "field 'fertilization'");
    target.fertilization = finder.castView(view, R.id.fertilization, "field 'fertilization'");
    // The seven clickable layouts are bound in the order 6, 4, 2, 1, 3, 5, 7. All of them call the
    // same onViewClicked, so the order only decides which missing id is reported first, for
    // example a missing layout1 is reported before a missing layout3.
    view = finder.findRequiredView(source, R.id.layout6, "field 'layout6' and method 'onViewClicked'");
    target.layout6 = finder.castView(view, R.id.layout6, "field 'layout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onViewClicked'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout5, "field 'layout5' and method 'onViewClicked'");
    target.layout5 = finder.castView(view, R.id.layout5, "field 'layout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout7, "field 'layout7' and method 'onViewClicked'");
    target.layout7 = finder.castView(view, R.id.layout7, "field 'layout7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The addManure views follow the same 6, 4, 2, 1, 3, 5, 7 order but get no listener. The
    // activity can read or update them, but tapping them does not call onViewClicked through this
    // binder.
    view = finder.findRequiredView(source, R.id.add_manure6, "field 'addManure6'");
    target.addManure6 = finder.castView(view, R.id.add_manure6, "field 'addManure6'");
    view = finder.findRequiredView(source, R.id.add_manure4, "field 'addManure4'");
    target.addManure4 = finder.castView(view, R.id.add_manure4, "field 'addManure4'");
    view = finder.findRequiredView(source, R.id.add_manure2, "field 'addManure2'");
    target.addManure2 = finder.castView(view, R.id.add_manure2, "field 'addManure2'");
    view = finder.findRequiredView(source, R.id.add_manure1, "field 'addManure1'");
    target.addManure1 = finder.castView(view, R.id.add_manure1, "field 'addManure1'");
    view = finder.findRequiredView(source, R.id.add_manure3, "field 'addManure3'");
    target.addManure3 = finder.castView(view, R.id.add_manure3, "field 'addManure3'");
    view = finder.findRequiredView(source, R.id.add_manure5, "field 'addManure5'");
    target.addManure5 = finder.castView(view, R.id.add_manure5, "field 'addManure5'");
    // Last binding; if bind returns without throwing, every field listed in unbind holds a view of
    // its declared type.
    view = finder.findRequiredView(source, R.id.add_manure7, "field 'addManure7'");
    target.addManure7 = finder.castView(view, R.id.add_manure7, "field 'addManure7'");
  }

  /**
   * Clears each field that bind assigned so the activity stops referring to its views once
   * unbound. Listeners set in bind are not removed here; they stay on the views and still capture
   * target.
   */
  @Override
  public void unbind(T target) {
    // Any activity code that runs after this, such as a late callback, sees null in these fields
    // and has to allow for it.
    target.returnImage = null;
    target.returnBtn = null;
    target.returnLinear = null;
    target.titleName = null;
    target.titleRightBg = null;
    target.llPeifuMore = null;
    target.peifuDetail = null;
    target.peifuRank = null;
    target.peifuSoil = null;
    target.fertilizationCount = null;
    target.drawFertilization = null;
    target.templeTopCloud = null;
    target.fertilizationLayout = null;
    target.fertilizerImg = null;
    target.fertilizer1 = null;
    target.manureWaitLayout1 = null;
    target.manureWaitLayout2 = null;
    target.manureWaitLayout3 = null;
    target.manureWaitLayout4 = null;
    target.manureWaitTv1 = null;
    target.manureWaitTv2 = null;
    target.manureWaitTv3 = null;
    target.manureWaitTv4 = null;
    target.typeName1 = null;
    target.typeName2 = null;
    target.typeName3 = null;
    target.typeName4 = null;
    target.treeImg = null;
    target.fertilizationCount1 = null;
    target.pickingLayout = null;
    target.peifuProgress = null;
    target.processTip = null;
    target.luckyBag = null;
    target.manureWaitTv5 = null;
    target.typeName5 = null;
    target.manureWaitLayout5 = null;
    target.manureWaitTv6 = null;
    target.typeName6 = null;
    target.manureWaitLayout6 = null;
    target.manureWaitTv7 = null;
    target.typeName7 = null;
    target.manureWaitLayout7 = null;
    // A field added to bind needs a matching null assignment in this method, or the activity keeps
    // that view after unbind; the order here does not matter.
    target.fertilization = null;
    target.layout6 = null;
    target.layout4 = null;
    target.layout2 = null;
    target.layout1 = null;
    target.layout3 = null;
    target.layout5 = null;
    target.layout7 = null;
    target.addManure6 = null;
    target.addManure4 = null;
    target.addManure2 = null;
    target.addManure1 = null;
    target.addManure3 = null;
    target.addManure5 = null;
    // Final clear; after this line none of the fields assigned in bind refers to a view.
    target.addManure7 = null;
  }
}
