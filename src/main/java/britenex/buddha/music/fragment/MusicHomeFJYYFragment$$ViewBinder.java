/*
 * Copies ten views out of an inflated layout into the matching package-visible fields of
 * MusicHomeFJYYFragment, and clears them again later. bind is reached through
 * ButterKnife.bind(this, view) in the fragment's onCreateView, and unbind through
 * ButterKnife.unbind in its onDestroyView, so the fields are non-null only between those two
 * calls. Each field is filled in two steps. findRequiredView looks the id up in the source and
 * fails, naming the quoted field, if the id is absent. castView then converts the view to the
 * field's declared type.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class MusicHomeFJYYFragment$$ViewBinder<T extends britenex.buddha.music.fragment.MusicHomeFJYYFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. A layout that lacks any of these ten ids
    // makes bind fail before the later fields are set.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.head_song_sheet, "field 'mHeadSheet'");
    target.mHeadSheet = finder.castView(view, R.id.head_song_sheet, "field 'mHeadSheet'");
    view = finder.findRequiredView(source, R.id.head_song_rank, "field 'mHeadRank'");
    target.mHeadRank = finder.castView(view, R.id.head_song_rank, "field 'mHeadRank'");
    view = finder.findRequiredView(source, R.id.head_random_listen, "field 'mHeadListen'");
    target.mHeadListen = finder.castView(view, R.id.head_random_listen, "field 'mHeadListen'");
    view = finder.findRequiredView(source, R.id.song_sheet, "field 'mSongSheetLayout'");
    target.mSongSheetLayout = finder.castView(view, R.id.song_sheet, "field 'mSongSheetLayout'");
    view = finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'");
    target.mHeadRecycleview = finder.castView(view, R.id.head_recycleview, "field 'mHeadRecycleview'");
    view = finder.findRequiredView(source, R.id.song_news, "field 'mSongNewsLayout'");
    target.mSongNewsLayout = finder.castView(view, R.id.song_news, "field 'mSongNewsLayout'");
    view = finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.life_scroll, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled, so the fragment holds no views after its view is
    // destroyed, and any fragment code run afterwards sees null.
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mHeadSheet = null;
    target.mHeadRank = null;
    target.mHeadListen = null;
    target.mSongSheetLayout = null;
    target.mHeadRecycleview = null;
    target.mSongNewsLayout = null;
    target.pullToRefreshLayout = null;
    target.mScrollView = null;
  }
}
