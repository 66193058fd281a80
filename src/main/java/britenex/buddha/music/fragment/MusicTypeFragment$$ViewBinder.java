/*
 * Connects a MusicTypeFragment to its layout. bind looks up the required recycler_view and
 * smart_refresh views, casts them to the field types and stores them, failing if either is
 * missing. unbind sets both fields back to null.
 */
package britenex.buddha.music.fragment;

import android.support.v7.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicTypeFragment$$ViewBinder<T extends MusicTypeFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.recyclerView = finder.castView(finder.findRequiredView(source,
                R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field " +
                "'recyclerView'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id
                .smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field " +
                "'smartRefresh'");
    }

    @Override
    public void unbind(T target)
    {
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
