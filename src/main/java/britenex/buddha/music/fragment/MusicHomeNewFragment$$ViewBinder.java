/*
 * Binds the ten view fields and five click handlers of MusicHomeNewFragment to views found by id
 * inside the inflated layout passed as source. bind must run before the fragment reads any of
 * these fields, and unbind clears them afterwards. Each click-enabled view gets its own listener,
 * and every listener forwards to the single onViewClicked method, which branches on the clicked
 * view's id. Views without a click handler are only looked up, cast and stored.
 */
package britenex.buddha.music.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.view.MyViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MusicHomeNewFragment$$ViewBinder<T extends MusicHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field assignment and a click listener, so the found
    // view is not looked up twice.
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so a layout missing any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.music_type_layout, "field 'musicTypeLayout' and method 'onViewClicked'");
    target.musicTypeLayout = finder.castView(view, R.id.music_type_layout, "field 'musicTypeLayout'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap posts only one event from onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.guess_like_layout, "field 'guessLikeLayout' and method 'onViewClicked'");
    target.guessLikeLayout = finder.castView(view, R.id.guess_like_layout, "field 'guessLikeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recommended_daily_layout, "field 'recommendedDailyLayout' and method 'onViewClicked'");
    target.recommendedDailyLayout = finder.castView(view, R.id.recommended_daily_layout, "field 'recommendedDailyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.music_rank_layout, "field 'musicRankLayout' and method 'onViewClicked'");
    target.musicRankLayout = finder.castView(view, R.id.music_rank_layout, "field 'musicRankLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings with no listener: the grid of sheets and the recommend tag image.
    target.mHeadRecycleview = finder.castView(finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'"), R.id.head_recycleview, "field 'mHeadRecycleview'");
    target.recomendTag = finder.castView(finder.findRequiredView(source, R.id.recomend_tag, "field 'recomendTag'"), R.id.recomend_tag, "field 'recomendTag'");
    view = finder.findRequiredView(source, R.id.song_sheet, "field 'songSheet' and method 'onViewClicked'");
    target.songSheet = finder.castView(view, R.id.song_sheet, "field 'songSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The indicator, pager and app bar are cast to the field types declared in the fragment, so
    // changing a view's class in the layout requires matching the field type.
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay attached to the views, which
    // are discarded with the destroyed view hierarchy.
    target.musicTypeLayout = null;
    target.guessLikeLayout = null;
    target.recommendedDailyLayout = null;
    target.musicRankLayout = null;
    target.mHeadRecycleview = null;
    target.recomendTag = null;
    target.songSheet = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;
  }
}
