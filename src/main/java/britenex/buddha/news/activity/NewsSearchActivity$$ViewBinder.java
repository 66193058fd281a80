/*
 * Connects NewsSearchActivity's view fields and its click handler to the inflated layout. bind
 * looks up each id in source, casts the view to the field's type and stores it on target, and
 * unbind clears those same fields. ButterKnife.bind(this) in the activity's onCreate runs bind,
 * and ButterKnife.unbind in onDestroy runs unbind, so the fields are usable only between those two
 * calls. The three clickable views all forward to one method, onViewClicked, which tells them
 * apart by view id.
 */
package britenex.buddha.news.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is the activity or a subclass. Its fields are written directly, so they must stay non-private
 * in the activity, and the names used here must match them.
 */
public class NewsSearchActivity$$ViewBinder<T extends NewsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that get a click listener, because the same View is needed
        // both for the cast and for setOnClickListener.
        View view;
        // findRequiredView throws with this description if the id is absent from the layout, so a
        // missing view fails at bind time rather than as a later null dereference.
        view = finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onViewClicked'");
        target.mSearchTitleBack = finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
        // The listener's doClick hands the clicked view to onViewClicked. The clear and search
        // buttons below use the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchEdit = finder.castView(finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'"), R.id.search_edit, "field 'mSearchEdit'");
        // A plain View field needs no castView. Where castView is used, it throws with the
        // description when the found view is not of the field's type.
        target.mSearchLine = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
        target.mSearchClear = finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onViewClicked'");
        target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchTitleView = finder.findRequiredView(source, R.id.search_title_view, "field 'mSearchTitleView'");
        target.mSearchTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mSearchTitleLayout'");
        target.mResultRecyclerview = finder.castView(finder.findRequiredView(source, R.id.result_recyclerview, "field 'mResultRecyclerview'"), R.id.result_recyclerview, "field 'mResultRecyclerview'");
        target.mSearchResultLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_layout, "field 'mSearchResultLayout'"), R.id.search_result_layout, "field 'mSearchResultLayout'");
        target.mHotSearchTip = finder.castView(finder.findRequiredView(source, R.id.news_hot_search_tip, "field 'mHotSearchTip'"), R.id.news_hot_search_tip, "field 'mHotSearchTip'");
        target.mHotSearchLine = finder.findRequiredView(source, R.id.news_hot_search_line, "field 'mHotSearchLine'");
        target.mHotStreamLayout = finder.castView(finder.findRequiredView(source, R.id.news_hot_search, "field 'mHotStreamLayout'"), R.id.news_hot_search, "field 'mHotStreamLayout'");
        target.mHotHistoryTop = finder.findRequiredView(source, R.id.news_history_top, "field 'mHotHistoryTop'");
        target.mHistorySearchTip = finder.castView(finder.findRequiredView(source, R.id.news_history_search_tip, "field 'mHistorySearchTip'"), R.id.news_history_search_tip, "field 'mHistorySearchTip'");
        target.mHistoryLine = finder.castView(finder.findRequiredView(source, R.id.news_history_line, "field 'mHistoryLine'"), R.id.news_history_line, "field 'mHistoryLine'");
        target.mSearchNoHistory = finder.castView(finder.findRequiredView(source, R.id.news_hot_search_no_history, "field 'mSearchNoHistory'"), R.id.news_hot_search_no_history, "field 'mSearchNoHistory'");
        target.mHistoryRecyclerView = finder.castView(finder.findRequiredView(source, R.id.news_history_search, "field 'mHistoryRecyclerView'"), R.id.news_history_search, "field 'mHistoryRecyclerView'");
        target.mNestedscrollview = finder.castView(finder.findRequiredView(source, R.id.nestedscrollview, "field 'mNestedscrollview'"), R.id.nestedscrollview, "field 'mNestedscrollview'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field bound above back to null, all 19 of them, so the activity holds no view
        // references after onDestroy.
        target.mSearchTitleBack = null;
        target.mSearchEdit = null;
        target.mSearchLine = null;
        target.mSearchClear = null;
        target.mSearchBtn = null;
        target.mSearchTitleView = null;
        target.mSearchTitleLayout = null;
        target.mResultRecyclerview = null;
        target.mSearchResultLayout = null;
        target.mHotSearchTip = null;
        target.mHotSearchLine = null;
        target.mHotStreamLayout = null;
        target.mHotHistoryTop = null;
        target.mHistorySearchTip = null;
        target.mHistoryLine = null;
        target.mSearchNoHistory = null;
        target.mHistoryRecyclerView = null;
        target.mNestedscrollview = null;
        target.mEmptyLayout = null;
    }
}
