/*
 * Wires a YuFoRecordActivity to the views of its inflated layout. bind looks up each required id
 * through the ButterKnife Finder, casts the view to the type of the matching field and stores it
 * on the target. For the back image and the clear text it also installs a debouncing click
 * listener that forwards to the activity's onViewClicked. unbind clears the same ten fields. bind
 * needs the layout already set on the source, because a required lookup that finds no view fails
 * with the description string passed alongside.
 */
package britenex.buddha.fotang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YuFoRecordActivity$$ViewBinder<T extends YuFoRecordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // castView casts to the field's declared type through its generic return, so a layout view
        // of another type fails here with the quoted field name rather than at first use.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.noDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");

        // One lookup serves both the field and the listener, which is why its description names
        // the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
        // The debouncing listener ignores a click that arrives before its shared re-enable has run
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.uploadPic = finder.castView((View) finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'"), R.id.upload_pic, "field 'uploadPic'");
        target.titleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");

        View view1 = (View) finder.findRequiredView(source, R.id.common_tv, "field 'commonTv' and method 'onViewClicked'");
        target.commonTv = finder.castView(view1, R.id.common_tv, "field 'commonTv'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // titleView is declared as a plain View, so the found view is stored without castView.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    }

    /**
     * Only the field references are nulled; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {

        target.title = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.noDataLayout = null;
        target.returnImage = null;
        target.uploadPic = null;
        target.titleImg2 = null;
        target.commonTv = null;
        target.titleView = null;
        target.layout = null;
    }
}
