/*
 * Connects MultipleActivity's annotated view fields to the views in its layout and routes their
 * clicks; ButterKnife.bind finds this binder for the activity and calls bind, and
 * ButterKnife.unbind calls unbind. bind resolves each ID through the Finder, casts the view to the
 * field's type and stores it on the target. Nine of the views also get a click listener that
 * forwards to the target's single onViewClicked handler, which then switches on the view ID.
 * unbind clears the same sixteen fields afterwards.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MultipleActivity$$ViewBinder<T extends MultipleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view later does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap calls onViewClicked once; the view passed on lets the handler tell the
    // sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two title images get no listener; the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // No cast is needed because the field is declared as a plain View.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.join_music_list, "field 'mJoinMusicList' and method 'onViewClicked'");
    target.mJoinMusicList = finder.castView(view, R.id.join_music_list, "field 'mJoinMusicList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
    target.mDownload = finder.castView(view, R.id.download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout' and method 'onViewClicked'");
    target.mAddSheetLayout = finder.castView(view, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_down_layout, "field 'mDownLayout' and method 'onViewClicked'");
    target.mDownLayout = finder.castView(view, R.id.multiple_down_layout, "field 'mDownLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
    target.mDeleteLayout = finder.castView(view, R.id.multiple_delete_layout, "field 'mDeleteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three icon views are bound as fields but get no click listener of their own.
    view = finder.findRequiredView(source, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
    target.mAddsheetIV = finder.castView(view, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
    view = finder.findRequiredView(source, R.id.multiple_down_iv, "field 'mDowntIV'");
    target.mDowntIV = finder.castView(view, R.id.multiple_down_iv, "field 'mDowntIV'");
    view = finder.findRequiredView(source, R.id.multiple_delete_iv, "field 'mDeleteIV'");
    target.mDeleteIV = finder.castView(view, R.id.multiple_delete_iv, "field 'mDeleteIV'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerview = null;
    target.mJoinMusicList = null;
    target.mDownload = null;
    target.mDelete = null;
    target.mAddSheetLayout = null;
    target.mDownLayout = null;
    target.mDeleteLayout = null;
    target.mAddsheetIV = null;
    target.mDowntIV = null;
    target.mDeleteIV = null;
  }
}
