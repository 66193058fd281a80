/*
 * Fills the view fields of a MyCollectionsActivity from a layout and wires three of those views to
 * its onClick, then clears the same fields on unbind. bind looks up each view by resource id
 * through the Finder, casts it to the field's type and assigns it. For the back arrow, title and
 * right-hand title text it also attaches a click listener that forwards to target.onClick. unbind
 * nulls all thirteen fields that bind assigned.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectionsActivity$$ViewBinder<T extends MyCollectionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_collection, "field 'mSuperRecyclerView'"), R.id.recycle_collection, "field 'mSuperRecyclerView'");
    target.noData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
    // One local holds each view that needs both a field and a listener, so the lookup happens once
    // and the same instance gets the cast and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onClick(v);
      }
    });
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onClick(v);
      }
    });
    // The field is a plain View, so the found view is assigned without the castView step.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mNoDataImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'"), R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataText'"), R.id.no_data_text, "field 'mNoDataText'");
    target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.swipeMenuRecyclerView = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_menu_recycler_view, "field 'swipeMenuRecyclerView'"), R.id.swipe_menu_recycler_view, "field 'swipeMenuRecyclerView'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperRecyclerView = null;
    target.noData = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mNoDataImg = null;
    target.mNoDataText = null;
    target.appTitleLayout = null;
    target.swipeMenuRecyclerView = null;
    target.smartRefresh = null;
  }
}
