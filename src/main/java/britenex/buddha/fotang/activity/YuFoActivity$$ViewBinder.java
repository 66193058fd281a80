/*
 * Wires the views of a YuFoActivity layout into that activity's fields and routes taps on its
 * title and start views to its onViewClicked method, using Butter Knife's ViewBinder contract.
 * bind looks up each view by resource id in source through the Finder, casts it to the field's
 * type and stores it on target. For five of the views it also attaches a click listener that
 * forwards to target.onViewClicked. unbind sets to null every field that bind filled, so bind must
 * run before the fields are used.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type bound lets the same binder fill fields on YuFoActivity or on any subclass of it.
 */
public class YuFoActivity$$ViewBinder<T extends YuFoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView reports a missing id instead of
    // returning null, and the quoted description names the field in that report.
    View view;
    view = finder.findRequiredView(source, R.id.yu_fo_rootview, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.yu_fo_rootview, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.yufo_animation, "field 'mYufoAnimation'");
    target.mYufoAnimation = finder.castView(view, R.id.yufo_animation, "field 'mYufoAnimation'");
    // The description names both the field and the click method because this view carries two
    // bindings; the listener is set on the uncast view, which is the same object.
    view = finder.findRequiredView(source, R.id.yufo_start_btn, "field 'mYufoStartBtn' and method 'onViewClicked'");
    target.mYufoStartBtn = finder.castView(view, R.id.yufo_start_btn, "field 'mYufoStartBtn'");
    // The debouncing listener drops a click that arrives right after another handled click, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yu_fo_text, "field 'mYuFoText'");
    target.mYuFoText = finder.castView(view, R.id.yu_fo_text, "field 'mYuFoText'");
    // mStatusBarView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    // All five clickable views share one handler, onViewClicked, which tells them apart by the id
    // of the view it receives.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView is also a plain View and is assigned directly.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.yufo_gif, "field 'yufoGif'");
    target.yufoGif = finder.castView(view, R.id.yufo_gif, "field 'yufoGif'");
    view = finder.findRequiredView(source, R.id.yufo_bottom, "field 'yufoBottom'");
    target.yufoBottom = finder.castView(view, R.id.yufo_bottom, "field 'yufoBottom'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mYufoAnimation = null;
    target.mYufoStartBtn = null;
    target.mYuFoText = null;
    target.mStatusBarView = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mListView = null;
    target.yufoGif = null;
    target.yufoBottom = null;
    target.titleName1 = null;
    target.countdown = null;
  }
}
