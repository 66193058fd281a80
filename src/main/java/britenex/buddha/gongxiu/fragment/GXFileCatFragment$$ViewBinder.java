/*
 * Connects GXFileCatFragment to its layout. bind looks up six views by id and stores each in the
 * matching target field. The gxfilecat_lt, gxfilecat_rt and gxfilecat_lb images also get a click
 * listener that calls onViewClicked. unbind clears all six fields again, so the fragment keeps no
 * views once its view is gone.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GXFileCatFragment$$ViewBinder<T extends GXFileCatFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description in its message, when the id is missing
    // from source. Every one of these six views must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.gxfilecat_webview, "field 'mGxfilecatWebview'");
    target.mGxfilecatWebview = finder.castView(view, R.id.gxfilecat_webview, "field 'mGxfilecatWebview'");
    view = finder.findRequiredView(source, R.id.gxfilecat_lt, "field 'mGxfilecatLt' and method 'onViewClicked'");
    target.mGxfilecatLt = finder.castView(view, R.id.gxfilecat_lt, "field 'mGxfilecatLt'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap cannot run
    // onViewClicked twice. All three listeners share that one method, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gxfilecat_rt, "field 'mGxfilecatRt' and method 'onViewClicked'");
    target.mGxfilecatRt = finder.castView(view, R.id.gxfilecat_rt, "field 'mGxfilecatRt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gxfilecat_lb, "field 'mGxfilecatLb' and method 'onViewClicked'");
    target.mGxfilecatLb = finder.castView(view, R.id.gxfilecat_lb, "field 'mGxfilecatLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gxfilecat_rb and gxfilecat_mv get no click listener here; the fragment attaches touch
    // listeners to them itself.
    view = finder.findRequiredView(source, R.id.gxfilecat_rb, "field 'mGxfilecatRb'");
    target.mGxfilecatRb = finder.castView(view, R.id.gxfilecat_rb, "field 'mGxfilecatRb'");
    view = finder.findRequiredView(source, R.id.gxfilecat_mv, "field 'mGxfilecatMv'");
    target.mGxfilecatMv = finder.castView(view, R.id.gxfilecat_mv, "field 'mGxfilecatMv'");
  }

  @Override public void unbind(T target) {
    target.mGxfilecatWebview = null;
    target.mGxfilecatLt = null;
    target.mGxfilecatRt = null;
    target.mGxfilecatLb = null;
    target.mGxfilecatRb = null;
    target.mGxfilecatMv = null;
  }
}
