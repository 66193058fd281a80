/*
 * Wires the views of VirtualLightRecordDetailActivity's layout into the activity's fields and
 * click handler. ButterKnife.bind(this) in the activity runs bind, which looks up each view by its
 * R.id, casts it to the field's type and stores it on the target. Three of those views also get a
 * debounced listener that forwards to target.onViewClicked. unbind clears every field that bind
 * set, so the activity stops holding those views.
 */
package britenex.buddha.light.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets one binder serve the activity and any subclass, because it only touches fields
 * and a method declared on VirtualLightRecordDetailActivity.
 */
public class VirtualLightRecordDetailActivity$$ViewBinder<T extends VirtualLightRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the entries that need both a field and a listener, so the same
    // instance is cast into the field and then given the click handler.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // names the field and method in that error, so a missing or renamed id fails here at bind time
    // rather than as a null field later.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its next posted task, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field go through findRequiredView and then castView in one
    // expression; castView throws with the same description if the view's class does not match the
    // field type, for example if top_layout were no longer a LinearLayout.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so a direct cast is enough and no castView type check
    // is needed.
    target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.virtualLightImg = finder.castView(finder.findRequiredView(source, R.id.virtual_light_img, "field 'virtualLightImg'"), R.id.virtual_light_img, "field 'virtualLightImg'");
    target.virtualLightTag = finder.castView(finder.findRequiredView(source, R.id.virtual_light_tag, "field 'virtualLightTag'"), R.id.virtual_light_tag, "field 'virtualLightTag'");
    target.tagTv = finder.castView(finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'"), R.id.tag_tv, "field 'tagTv'");
    target.virtualLightEditTopLayout = finder.castView(finder.findRequiredView(source, R.id.virtual_light_edit_top_layout, "field 'virtualLightEditTopLayout'"), R.id.virtual_light_edit_top_layout, "field 'virtualLightEditTopLayout'");
    target.blessLightRecevier = finder.castView(finder.findRequiredView(source, R.id.bless_light_recevier, "field 'blessLightRecevier'"), R.id.bless_light_recevier, "field 'blessLightRecevier'");
    target.virtualLightTime = finder.castView(finder.findRequiredView(source, R.id.virtual_light_time, "field 'virtualLightTime'"), R.id.virtual_light_time, "field 'virtualLightTime'");
    target.lightWishContent = finder.castView(finder.findRequiredView(source, R.id.light_wish_content, "field 'lightWishContent'"), R.id.light_wish_content, "field 'lightWishContent'");
    // light_renewal is the third and last view given a listener; its clicks reach the renewal
    // branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.light_renewal, "field 'lightRenewal' and method 'onViewClicked'");
    target.lightRenewal = finder.castView(view, R.id.light_renewal, "field 'lightRenewal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.virtualLightBg = finder.castView(finder.findRequiredView(source, R.id.virtual_light_bg, "field 'virtualLightBg'"), R.id.virtual_light_bg, "field 'virtualLightBg'");
    target.virtualLightDetailBg = finder.castView(finder.findRequiredView(source, R.id.virtual_light_detail_bg, "field 'virtualLightDetailBg'"), R.id.virtual_light_detail_bg, "field 'virtualLightDetailBg'");
    target.blessLightRecevierTv = finder.castView(finder.findRequiredView(source, R.id.bless_light_recevier_tv, "field 'blessLightRecevierTv'"), R.id.bless_light_recevier_tv, "field 'blessLightRecevierTv'");
    target.virtualLightTimeTv = finder.castView(finder.findRequiredView(source, R.id.virtual_light_time_tv, "field 'virtualLightTimeTv'"), R.id.virtual_light_time_tv, "field 'virtualLightTimeTv'");
    target.lightWishContentTv = finder.castView(finder.findRequiredView(source, R.id.light_wish_content_tv, "field 'lightWishContentTv'"), R.id.light_wish_content_tv, "field 'lightWishContentTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the 23 fields that bind assigned, which drops the activity's references to the
    // layout's views; activity code that reads a field after this sees null.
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
    target.virtualLightImg = null;
    target.virtualLightTag = null;
    target.tagTv = null;
    target.virtualLightEditTopLayout = null;
    target.blessLightRecevier = null;
    target.virtualLightTime = null;
    target.lightWishContent = null;
    target.lightRenewal = null;
    target.virtualLightBg = null;
    target.virtualLightDetailBg = null;
    target.blessLightRecevierTv = null;
    target.virtualLightTimeTv = null;
    target.lightWishContentTv = null;
  }
}
