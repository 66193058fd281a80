/*
 * Wires the fragment's layout views into its fields and releases them again: bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind nulls the same
 * six fields so the fragment keeps no views after its view is destroyed.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DynamicFocusListFragment$$ViewBinder<T extends britenex.buddha.dynamics.fragment.DynamicFocusListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent from the
    // inflated layout, so every id used here must exist in the fragment's layout.
    view = (View) finder.findRequiredView(source, R.id.dynamic_list_recycle_view, "field 'mListRecycleView'");
    target.mListRecycleView = (SuperRecyclerView) finder.castView(view, R.id.dynamic_list_recycle_view, "field 'mListRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mTipView'");
    target.mTipView = (TextView) finder.castView(view, R.id.no_data_tip, "field 'mTipView'");
    view = (View) finder.findRequiredView(source, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    target.mTipAction = (TextView) finder.castView(view, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    view = (View) finder.findRequiredView(source, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
    target.mTipLayout = (LinearLayout) finder.castView(view, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = (ImageView) finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = (View) finder.findRequiredView(source, R.id.no_date_layout, "field 'noDateLayout'");
    target.noDateLayout = (RelativeLayout) finder.castView(view, R.id.no_date_layout, "field 'noDateLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's result handlers test mListRecycleView for null, so clearing it here is what
    // makes late background results return early.
    target.mListRecycleView = null;
    target.mTipView = null;
    target.mTipAction = null;
    target.mTipLayout = null;
    target.noDataImg = null;
    target.noDateLayout = null;
  }
}
