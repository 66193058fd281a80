/*
 * Binds the views of the recently played screen to the matching fields of a RecentlyPlayActivity,
 * and sends clicks on five of those views to its one onViewClicked handler; unbind clears the
 * fields again. bind needs the layout to be set on the source first, because every lookup is
 * required and ButterKnife's finder throws, naming the quoted description, when an id is missing.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class RecentlyPlayActivity$$ViewBinder<T extends britenex.buddha.music.activity.RecentlyPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local keeps the looked-up view only for ids that need both a field and a click
    // listener; every other id is found and cast inline.
    View view;
    // The description names both the field and the method, so a missing title_back view reports
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // dispatched, so a double tap reaches onViewClicked once; the tapped view is passed on, and
    // the handler tells the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is declared as a plain View, so the found view is assigned without a castView
    // step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mSheetPlayAll = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field 'mSheetPlayAll'");
    target.mSheetPlayAllTv = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
    target.mSheetTotalNumbers = finder.castView(finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
    view = finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
    target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.recently_play_clear_layout, "field 'mClearHistoryLayout' and method 'onViewClicked'");
    target.mClearHistoryLayout = finder.castView(view, R.id.recently_play_clear_layout, "field 'mClearHistoryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id names differ here; the binding follows the id music_play_layout and stores it
    // in mPlaytAllLayout.
    view = finder.findRequiredView(source, R.id.music_play_layout, "field 'mPlaytAllLayout' and method 'onViewClicked'");
    target.mPlaytAllLayout = finder.castView(view, R.id.music_play_layout, "field 'mPlaytAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets each of the fourteen fields assigned in bind back to null, so the activity no longer
   * refers to these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSheetPlayAll = null;
    target.mSheetPlayAllTv = null;
    target.mSheetTotalNumbers = null;
    target.mSheetManager = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mClearHistoryLayout = null;
    target.mPlaytAllLayout = null;
  }
}
