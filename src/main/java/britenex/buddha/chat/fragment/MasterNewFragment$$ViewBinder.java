/*
 * Looks up the single recycler list of MasterNewFragment by id, fails if it is missing or has the
 * wrong type, and nulls the field on unbind; the fragment's result handlers test that field for
 * null to tell that the view is gone.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MasterNewFragment$$ViewBinder<T extends MasterNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'");
        target.mFragmentMasteSuperrecyclerview = (SuperRecyclerView) finder.castView(view, R.id.fragment_maste_superrecyclerview, "field 'mFragmentMasteSuperrecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.mFragmentMasteSuperrecyclerview = null;
    }
}
