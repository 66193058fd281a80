/*
 * Connects the diary edit screen's fields to views from its layout and routes clicks to it. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. The back button, the title text and the save button also get a click listener
 * that forwards to the target's onViewClicked. unbind nulls the same fields, so the target keeps
 * no view references after it.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewCalendarDiaryEditActivity$$ViewBinder<T extends NewCalendarDiaryEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the required variant, so a layout missing any of these ids fails here; the
   * quoted text names the field and method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a quick double tap runs onViewClicked once.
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
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.goodDeedRecyclerView = finder.castView(finder.findRequiredView(source, R.id.good_deed_recycler_view, "field 'goodDeedRecyclerView'"), R.id.good_deed_recycler_view, "field 'goodDeedRecyclerView'");
    target.badDeedRecyclerView = finder.castView(finder.findRequiredView(source, R.id.bad_deed_recycler_view, "field 'badDeedRecyclerView'"), R.id.bad_deed_recycler_view, "field 'badDeedRecyclerView'");
    target.diaryTitleEt = finder.castView(finder.findRequiredView(source, R.id.diary_title_et, "field 'diaryTitleEt'"), R.id.diary_title_et, "field 'diaryTitleEt'");
    target.diaryTitleTv = finder.castView(finder.findRequiredView(source, R.id.diary_title_tv, "field 'diaryTitleTv'"), R.id.diary_title_tv, "field 'diaryTitleTv'");
    // The save button is the third view whose clicks go to onViewClicked, which tells the three
    // apart by their id.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field set in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.goodDeedRecyclerView = null;
    target.badDeedRecyclerView = null;
    target.diaryTitleEt = null;
    target.diaryTitleTv = null;
    target.save = null;
  }
}
