/*
 * Connects the meditation record screen's title bar, list and empty-state views to the activity's
 * fields. Only the two return controls get click listeners, and both call onViewClicked. unbind
 * nulls the same ten fields that bind assigns, releasing the activity's references to its views.
 */
package britenex.buddha.lifo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on the activity so the generated code can assign its package-private view fields.
 */
public class MeditationRecordActivity$$ViewBinder<T extends MeditationRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the lookup for each view that needs a click listener as well as a field.
    View view;
    // The return icon and the return text both call the same handler, which finishes the screen.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // Filters quick repeated taps, so one gesture causes one finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only, so each is found and cast in a single line with no
    // listener.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.titleRightBg = finder.castView(finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
    target.shareActive = finder.castView(finder.findRequiredView(source, R.id.share_active, "field 'shareActive'"), R.id.share_active, "field 'shareActive'");
    target.llMore = finder.castView(finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"), R.id.ll_more, "field 'llMore'");
    target.my = finder.castView(finder.findRequiredView(source, R.id.my, "field 'my'"), R.id.my, "field 'my'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The refresh container is cast to the SmartRefreshLayout type that the activity uses for
    // load-more.
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind: a field bound there but not cleared here keeps its view
    // referenced.
    target.returnImage = null;
    target.returnBtn = null;
    target.titleName = null;
    target.titleRightBg = null;
    target.shareActive = null;
    target.llMore = null;
    target.my = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noDataLayout = null;
  }
}
