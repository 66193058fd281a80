/*
 * Connects a TempleActivity, or a subclass of it, to the views of its layout and sends taps on
 * eight of those views to the activity's single onClick(View). bind handles 21 fields one after
 * another: it looks each view up, casts it and stores it on target. Where an id also carries a
 * handler, it attaches a DebouncingOnClickListener, and three further views get a listener without
 * any field. unbind sets the same 21 fields back to null, so the fields hold views only between a
 * bind and the next unbind.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by TempleActivity so target exposes the fields and onClick used below without
 * casts; the binder writes those fields directly, so none of them can be private.
 */
public class TempleActivity$$ViewBinder<T extends TempleActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");
    // castView casts the found view to the declared type of the field; a view of an incompatible
    // type fails here, with the same field text in the message.
    target.mTempleTributeLayout = finder
        .castView(view, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.temple_viewPager, "field 'Temple_viewpager'");
    target.Temple_viewpager = finder.castView(view, R.id.temple_viewPager, "field 'Temple_viewpager'");
    view = finder.findRequiredView(source, R.id.temple_operation_layout, "field 'mTempleOperationLayout'");
    target.mTempleOperationLayout = finder.castView(view, R.id.temple_operation_layout, "field 'mTempleOperationLayout'");
    view = finder.findRequiredView(source, R.id.temple_music, "field 'mTempleMusic'");
    target.mTempleMusic = finder.castView(view, R.id.temple_music, "field 'mTempleMusic'");
    view = finder.findRequiredView(source, R.id.temple_sack_animation, "field 'mTempleSackAnimation'");
    target.mTempleSackAnimation = finder.castView(view, R.id.temple_sack_animation, "field 'mTempleSackAnimation'");
    view = finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    target.mTempleCardnimation = finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    // The text names both a field and the handler because this id serves both; the one view object
    // is stored in the field and then given the listener.
    view = finder.findRequiredView(source, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn' and method 'onClick'");
    target.mHuiXiangBtn = finder.castView(view, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Every listener here calls the same onClick with the tapped view, so telling the
    // eight sources apart depends on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_chanhui_shi, "field 'mChanHuiBtn' and method 'onClick'");
    target.mChanHuiBtn = finder.castView(view, R.id.temple_chanhui_shi, "field 'mChanHuiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_start_btn, "field 'mTempleStartBtn' and method 'onClick'");
    target.mTempleStartBtn = finder.castView(view, R.id.temple_start_btn, "field 'mTempleStartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.wish, "field 'wish'");
    target.wish = finder.castView(view, R.id.wish, "field 'wish'");
    view = finder.findRequiredView(source, R.id.wish_dialog, "field 'wishDialog'");
    target.wishDialog = finder.castView(view, R.id.wish_dialog, "field 'wishDialog'");
    view = finder.findRequiredView(source, R.id.image_clear, "field 'imageClear' and method 'onClick'");
    target.imageClear = finder.castView(view, R.id.image_clear, "field 'imageClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_wish, "field 'submitWish' and method 'onClick'");
    target.submitWish = finder.castView(view, R.id.submit_wish, "field 'submitWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_et, "field 'wishEt'");
    target.wishEt = finder.castView(view, R.id.wish_et, "field 'wishEt'");
    view = finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide'");
    target.rightSlide = finder.castView(view, R.id.right_slide, "field 'rightSlide'");
    view = finder.findRequiredView(source, R.id.left_slide_img, "field 'leftSlideImg'");
    target.leftSlideImg = finder.castView(view, R.id.left_slide_img, "field 'leftSlideImg'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'flBg'");
    target.flBg = finder.castView(view, R.id.fl_bg, "field 'flBg'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'mTopCloudView'");
    target.mTopCloudView = finder.castView(view, R.id.temple_top_cloud, "field 'mTopCloudView'");
    view = finder.findRequiredView(source, R.id.temple_secreen_layout, "field 'mSecreenLayout'");
    target.mSecreenLayout = finder.castView(view, R.id.temple_secreen_layout, "field 'mSecreenLayout'");
    // This view and the next two are looked up only to receive a listener; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.temple_wish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_huixiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_chanhui, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the 21 fields assigned in bind; the click listeners attached there stay on
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.mTempleTributeLayout = null;
    target.recyclerView = null;
    target.Temple_viewpager = null;
    target.mTempleOperationLayout = null;
    target.mTempleMusic = null;
    target.mTempleSackAnimation = null;
    target.mTempleCardnimation = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
    target.mTempleStartBtn = null;
    target.wish = null;
    target.wishDialog = null;
    target.imageClear = null;
    target.submitWish = null;
    target.wishEt = null;
    target.rightSlide = null;
    target.leftSlideImg = null;
    target.flBg = null;
    target.topLayout = null;
    target.mTopCloudView = null;
    target.mSecreenLayout = null;
  }
}
