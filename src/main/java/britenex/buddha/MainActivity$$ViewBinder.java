/*
 * Connects MainActivity's view fields and click handling to the views of its layout. bind finds
 * each id in the source, casts the view to the field's type and stores it in the matching target
 * field. The same local view is then reused, so each setOnClickListener call goes on the view
 * found just before it. Every click handler ends in target.onClick with the clicked view. unbind
 * sets each field that bind fills back to null.
 */
package britenex.buddha;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds MainActivity's annotated views and clicks by id, as ButterKnife 7 does (its processor is off in this build).
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up ids in the source passed in. A required id that is missing makes findRequiredView
   * throw, so these lookups must stay in step with the layout's ids. The only order that matters
   * is that each listener follows the lookup of its own view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description used in the error when the id is not found or the
    // cast fails; it names the target field.
    view = finder.findRequiredView(source, R.id.main_framelayout, "field 'mMainFramelayout'");
    // castView casts to the type mMainFramelayout has on MainActivity, so a layout view of another
    // type fails here rather than later.
    target.mMainFramelayout = finder.castView(view, R.id.main_framelayout, "field 'mMainFramelayout'");
    view = finder.findRequiredView(source, R.id.bottom_text_1, "field 'mBottomText1'");
    target.mBottomText1 = finder.castView(view, R.id.bottom_text_1, "field 'mBottomText1'");
    view = finder.findRequiredView(source, R.id.bottom_image_1, "field 'mBottomImage1'");
    target.mBottomImage1 = finder.castView(view, R.id.bottom_image_1, "field 'mBottomImage1'");
    view = finder.findRequiredView(source, R.id.bottom_layout1, "field 'mBottomLayout1'");
    target.mBottomLayout1 = finder.castView(view, R.id.bottom_layout1, "field 'mBottomLayout1'");
    // view now holds bottom_layout1, so the whole bottom cell takes the click, not its text or
    // image alone; cells 2 to 5 repeat the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the activity can tell the five cells and the
        // two everyday views apart by that view.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_text_2, "field 'mBottomText2'");
    target.mBottomText2 = finder.castView(view, R.id.bottom_text_2, "field 'mBottomText2'");
    view = finder.findRequiredView(source, R.id.bottom_image_2, "field 'mBottomImage2'");
    target.mBottomImage2 = finder.castView(view, R.id.bottom_image_2, "field 'mBottomImage2'");
    view = finder.findRequiredView(source, R.id.bottom_layout2, "field 'mBottomLayout2'");
    target.mBottomLayout2 = finder.castView(view, R.id.bottom_layout2, "field 'mBottomLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_text_3, "field 'mBottomText3'");
    target.mBottomText3 = finder.castView(view, R.id.bottom_text_3, "field 'mBottomText3'");
    view = finder.findRequiredView(source, R.id.bottom_image_3, "field 'mBottomImage3'");
    target.mBottomImage3 = finder.castView(view, R.id.bottom_image_3, "field 'mBottomImage3'");
    view = finder.findRequiredView(source, R.id.bottom_layout3, "field 'mBottomLayout3'");
    target.mBottomLayout3 = finder.castView(view, R.id.bottom_layout3, "field 'mBottomLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_text_4, "field 'mBottomText4'");
    target.mBottomText4 = finder.castView(view, R.id.bottom_text_4, "field 'mBottomText4'");
    view = finder.findRequiredView(source, R.id.bottom_image_4, "field 'mBottomImage4'");
    target.mBottomImage4 = finder.castView(view, R.id.bottom_image_4, "field 'mBottomImage4'");
    view = finder.findRequiredView(source, R.id.bottom_layout4, "field 'mBottomLayout4'");
    target.mBottomLayout4 = finder.castView(view, R.id.bottom_layout4, "field 'mBottomLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_text_5, "field 'mBottomText5'");
    target.mBottomText5 = finder.castView(view, R.id.bottom_text_5, "field 'mBottomText5'");
    view = finder.findRequiredView(source, R.id.bottom_image_5, "field 'mBottomImage5'");
    target.mBottomImage5 = finder.castView(view, R.id.bottom_image_5, "field 'mBottomImage5'");
    view = finder.findRequiredView(source, R.id.bottom_layout5, "field 'mBottomLayout5'");
    target.mBottomLayout5 = finder.castView(view, R.id.bottom_layout5, "field 'mBottomLayout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_everyday_delete_iv, "field 'mEverydayDeleteIv'");
    target.mEverydayDeleteIv = finder.castView(view, R.id.home_everyday_delete_iv, "field 'mEverydayDeleteIv'");
    // The delete image takes a click; of the two everyday views bound next, only mEverydayGetTv
    // gets a listener, and mEverydayLayout does not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_everyday_layout, "field 'mEverydayLayout'");
    target.mEverydayLayout = finder.castView(view, R.id.home_everyday_layout, "field 'mEverydayLayout'");
    view = finder.findRequiredView(source, R.id.home_everyday_get_tv, "field 'mEverydayGetTv'");
    target.mEverydayGetTv = finder.castView(view, R.id.home_everyday_get_tv, "field 'mEverydayGetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tip views exist for cells 2 to 5 only, and they are bound without a listener.
    view = finder.findRequiredView(source, R.id.bottom_tip2, "field 'mBottomTipView2'");
    target.mBottomTipView2 = finder.castView(view, R.id.bottom_tip2, "field 'mBottomTipView2'");
    view = finder.findRequiredView(source, R.id.bottom_tip3, "field 'mBottomTipView3'");
    target.mBottomTipView3 = finder.castView(view, R.id.bottom_tip3, "field 'mBottomTipView3'");
    view = finder.findRequiredView(source, R.id.bottom_tip4, "field 'mBottomTipView4'");
    target.mBottomTipView4 = finder.castView(view, R.id.bottom_tip4, "field 'mBottomTipView4'");
    view = finder.findRequiredView(source, R.id.bottom_tip5, "field 'mBottomTipView5'");
    target.mBottomTipView5 = finder.castView(view, R.id.bottom_tip5, "field 'mBottomTipView5'");
  }

  /**
   * Nulls the same 23 fields that bind fills. The click listeners set in bind are not removed here
   * and stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMainFramelayout = null;
    target.mBottomText1 = null;
    target.mBottomImage1 = null;
    target.mBottomLayout1 = null;
    target.mBottomText2 = null;
    target.mBottomImage2 = null;
    target.mBottomLayout2 = null;
    target.mBottomText3 = null;
    target.mBottomImage3 = null;
    target.mBottomLayout3 = null;
    target.mBottomText4 = null;
    target.mBottomImage4 = null;
    target.mBottomLayout4 = null;
    target.mBottomText5 = null;
    target.mBottomImage5 = null;
    target.mBottomLayout5 = null;
    target.mEverydayDeleteIv = null;
    target.mEverydayLayout = null;
    target.mEverydayGetTv = null;
    target.mBottomTipView2 = null;
    target.mBottomTipView3 = null;
    target.mBottomTipView4 = null;
    target.mBottomTipView5 = null;
  }
}
