/*
 * Binds NewMusicsActivity's view fields to the views of its layout and wires four of those views
 * to its click handler. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. title_back, title_img2, sheet_manager and music_play_layout
 * also get a debouncing listener that forwards to target.onViewClicked. unbind sets the same
 * seventeen fields back to null, so bind must run before any field is read, and the fields are
 * null after unbind.
 */
package britenex.buddha.music.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * T is bounded by NewMusicsActivity so the binder can write that class's package-visible fields
 * directly.
 */
public class NewMusicsActivity$$ViewBinder<T extends NewMusicsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for the four views that need a listener, because each needs both a field
    // and a setOnClickListener call. The quoted descriptions name the field and handler and show
    // up in the exception text when a view is absent or has the wrong type.
    View view;
    // findRequiredView throws instead of returning null, so a layout without title_back stops bind
    // here and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Every click goes to the single onViewClicked, which dispatches on the view id. The
    // debouncing base class drops a repeat click that arrives before the previous one is released,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // title_view and overlay are kept as plain View, so they skip the castView step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mSheetPlayAll = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field 'mSheetPlayAll'");
    target.mSheetPlayAllTv = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
    target.mSheetTotalNumbers = finder.castView(finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
    view = finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
    target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mRecyclerView'"), R.id.sheet_music_lists, "field 'mRecyclerView'");
    target.mSheetEmptyView = finder.castView(finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mSheetEmptyView'"), R.id.sheet_empty_view, "field 'mSheetEmptyView'");
    // The play-all click is taken by the music_play_layout container, not by the sheet_play_all
    // image or its label inside it.
    view = finder.findRequiredView(source, R.id.music_play_layout, "field 'mPlayAllLayout' and method 'onViewClicked'");
    target.mPlayAllLayout = finder.castView(view, R.id.music_play_layout, "field 'mPlayAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarBg = finder.castView(finder.findRequiredView(source, R.id.toolbar_bg, "field 'mToolbarBg'"), R.id.toolbar_bg, "field 'mToolbarBg'");
    target.mOverlayView = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared. The click listeners set in bind stay on the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mToolbarLayout = null;
    target.mSheetPlayAll = null;
    target.mSheetPlayAllTv = null;
    target.mSheetTotalNumbers = null;
    target.mSheetManager = null;
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mSheetEmptyView = null;
    target.mPlayAllLayout = null;
    target.mToolbarBg = null;
    target.mOverlayView = null;
  }
}
