/*
 * Connects the views of a VirtualLightEditActivity layout to its fields and to its click handler.
 * bind looks up each view by id in source, casts it to the field's type and stores it on the
 * target. Four ids also get a debounced click listener that passes the clicked view to
 * onViewClicked, which tells the views apart by id. unbind clears the same sixteen fields that
 * bind filled.
 */
package britenex.buddha.light.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VirtualLightEditActivity$$ViewBinder<T extends VirtualLightEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs a click listener, so the listener attaches to
    // the view that was just looked up.
    View view;
    // findRequiredView throws when the id is not in source, and the quoted text goes into the
    // error, so a layout without any of these views fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on confirm does not start pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.tagTv = finder.castView(finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'"), R.id.tag_tv, "field 'tagTv'");
    target.selectTimeTitle = finder.castView(finder.findRequiredView(source, R.id.select_time_title, "field 'selectTimeTitle'"), R.id.select_time_title, "field 'selectTimeTitle'");
    target.superRecyclerview = finder.castView(finder.findRequiredView(source, R.id.super_recyclerview, "field 'superRecyclerview'"), R.id.super_recyclerview, "field 'superRecyclerview'");
    target.virtualLightImg = finder.castView(finder.findRequiredView(source, R.id.virtual_light_img, "field 'virtualLightImg'"), R.id.virtual_light_img, "field 'virtualLightImg'");
    target.mLightEidtQifuContent = finder.castView(finder.findRequiredView(source, R.id.light_eidt_qifu_content, "field 'mLightEidtQifuContent'"), R.id.light_eidt_qifu_content, "field 'mLightEidtQifuContent'");
    target.mLightReceiver = finder.castView(finder.findRequiredView(source, R.id.light_eidt_receiver, "field 'mLightReceiver'"), R.id.light_eidt_receiver, "field 'mLightReceiver'");
    // light_eidt_qifu and light_edit_confirm only get listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.light_eidt_qifu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light_edit_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.tagTv = null;
    target.selectTimeTitle = null;
    target.superRecyclerview = null;
    target.virtualLightImg = null;
    target.mLightEidtQifuContent = null;
    target.mLightReceiver = null;
  }
}
