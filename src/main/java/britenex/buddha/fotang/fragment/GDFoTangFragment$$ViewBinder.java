/*
 * Wires GDFoTangFragment's fields and click handling to its inflated layout. bind looks up every
 * listed id under the given source, casts each view to its field's type and stores it on the
 * target. For eight of the ids it also attaches a click listener that forwards to target.onClick,
 * which tells them apart by view id. unbind undoes only the field half, setting every stored field
 * back to null and leaving the listeners on the views. The fragment reaches bind through
 * ButterKnife.bind once its layout is inflated, and unbind through ButterKnife.unbind when its
 * view is destroyed.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound on T lets bind and unbind write the fragment's package-private view fields directly,
 * which works because this class sits in the same package.
 */
public class GDFoTangFragment$$ViewBinder<T extends GDFoTangFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, here the fragment's inflated view. Ids are resolved in
   * order, and the first missing or mismatched view ends the whole bind with an error, so fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is not found, so it
    // should name the field the view is meant for.
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    // castView converts the found View to the field's declared type (ImageView here); the id and
    // description again feed its error if the type does not match.
    target.mFoTangGuangRotate = finder.castView(view, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangGuangRotate2 = finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleImage = finder.castView(view, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangCircleLayout = finder.castView(view, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    view = finder.findRequiredView(source, R.id.temple_container, "field 'templeContainer'");
    target.templeContainer = finder.castView(view, R.id.temple_container, "field 'templeContainer'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'lightLeft'");
    target.lightLeft = finder.castView(view, R.id.fo_tang_light_left, "field 'lightLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    target.mFoTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'lightRight'");
    target.lightRight = finder.castView(view, R.id.fo_tang_light_right, "field 'lightRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    target.mFoTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    target.mFoTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    target.mFotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    target.mFoTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    // This id binds both a field and the click method, so the description names both and the same
    // view object receives the listener below.
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout' and method 'onClick'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has moved past the
    // previous one, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener passes the clicked view through unchanged, and GDFoTangFragment.onClick
        // then branches on its id.
        target.onClick(p0);
      }
    });
    // fo_tang_start_btn is stored as templeLifo; the fragment uses that field name, not the id,
    // when it starts the button animation.
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'templeLifo' and method 'onClick'");
    target.templeLifo = finder.castView(view, R.id.fo_tang_start_btn, "field 'templeLifo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_title_rl, "field 'mFotangTitleRl' and method 'onClick'");
    target.mFotangTitleRl = finder.castView(view, R.id.fotang_title_rl, "field 'mFotangTitleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_share, "field 'mFotangShare' and method 'onClick'");
    target.mFotangShare = finder.castView(view, R.id.fotang_share, "field 'mFotangShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn' and method 'onClick'");
    target.mHuiXiangBtn = finder.castView(view, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn' and method 'onClick'");
    target.mChanHuiBtn = finder.castView(view, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_content_layout, "field 'mFoTangContentLayout'");
    target.mFoTangContentLayout = finder.castView(view, R.id.fotang_content_layout, "field 'mFoTangContentLayout'");
    // title_back is bound only for clicks, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the fragment's later callbacks see that its views are gone; the click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangFoxiang = null;
    target.templeContainer = null;
    target.mFoTangLightLeftFlame = null;
    target.lightLeft = null;
    target.mFoTangXiang = null;
    target.mFoTangLightRightFlame = null;
    target.lightRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangPanziRight = null;
    target.mFoTangRootLayout = null;
    target.templeLifo = null;
    target.mFotangTitleRl = null;
    target.mFotangShare = null;
    target.mTitleName = null;
    target.mFoTangXiangSmoke = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
    target.mFoTangContentLayout = null;
  }
}
