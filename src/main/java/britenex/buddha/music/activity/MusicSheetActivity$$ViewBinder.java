/*
 * Connects MusicSheetActivity's annotated fields to views in its layout and routes clicks on the
 * back button and the six category tabs to onViewClicked. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's type and assigns it. unbind clears the same
 * seventeen fields. bind must run after the layout is set and before any field is used, and unbind
 * drops the view references when the activity is torn down.
 */
package britenex.buddha.music.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicSheetActivity$$ViewBinder<T extends MusicSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so that view is looked up
    // once, cast once, and then given its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing wrapper filters out rapid repeat clicks, so a quick double tap on back runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is typed as a plain View, so it needs no castView step.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mSheetRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mSheetRecyclerView'"), R.id.sheet_music_lists, "field 'mSheetRecyclerView'");
    // Each of the six category tabs follows the back button's pattern. All share onViewClicked,
    // which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.sheet_type_jinping, "field 'mTypeJinping' and method 'onViewClicked'");
    target.mTypeJinping = (TextView) finder.castView(view, R.id.sheet_type_jinping, "field 'mTypeJinping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sheet_type_zhenyan, "field 'mTypeZhenyan' and method 'onViewClicked'");
    target.mTypeZhenyan = (TextView) finder.castView(view, R.id.sheet_type_zhenyan, "field 'mTypeZhenyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sheet_type_fange, "field 'mTypeFange' and method 'onViewClicked'");
    target.mTypeFange = (TextView) finder.castView(view, R.id.sheet_type_fange, "field 'mTypeFange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sheet_type_jinchan, "field 'mTypeJinchan' and method 'onViewClicked'");
    target.mTypeJinchan = (TextView) finder.castView(view, R.id.sheet_type_jinchan, "field 'mTypeJinchan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sheet_type_rudao, "field 'mTypeRudao' and method 'onViewClicked'");
    target.mTypeRudao = (TextView) finder.castView(view, R.id.sheet_type_rudao, "field 'mTypeRudao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sheet_type_peace, "field 'mTypePeace' and method 'onViewClicked'");
    target.mTypePeace = (TextView) finder.castView(view, R.id.sheet_type_peace, "field 'mTypePeace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyView = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mEmptyView'"), R.id.sheet_empty_view, "field 'mEmptyView'");
    target.musicTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.music_type_name, "field 'musicTypeName'"), R.id.music_type_name, "field 'musicTypeName'");
    target.mNestedScrollView = (SuperNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mNestedScrollView'"), R.id.supernestedscrollview, "field 'mNestedScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mToolbar = null;
    target.mSheetRecyclerView = null;
    target.mTypeJinping = null;
    target.mTypeZhenyan = null;
    target.mTypeFange = null;
    target.mTypeJinchan = null;
    target.mTypeRudao = null;
    target.mTypePeace = null;
    target.mEmptyView = null;
    target.musicTypeName = null;
    target.mNestedScrollView = null;
  }
}
