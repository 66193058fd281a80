/*
 * ButterKnife binder for BuddhaSelectGDFragment. bind looks up the required recycler view in the
 * source by its id and assigns it to the fragment's field. unbind clears that field so the
 * fragment stops holding the view.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BuddhaSelectGDFragment$$ViewBinder<T extends BuddhaSelectGDFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id, and its message names the quoted
        // field.
        view = (View) finder.findRequiredView(source,
                R.id.buddhaselect_superrecyclerbiew,
                "field 'mBuddhaselectSuperrecyclerbiew'");
        target.mBuddhaselectSuperrecyclerbiew = finder.castView(view,
                R.id.buddhaselect_superrecyclerbiew,
                "field 'mBuddhaselectSuperrecyclerbiew'");
    }

    @Override
    public void unbind(T target) {
        target.mBuddhaselectSuperrecyclerbiew = null;
    }
}
