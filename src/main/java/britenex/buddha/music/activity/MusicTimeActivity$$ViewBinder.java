/*
 * Copies views from the activity_music_time layout into a MusicTimeActivity's fields, wires the
 * back arrow, and clears those fields again on unbind. bind looks up each id in source through the
 * finder and casts it to the field's type. unbind sets the same eight fields to null, so the
 * activity must not touch them afterward.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicTimeActivity$$ViewBinder<T extends MusicTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method names in its message if the id is
    // absent from source, and castView fails the same way on a type mismatch.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTimeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'"), R.id.time_tip, "field 'mTimeTip'");
    target.mTimeRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.music_time_recyclerview, "field 'mTimeRecyclerview'"), R.id.music_time_recyclerview, "field 'mTimeRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mTimeTip = null;
    target.mTimeRecyclerview = null;
  }
}
