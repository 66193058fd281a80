/*
 * Looks up the recycler list and empty-tip view of GroupTypeListFragment by id in the inflated
 * layout and assigns them to its fields; unbind nulls both fields so the fragment no longer holds
 * the destroyed views.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GroupTypeListFragment$$ViewBinder<T extends GroupTypeListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used in the error thrown when the id is absent or the view
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.fragment_list, "field 'mRecyclerView'");
        target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.fragment_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyTipView) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
