/*
 * Copies three views out of the fragment's inflated layout into its package-visible fields,
 * looking each up by id and casting it to the field's type, and sets the fields back to null on
 * unbind.
 */
package britenex.buddha.music.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySheetCollectFragment$$ViewBinder<T extends britenex.buddha.music.fragment.MySheetCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.noDataLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment holds no view references until the next bind.
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noDataLayout = null;
  }
}
