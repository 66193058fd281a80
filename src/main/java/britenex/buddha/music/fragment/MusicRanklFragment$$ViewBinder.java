/*
 * Connects a MusicRanklFragment to its inflated layout. bind looks up seven views by resource id
 * in the given source, casts each one to its field's type and stores it in the target. It also
 * attaches a debouncing click listener to the sheet-manager and rank-play views, and both
 * listeners forward to the fragment's onViewClicked. unbind clears the same seven fields. bind
 * must run before the fragment touches any of these fields. Every lookup is required, so a layout
 * lacking one of the ids makes bind fail instead of leaving a field null.
 */
package britenex.buddha.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicRanklFragment$$ViewBinder<T extends MusicRanklFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // Holds the looked-up view so the same instance is both stored in the field and given the
        // click handler.
        View view;
        // The description string passed with each lookup only labels the error raised when the id
        // is absent or the view has an unexpected type.
        target.mSheetPlayAll = finder.castView(finder.findRequiredView(source,
                R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field " +
                "'mSheetPlayAll'");
        target.mSheetPlayAllTv = finder.castView(finder.findRequiredView(source,
                R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv,
                "field 'mSheetPlayAllTv'");
        target.mSheetTotalNumbers = finder.castView(finder.findRequiredView(source,
                R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers
                , "field 'mSheetTotalNumbers'");
        view = finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and " +
                "method 'onViewClicked'");
        target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
        // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
        // dispatched, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id
                .recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field " +
                "'mRecyclerView'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout,
                "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
        // Same pattern as the sheet-manager view: both clickable views share one handler, which
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rank_play_layout, "field 'mRankPlayLayout' " +
                "and method 'onViewClicked'");
        target.mRankPlayLayout = finder.castView(view, R.id.rank_play_layout, "field " +
                "'mRankPlayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the fields are cleared here; the click listeners set in bind are not removed.
        target.mSheetPlayAll = null;
        target.mSheetPlayAllTv = null;
        target.mSheetTotalNumbers = null;
        target.mSheetManager = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mRankPlayLayout = null;
    }
}
