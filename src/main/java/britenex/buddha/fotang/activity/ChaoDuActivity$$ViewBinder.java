/*
 * Connects ChaoDuActivity's fields to the views in its layout and sends taps to the activity's
 * single click handler, using ButterKnife's Finder. bind looks up each of the thirteen views by id
 * in source and casts it to the field's type. On six of them it attaches a debouncing listener
 * that forwards to target.onViewClicked, so one method handles every tap by switching on the view
 * id. unbind clears the same thirteen fields. bind has to run after the layout is set and before
 * the activity reads any of these fields.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ChaoDuActivity$$ViewBinder<T extends britenex.buddha.fotang.activity.ChaoDuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup names the field, and the handler where there is
   * one; ButterKnife uses it in the error it raises when the id is missing from source. That makes
   * every view here required, so a layout without one of these ids fails at bind time rather than
   * with a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chaodu_layout, "field 'mExcessLayout'");
    // castView converts the found View to the declared field type, such as FrameLayout, so a
    // layout whose view under this id has another type fails here.
    target.mExcessLayout = finder.castView(view, R.id.chaodu_layout, "field 'mExcessLayout'");
    view = finder.findRequiredView(source, R.id.chaodu_start_btn, "field 'mTempleStartBtn' and method 'onViewClicked'");
    target.mTempleStartBtn = finder.castView(view, R.id.chaodu_start_btn, "field 'mTempleStartBtn'");
    // DebouncingOnClickListener lets one click through and drops any that follow before it has
    // been dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_back, "field 'mFotangBack' and method 'onViewClicked'");
    target.mFotangBack = finder.castView(view, R.id.fotang_back, "field 'mFotangBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_right_bg is bound but gets no listener, so taps on it never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'mTitleRightBg'");
    target.mTitleRightBg = finder.castView(view, R.id.title_right_bg, "field 'mTitleRightBg'");
    view = finder.findRequiredView(source, R.id.fotang_more, "field 'mFotangMoreLayout' and method 'onViewClicked'");
    target.mFotangMoreLayout = finder.castView(view, R.id.fotang_more, "field 'mFotangMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_secreen_layout, "field 'mSecreenLayout'");
    target.mSecreenLayout = finder.castView(view, R.id.temple_secreen_layout, "field 'mSecreenLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tribute_recycler_view, "field 'mExcessRecyclerView'");
    target.mExcessRecyclerView = finder.castView(view, R.id.tribute_recycler_view, "field 'mExcessRecyclerView'");
    view = finder.findRequiredView(source, R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    target.mExcessAnimationIv = finder.castView(view, R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    view = finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide' and method 'onViewClicked'");
    target.rightSlide = finder.castView(view, R.id.right_slide, "field 'rightSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.left_slide, "field 'leftSlide' and method 'onViewClicked'");
    target.leftSlide = finder.castView(view, R.id.left_slide, "field 'leftSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views. Code that runs after
   * unbind, such as a delayed runnable, has to null-check these fields before using them.
   */
  @Override public void unbind(T target) {
    target.mExcessLayout = null;
    target.mTempleStartBtn = null;
    target.mFotangBack = null;
    target.mTitleName = null;
    target.mTitleRightBg = null;
    target.mFotangMoreLayout = null;
    target.mSecreenLayout = null;
    target.viewPager = null;
    target.mExcessRecyclerView = null;
    target.mExcessAnimationIv = null;
    target.rightSlide = null;
    target.leftSlide = null;
    target.frameLayout = null;
  }
}
