/*
 * Connects the ChaoDuFragment layout to the fragment's fields for ButterKnife. bind looks up each
 * required view in the source by resource id and casts it into the matching field of the target.
 * For nine of those views it also attaches a debouncing click listener that forwards the tap to
 * the target's onViewClicked. unbind sets to null every field that bind filled, so the fragment
 * stops pointing at views after they are torn down. ChaoDuFragment reaches these two methods
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChaoDuFragment$$ViewBinder<T extends britenex.buddha.fotang.fragment.ChaoDuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in the order they are declared on the target. The first id that cannot be
   * found, or that has the wrong view type, stops binding with an exception, so every field after
   * it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder,
                   final T target,
                   Object source) {
    android.view.View view;
    // findRequiredView throws when the id is absent from source, and uses the description string
    // in the error message. One shared local holds each found view so its click listener can be
    // attached before the next lookup.
    view = finder.findRequiredView(source, R.id.fo_tang_pai, "field 'mPaiIv' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type (ImageView here) and throws
    // with this description on a mismatch.
    target.mPaiIv = finder.castView(view, R.id.fo_tang_pai, "field 'mPaiIv'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view itself, and onViewClicked switches on its id to
        // tell the nine sources apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_person_face, "field 'mPersonFace'");
    target.mPersonFace = finder.castView(view, R.id.fo_tang_person_face, "field 'mPersonFace'");
    view = finder.findRequiredView(source, R.id.fo_tang_person_name, "field 'mPersonNameTv'");
    target.mPersonNameTv = finder.castView(view, R.id.fo_tang_person_name, "field 'mPersonNameTv'");
    view = finder.findRequiredView(source, R.id.fo_tang_excesser, "field 'mExcesserTv'");
    target.mExcesserTv = finder.castView(view, R.id.fo_tang_excesser, "field 'mExcesserTv'");
    view = finder.findRequiredView(source, R.id.fo_tang_pai_layout, "field 'mPaiLayout'");
    target.mPaiLayout = finder.castView(view, R.id.fo_tang_pai_layout, "field 'mPaiLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate = finder.castView(view, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangGuangRotate2 = finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleImage = finder.castView(view, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang' and method 'onViewClicked'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangCircleLayout = finder.castView(view, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang' and method 'onViewClicked'");
    target.mFoTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight' and method 'onViewClicked'");
    target.mFoTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft' and method 'onViewClicked'");
    target.mFoTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft' and method 'onViewClicked'");
    target.mFotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight' and method 'onViewClicked'");
    target.mFoTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is clickable too; in onViewClicked that tap clears and hides the tribute
    // list.
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout' and method 'onViewClicked'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'");
    target.mFoTangContainerLayout = finder.castView(view, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'");
    // The two round buttons are only bound to fields here; they get no click listener.
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    target.mHuiXiangBtn = finder.castView(view, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    target.mChanHuiBtn = finder.castView(view, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    // The start button forwards clicks like the others, but onViewClicked returns straight away
    // for this id once the login check passes.
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mStartExcessBtn' and method 'onViewClicked'");
    target.mStartExcessBtn = finder.castView(view, R.id.fo_tang_start_btn, "field 'mStartExcessBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    target.mExcessAnimationIv = finder.castView(view, R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    view = finder.findRequiredView(source, R.id.excess_animation_tv, "field 'mExcessTvAnimation'");
    target.mExcessTvAnimation = finder.castView(view, R.id.excess_animation_tv, "field 'mExcessTvAnimation'");
  }

  /**
   * Sets to null the same 26 fields that bind fills. The click listeners stay on the views, which
   * are being discarded along with the fragment's view.
   */
  @Override
  public void unbind(T target) {
    target.mPaiIv = null;
    target.mPersonFace = null;
    target.mPersonNameTv = null;
    target.mExcesserTv = null;
    target.mPaiLayout = null;
    target.mRecyclerView = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangFoxiang = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangXiang = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangPanziRight = null;
    target.mFoTangRootLayout = null;
    target.mFoTangContainerLayout = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
    target.mStartExcessBtn = null;
    target.mExcessAnimationIv = null;
    target.mExcessTvAnimation = null;
  }
}
