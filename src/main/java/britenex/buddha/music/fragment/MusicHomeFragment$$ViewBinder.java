/*
 * Binds the ten views of the music home layout to the matching fields of a MusicHomeFragment and
 * clears them again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and assigns it, and unbind sets every one of those fields back to null.
 * The fragment's ButterKnife.bind and ButterKnife.unbind calls drive the two methods, so bind runs
 * right after the layout is inflated and unbind when its view is destroyed.
 */
package britenex.buddha.music.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicHomeFragment$$ViewBinder<T extends MusicHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails the whole bind when the id is absent from source, and castView
        // fails it when the view is not of the cast type; the quoted field name goes into those
        // error messages. Each lookup is independent, so the order of these assignments does not
        // matter.
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view
                , "field 'mRecyclerView'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout
                , "field 'mEmptyLayout'");
        target.mHeadSheet = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_song_sheet, "field 'mHeadSheet'"), R.id.head_song_sheet
                , "field 'mHeadSheet'");
        target.mHeadRank = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_song_rank, "field 'mHeadRank'"), R.id.head_song_rank
                , "field 'mHeadRank'");
        target.mHeadListen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_random_listen, "field 'mHeadListen'"), R.id.head_random_listen
                , "field 'mHeadListen'");
        target.mSongSheetLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.song_sheet, "field 'mSongSheetLayout'"), R.id.song_sheet
                , "field 'mSongSheetLayout'");
        target.mHeadRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'"), R.id.head_recycleview
                , "field 'mHeadRecycleview'");
        target.mSongNewsLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.song_news, "field 'mSongNewsLayout'"), R.id.song_news
                , "field 'mSongNewsLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'"), R.id.life_refresh_view
                , "field 'pullToRefreshLayout'");
        target.mScrollView = (PullNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'"), R.id.life_scroll
                , "field 'mScrollView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references keeps the fragment from holding views that belong to a destroyed
        // hierarchy; after this, each of these fields reads as null until the next bind.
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
