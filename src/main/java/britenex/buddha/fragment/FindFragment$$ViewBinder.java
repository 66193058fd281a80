/*
 * Connects FindFragment's annotated fields to the views of an inflated layout and sends clicks on
 * eight of those views to its single onViewClicked handler. bind looks up each view by id inside
 * source, casts it to the field's declared type and stores it on target. unbind clears the same
 * thirteen fields again. bind must run once the layout exists and before any field is used, and
 * unbind once the views are no longer needed, so the fragment keeps no references to destroyed
 * views.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter T lets this binder work on FindFragment or any subclass, because it only
 * touches fields and the method declared in FindFragment.
 */
public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that gets both a field and a click listener, because the
    // listener is attached to the found view after the cast.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from source, so every id bound here must exist in the layout. The text names both the field
    // and the method because this view serves both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView converts the found view to the field's type, ImageView here, and names the field in
    // the error if the types do not match.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener filters out a quick repeat click and passes an accepted click on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the clicked view to the same handler, which tells the views
        // apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click method are looked up and cast in one expression, because no listener
    // needs the found view afterwards.
    target.mMainChatmessagered = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'"), R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fragment declares this field as a plain View, so the found view is stored without a
    // cast.
    target.mMainDynamicMessageTip = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMainChatmessagered2 = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The four find_* rows are LinearLayouts whose clicks go to the same handler as the title
    // controls.
    view = finder.findRequiredView(source, R.id.find_gx_layout, "field 'mFindGxLayout' and method 'onViewClicked'");
    target.mFindGxLayout = finder.castView(view, R.id.find_gx_layout, "field 'mFindGxLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find_circle_layout, "field 'mFindCircleLayout' and method 'onViewClicked'");
    target.mFindCircleLayout = finder.castView(view, R.id.find_circle_layout, "field 'mFindCircleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find_news_layout, "field 'mFindNewsLayout' and method 'onViewClicked'");
    target.mFindNewsLayout = finder.castView(view, R.id.find_news_layout, "field 'mFindNewsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find_depth_layout, "field 'mFindDepthLayout' and method 'onViewClicked'");
    target.mFindDepthLayout = finder.castView(view, R.id.find_depth_layout, "field 'mFindDepthLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped, so the views can be collected; the listeners set in
    // bind stay on those views.
    target.mTitleBack = null;
    target.mMainChatmessagered = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mMainDynamicMessageTip = null;
    target.mTitleImg2 = null;
    target.mMainChatmessagered2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFindGxLayout = null;
    target.mFindCircleLayout = null;
    target.mFindNewsLayout = null;
    target.mFindDepthLayout = null;
  }
}
