/*
 * Attaches the fragment's view fields to views in its inflated layout and detaches them again.
 * bind looks up each view by resource id through the ButterKnife finder, casts it to the type of
 * the matching field and assigns it straight to the target. unbind sets the same fields back to
 * null. The fragment calls bind in onCreateView before touching any field and unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * The type parameter is bounded by the fragment so each assignment can reach its package-private
 * fields directly, which also requires this class to stay in the fragment's package.
 */
public class NianFoFoXiangFragment$$ViewBinder<T extends britenex.buddha.fotang.fragment.NianFoFoXiangFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence with one reused local. The third argument of each lookup
   * and cast describes the field and is used by ButterKnife only in the message of the exception
   * it throws when a required view is absent or has the wrong type. Such a failure stops the
   * method there, leaving the fields before it assigned and those after it untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field being assigned, so changing a field's declared
    // type in the fragment changes what this cast checks against.
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    // The status bar spacer field is declared as a plain View, so the found view is assigned
    // without a cast and any view type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_bg, "field 'foTangTributeBg'");
    target.foTangTributeBg = finder.castView(view, R.id.fo_tang_tribute_bg, "field 'foTangTributeBg'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'foTangGuangRotate'");
    target.foTangGuangRotate = finder.castView(view, R.id.fo_tang_guang_rotate, "field 'foTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'foTangGuangRotate2'");
    target.foTangGuangRotate2 = finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'foTangGuangRotate2'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'foTangCircleImage'");
    target.foTangCircleImage = finder.castView(view, R.id.fo_tang_circle_image, "field 'foTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'foTangCircleLayout'");
    target.foTangCircleLayout = finder.castView(view, R.id.fo_tang_circle_layout, "field 'foTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_container_layout, "field 'foTangContainerLayout'");
    target.foTangContainerLayout = finder.castView(view, R.id.fo_tang_container_layout, "field 'foTangContainerLayout'");
    view = finder.findRequiredView(source, R.id.default_image, "field 'defaultImage'");
    target.defaultImage = finder.castView(view, R.id.default_image, "field 'defaultImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_default_layout, "field 'foTangTributeDefaultLayout'");
    target.foTangTributeDefaultLayout = finder.castView(view, R.id.fo_tang_tribute_default_layout, "field 'foTangTributeDefaultLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft'");
    target.foTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft'");
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'fotangPanziLeft'");
    target.fotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'fotangPanziLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
    target.foTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'foTangLightLeft'");
    target.foTangLightLeft = finder.castView(view, R.id.fo_tang_light_left, "field 'foTangLightLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'");
    target.foTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'foTangXiang'");
    target.foTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'foTangXiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_cup, "field 'foTangCup'");
    target.foTangCup = finder.castView(view, R.id.fo_tang_cup, "field 'foTangCup'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
    target.foTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'foTangLightRight'");
    target.foTangLightRight = finder.castView(view, R.id.fo_tang_light_right, "field 'foTangLightRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight'");
    target.foTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'foTangPanziRight'");
    target.foTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'foTangPanziRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
    target.foTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'foTangChanhui'");
    target.foTangChanhui = finder.castView(view, R.id.fo_tang_chanhui, "field 'foTangChanhui'");
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'foTangHuixiang'");
    target.foTangHuixiang = finder.castView(view, R.id.fo_tang_huixiang, "field 'foTangHuixiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'foTangStartBtn'");
    target.foTangStartBtn = finder.castView(view, R.id.fo_tang_start_btn, "field 'foTangStartBtn'");
    // The root layout is bound last, but no lookup depends on another, so a new binding can go
    // anywhere as long as unbind gets a matching line.
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'foTangRootLayout'");
    target.foTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'foTangRootLayout'");
  }

  /**
   * Clears the same fields that bind assigned, so the fragment keeps no references to a destroyed
   * view hierarchy. Afterwards every one of these fields is null and dereferencing any of them
   * throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // Each field set in bind must be nulled here as well, otherwise that view stays reachable from
    // the fragment after onDestroyView.
    target.mFoTangFoxiang = null;
    target.statusBarFix = null;
    target.foTangTributeBg = null;
    target.foTangGuangRotate = null;
    target.foTangGuangRotate2 = null;
    target.foTangCircleImage = null;
    target.foTangCircleLayout = null;
    target.foTangContainerLayout = null;
    target.defaultImage = null;
    target.foTangTributeDefaultLayout = null;
    target.foTangHuapingLeft = null;
    target.fotangPanziLeft = null;
    target.foTangLightLeftFlame = null;
    target.foTangLightLeft = null;
    target.foTangXiangSmoke = null;
    target.foTangXiang = null;
    target.foTangCup = null;
    target.foTangLightRightFlame = null;
    target.foTangLightRight = null;
    target.foTangHuapingRight = null;
    target.foTangPanziRight = null;
    target.foTangTributeLayout = null;
    target.foTangChanhui = null;
    target.foTangHuixiang = null;
    target.foTangStartBtn = null;
    target.foTangRootLayout = null;
  }
}
