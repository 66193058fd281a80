/*
 * Binds the wish-center layout's views into the activity's fields and attaches click handlers,
 * then clears those fields again. bind looks up each view by id on the source through the Finder.
 * Where the field needs a narrower type, it casts the view and stores it on the target. The title
 * back and title name views send clicks to the target's onClick. bind must run before the activity
 * touches these fields, and after unbind they are null.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

public class WishCenterActivity$$ViewBinder<T extends britenex.buddha.lifo.WishCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the field in the quoted text if the layout has
    // no view with this id, so a renamed id breaks binding at once.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // castView narrows the found view to the field's declared type; noWishRecord and mTitleView
    // are plain View fields, so they are assigned without a cast.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.no_wish_record, "field 'noWishRecord'");
    // 控件赋值
    target.noWishRecord = view;
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    // 控件赋值
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // 初始化添加下面方法的监听
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches onClick
      // once.
      @Override public void doClick(View view) {
        // Both title views share the activity's single onClick, which switches on the view id.
        target.onClick(view);
      }
    });
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    // 控件赋值
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    // 初始化添加下面方法的监听
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    // 控件赋值
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    // 控件赋值
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    // 控件赋值
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // 调用界面控件中的findViewById
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // 控件赋值
    target.mTitleView = view;
  }

  /**
   * Only the field references are cleared; click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    // 移除绑定
    target.recyclerView = null;
    // 移除绑定
    target.noWishRecord = null;
    // 移除绑定
    target.mTitleBack = null;
    // 移除绑定
    target.mTitleName = null;
    // 移除绑定
    target.mTitleImg1 = null;
    // 移除绑定
    target.mTitleImg2 = null;
    // 移除绑定
    target.mTitleText1 = null;
    // 移除绑定
    target.mTitleView = null;
  }
}
