/*
 * Binds TempleNewActivity's six view fields to its layout and sends taps on four of them to
 * onViewClicked(View). bind finds, casts and stores each view in turn, adding a debouncing click
 * listener where the id also carries a handler; unbind nulls all six fields.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TempleNewActivity$$ViewBinder<T extends TempleNewActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup throws if the layout lacks the id, naming the field in the message. return_image,
   * more_btn, buddha_tv and cloud_temple each get a listener and a field, while view_pager and
   * temple_top_cloud are only stored.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.buddha_tv, "field 'buddhaTv' and method 'onViewClicked'");
    target.buddhaTv = finder.castView(view, R.id.buddha_tv, "field 'buddhaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_temple, "field 'cloudTemple' and method 'onViewClicked'");
    target.cloudTemple = finder.castView(view, R.id.cloud_temple, "field 'cloudTemple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'mTopCloudView'");
    target.mTopCloudView = finder.castView(view, R.id.temple_top_cloud, "field 'mTopCloudView'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.returnImage = null;
    target.moreBtn = null;
    target.viewPager = null;
    target.buddhaTv = null;
    target.cloudTemple = null;
    target.mTopCloudView = null;
  }
}
