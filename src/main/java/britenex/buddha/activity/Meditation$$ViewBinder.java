/*
 * Looks up each view the Meditation screen needs by resource id, casts it to the field's declared
 * type and stores it on the target activity. It then wires six of those views so their clicks
 * reach the activity's single onClick handler. Every lookup is required, so the layout must
 * already contain all twenty ids when bind runs; the quoted description names the field in the
 * error raised for a missing id. unbind clears the same twenty fields, dropping the activity's
 * references to its views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.DecoratorViewPager;
import britenex.buddha.view.VerticalViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the binder also serves subclasses of Meditation. It writes the fields
 * directly, so they cannot be private in Meditation; package access is enough because both classes
 * share a package.
 */
public class Meditation$$ViewBinder<T extends Meditation> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves ids against source. The single local view is reused for each lookup, so each
   * setOnClickListener must follow its own findRequiredView call before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view, failing with the quoted description if the id is
    // missing, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.mt_text_time, "field 'mtTextTime'");
    target.mtTextTime = finder.castView(view, R.id.mt_text_time, "field 'mtTextTime'");
    view = finder.findRequiredView(source, R.id.meditation_iv_music_play, "field 'Image_rate'");
    target.Image_rate = finder.castView(view, R.id.meditation_iv_music_play, "field 'Image_rate'");
    // The description mentions the method too, because this view is both stored and given a click
    // listener below.
    view = finder.findRequiredView(source, R.id.ll_meditation_time, "field 'mLlMeditationTime' and method 'onClick'");
    target.mLlMeditationTime = finder.castView(view, R.id.ll_meditation_time, "field 'mLlMeditationTime'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches onClick once. The handler tells the six views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView is declared as a plain View, so the found view needs no cast and is assigned as
    // is.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.ImageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.ImageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.meditation_play_text, "field 'mMeditationPlayText'");
    target.mMeditationPlayText = finder.castView(view, R.id.meditation_play_text, "field 'mMeditationPlayText'");
    view = finder.findRequiredView(source, R.id.meditation_music_play, "field 'mMeditationMusicPlay'");
    target.mMeditationMusicPlay = finder.castView(view, R.id.meditation_music_play, "field 'mMeditationMusicPlay'");
    view = finder.findRequiredView(source, R.id.meditation_playOrStop, "field 'mMeditationPlayOrStop' and method 'onClick'");
    target.mMeditationPlayOrStop = finder.castView(view, R.id.meditation_playOrStop, "field 'mMeditationPlayOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.viewpager_dian_layout, "field 'mDianLayout'");
    target.mDianLayout = finder.castView(view, R.id.viewpager_dian_layout, "field 'mDianLayout'");
    view = finder.findRequiredView(source, R.id.bg_viewpager, "field 'mBGViewpager'");
    target.mBGViewpager = finder.castView(view, R.id.bg_viewpager, "field 'mBGViewpager'");
    view = finder.findRequiredView(source, R.id.viewpager_bg_dian_layout, "field 'mBGDianLayout'");
    target.mBGDianLayout = finder.castView(view, R.id.viewpager_bg_dian_layout, "field 'mBGDianLayout'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    // mStatusBarView is also a plain View; initView later resizes it to the status bar height.
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.setting_time, "field 'mSettingTime'");
    target.mSettingTime = finder.castView(view, R.id.setting_time, "field 'mSettingTime'");
  }

  /**
   * Nulls every field bind set, in the same order. Listeners stay attached to the views; only the
   * activity's references are dropped. onDestroy calls this first, so code after that call there
   * must not touch bound views.
   */
  @Override public void unbind(T target) {
    target.mtTextTime = null;
    target.Image_rate = null;
    target.mLlMeditationTime = null;
    target.mAppTitleLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mImageView = null;
    target.mMeditationPlayText = null;
    target.mMeditationMusicPlay = null;
    target.mMeditationPlayOrStop = null;
    target.mViewpager = null;
    target.mDianLayout = null;
    target.mBGViewpager = null;
    target.mBGDianLayout = null;
    target.mStatusBarView = null;
    target.mSettingTime = null;
  }
}
