/*
 * ButterKnife binder for HomeworkLibraryFragment. bind looks up the required recycler view and the
 * SmartRefreshLayout in the source by id and assigns them to the fragment's fields. unbind sets
 * both fields to null.
 */
package britenex.buddha.fotang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkLibraryFragment$$ViewBinder<T extends HomeworkLibraryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view,
                "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view,
                "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.smart_refresh,
                "field 'smartRefresh'");
        // Both lookups are required, so a layout missing either id fails at bind time.
        target.smartRefresh = finder.castView(view, R.id.smart_refresh,
                "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's onPostExecute checks smartRefresh for null to detect this cleared state.
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
