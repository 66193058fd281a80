/*
 * Wires SheetManagerActivity's header, list and bottom action views into sixteen fields. Taps on
 * nine of those views go to the single onViewClicked handler, which tells them apart by view id.
 * unbind nulls all sixteen fields.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SheetManagerActivity$$ViewBinder<T extends britenex.buddha.music.activity.SheetManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable id, so the same found instance is both stored in the field
    // and given the listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing. Every id here is
    // required, including the ones the activity later hides.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each listener forwards the tapped view itself, so onViewClicked can switch on getId. The
    // debouncing suppresses rapid repeat taps.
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
    // Image views with no click handler are found and cast directly, with no listener attached.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    // title_text1 is clickable as well, and its taps reach the same handler as the back and title
    // views.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView is a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Cast to the field's SuperRecyclerView type, so the layout must hold that class under this id
    // or castView fails.
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    // join_music_list and download get listeners, but onViewClicked's switch has no case for
    // either id, so their taps change nothing there.
    view = finder.findRequiredView(source, R.id.join_music_list, "field 'mJoinMusicList' and method 'onViewClicked'");
    target.mJoinMusicList = finder.castView(view, R.id.join_music_list, "field 'mJoinMusicList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
    target.mDownload = finder.castView(view, R.id.download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three multiple_* layouts are the clickable containers. Their inner image views, bound
    // below, have no listeners of their own.
    view = finder.findRequiredView(source, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout' and method 'onViewClicked'");
    target.mAddSheetLayout = finder.castView(view, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_down_layout, "field 'mDownLayout' and method 'onViewClicked'");
    target.mDownLayout = finder.castView(view, R.id.multiple_down_layout, "field 'mDownLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
    target.mDeleteLayout = finder.castView(view, R.id.multiple_delete_layout, "field 'mDeleteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddsheetIV = finder.castView(finder.findRequiredView(source, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'"), R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
    target.mDowntIV = finder.castView(finder.findRequiredView(source, R.id.multiple_down_iv, "field 'mDowntIV'"), R.id.multiple_down_iv, "field 'mDowntIV'");
    target.mDeleteIV = finder.castView(finder.findRequiredView(source, R.id.multiple_delete_iv, "field 'mDeleteIV'"), R.id.multiple_delete_iv, "field 'mDeleteIV'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same sixteen fields that bind assigned.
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
