/*
 * Connects GXPhotoCatFragment to its layout. bind looks up the four images, the GxImageViewPager
 * and the mv image by id, and stores each in its target field. The gxphotocat_lt, gxphotocat_rt
 * and gxphotocat_lb images also get a click listener that calls onViewClicked. unbind clears all
 * six fields.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GxImageViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GXPhotoCatFragment$$ViewBinder<T extends GXPhotoCatFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is missing, so every
    // view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.gxphotocat_lt, "field 'mGxphotocatLt' and method 'onViewClicked'");
    target.mGxphotocatLt = finder.castView(view, R.id.gxphotocat_lt, "field 'mGxphotocatLt'");
    // The debouncing listener drops clicks that come in quick succession. All three images share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gxphotocat_rt, "field 'mGxphotocatRt' and method 'onViewClicked'");
    target.mGxphotocatRt = finder.castView(view, R.id.gxphotocat_rt, "field 'mGxphotocatRt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gxphotocat_lb, "field 'mGxphotocatLb' and method 'onViewClicked'");
    target.mGxphotocatLb = finder.castView(view, R.id.gxphotocat_lb, "field 'mGxphotocatLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rb, the pager and mv get no click listener; the fragment sets touch listeners on rb and mv
    // itself.
    view = finder.findRequiredView(source, R.id.gxphotocat_rb, "field 'mGxphotocatRb'");
    target.mGxphotocatRb = finder.castView(view, R.id.gxphotocat_rb, "field 'mGxphotocatRb'");
    view = finder.findRequiredView(source, R.id.gxphotocat_viewpager, "field 'mGxphotocatViewpager'");
    target.mGxphotocatViewpager = finder.castView(view, R.id.gxphotocat_viewpager, "field 'mGxphotocatViewpager'");
    view = finder.findRequiredView(source, R.id.gxphotocat_mv, "field 'mGxphotocatMv'");
    target.mGxphotocatMv = finder.castView(view, R.id.gxphotocat_mv, "field 'mGxphotocatMv'");
  }

  @Override public void unbind(T target) {
    target.mGxphotocatLt = null;
    target.mGxphotocatRt = null;
    target.mGxphotocatLb = null;
    target.mGxphotocatRb = null;
    target.mGxphotocatViewpager = null;
    target.mGxphotocatMv = null;
  }
}
