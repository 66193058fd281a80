/*
 * Wires each view the FoTangCustomActivity screen needs onto the activity's fields and routes
 * clicks on ten of those views to one handler. bind looks up each id in source through the Finder,
 * casts the view to the widget type declared for the field, and assigns it to target. For
 * clickable ids it then attaches a debounced listener that forwards to target.onViewClicked.
 * unbind later clears the same fields. bind must run after the activity's content view is set,
 * because every lookup is for a required view.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so subclasses of FoTangCustomActivity can use the same binder. The activity's
 * bound fields are package-private, so this binder has to stay in the same package to assign them.
 */
public class FoTangCustomActivity$$ViewBinder<T extends FoTangCustomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup below is followed by a cast. findRequiredView fails with the quoted description
   * when the id is missing from source. castView fails with a similar message when the view is not
   * the field's widget type. Layout changes that drop or retype one of these ids therefore break
   * at bind time, not later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must therefore come right
    // after the lookup of its own view. Moving one would attach the listener to whichever view was
    // fetched last.
    View view;
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    target.mFoTangTributeBg = (ImageView) finder.castView(view, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate = (ImageView) finder.castView(view, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangGuangRotate2 = (ImageView) finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleImage = (ImageView) finder.castView(view, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangCircleLayout = (RelativeLayout) finder.castView(view, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    // The description names both the field and the handler because this view is also a click
    // target. The text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang' and method 'onViewClicked'");
    target.mFoTangFoxiang = (ImageView) finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after the previous one. A fast double tap therefore opens one picker or sends one save, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same method, which dispatches on the view id. A new
        // click target needs its id added both here and to that method's switch.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'");
    target.mFoTangContainerLayout = (RelativeLayout) finder.castView(view, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    target.mFoTangHuapingLeft = (ImageView) finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    target.mFotangPanziLeft = (ImageView) finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightLeftFlame = (ImageView) finder.castView(view, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    target.mFoTangLightLeft = (ImageView) finder.castView(view, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangXiangSmoke = (ImageView) finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    target.mFoTangXiang = (ImageView) finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_cup, "field 'mFoTangCup'");
    target.mFoTangCup = (ImageView) finder.castView(view, R.id.fo_tang_cup, "field 'mFoTangCup'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangLightRightFlame = (ImageView) finder.castView(view, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    target.mFoTangLightRight = (ImageView) finder.castView(view, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    target.mFoTangHuapingRight = (ImageView) finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    target.mFoTangPanziRight = (ImageView) finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    // Typed LinearLayout here; the matching field must be declared with the same type or the cast
    // fails.
    target.mFoTangTributeLayout = (LinearLayout) finder.castView(view, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mFoTangChanhui'");
    target.mFoTangChanhui = (ImageView) finder.castView(view, R.id.fo_tang_chanhui, "field 'mFoTangChanhui'");
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'");
    target.mFoTangHuixiang = (ImageView) finder.castView(view, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    target.mFoTangStartBtn = (TextView) finder.castView(view, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    target.mFoTangRootLayout = (FrameLayout) finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    view = finder.findRequiredView(source, R.id.ll_fotang_back, "field 'mLlFotangBack' and method 'onViewClicked'");
    target.mLlFotangBack = (LinearLayout) finder.castView(view, R.id.ll_fotang_back, "field 'mLlFotangBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName' and method 'onViewClicked'");
    target.mTvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_custom_save, "field 'mFotangCustomSave' and method 'onViewClicked'");
    target.mFotangCustomSave = (TextView) finder.castView(view, R.id.fotang_custom_save, "field 'mFotangCustomSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Background container whose drawable the activity swaps for the chosen image or the bundled
    // default.
    view = finder.findRequiredView(source, R.id.fotang_custom_bg, "field 'mFotangCustomBg'");
    target.mFotangCustomBg = (FrameLayout) finder.castView(view, R.id.fotang_custom_bg, "field 'mFotangCustomBg'");
    view = finder.findRequiredView(source, R.id.fotang_custom_upload_bg, "field 'mUploadBgBtn' and method 'onViewClicked'");
    target.mUploadBgBtn = (TextView) finder.castView(view, R.id.fotang_custom_upload_bg, "field 'mUploadBgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_custom_name, "field 'mEditNameTv' and method 'onViewClicked'");
    target.mEditNameTv = (TextView) finder.castView(view, R.id.fotang_custom_name, "field 'mEditNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as ImageView because the activity shows the on/off state through the view's selected
    // flag, not through text.
    view = finder.findRequiredView(source, R.id.chat_setting_voice_switch, "field 'mStateBtn' and method 'onViewClicked'");
    target.mStateBtn = (ImageView) finder.castView(view, R.id.chat_setting_voice_switch, "field 'mStateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_custom_rest, "field 'mRestCustomBtn' and method 'onViewClicked'");
    target.mRestCustomBtn = (TextView) finder.castView(view, R.id.fotang_custom_rest, "field 'mRestCustomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_custom_name_btn, "field 'mEditNameBtn' and method 'onViewClicked'");
    target.mEditNameBtn = (ImageView) finder.castView(view, R.id.fotang_custom_name_btn, "field 'mEditNameBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached; the activity only writes the screen-size hint into this view.
    view = finder.findRequiredView(source, R.id.my_pary_suggest, "field 'mParyPhotoSuggestTv'");
    target.mParyPhotoSuggestTv = (TextView) finder.castView(view, R.id.my_pary_suggest, "field 'mParyPhotoSuggestTv'");
    // This upload button is only a click target, so no field receives it and no cast is needed. In
    // the handler it leads to the same image pick as fo_tang_foxiang.
    view = finder.findRequiredView(source, R.id.fotang_custom_upload_buddha, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity stops holding these views after
   * unbinding. The click listeners set in bind remain on the views. The method-only upload button
   * has no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.mFoTangTributeBg = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangFoxiang = null;
    target.mFoTangContainerLayout = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightLeft = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangXiang = null;
    target.mFoTangCup = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangLightRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangPanziRight = null;
    target.mFoTangTributeLayout = null;
    target.mFoTangChanhui = null;
    target.mFoTangHuixiang = null;
    target.mFoTangStartBtn = null;
    target.mFoTangRootLayout = null;
    target.mLlFotangBack = null;
    target.mTvTitleName = null;
    target.mFotangCustomSave = null;
    target.mFotangCustomBg = null;
    target.mUploadBgBtn = null;
    target.mEditNameTv = null;
    target.mStateBtn = null;
    target.mRestCustomBtn = null;
    target.mEditNameBtn = null;
    target.mParyPhotoSuggestTv = null;
  }
}
