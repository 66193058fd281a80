/*
 * Binds AlbumChildActivity's back button, title and SuperRecyclerView fields from source by id,
 * and routes back-button clicks through a debouncing listener to onViewClicked. unbind clears the
 * three fields again.
 */
package britenex.buddha.album.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AlbumChildActivity$$ViewBinder<T extends AlbumChildActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        // The recyclerview id must exist in the inflated layout, or findRequiredView throws with
        // the 'mRecyclerview' description.
        target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mRecyclerview = null;
    }
}
