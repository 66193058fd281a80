/*
 * Wires the views of an ActiveDetail screen for ButterKnife. bind looks up fifteen required views
 * by resource id in the given source, casts each one to its field's type and stores it on the
 * target. It also attaches a debouncing click listener to six of them, each forwarding to
 * target.onViewClicked. unbind later clears the same fields. bind must run after the target's
 * layout is in place, because every lookup is required and a missing id makes the finder fail
 * rather than leave a field null.
 */
package britenex.buddha.temple;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActiveDetail$$ViewBinder<T extends ActiveDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched once into the shared local view and then cast, so any listener set
     * below goes on the same instance that was stored in the field. The third string only names
     * the field and method in the failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.active_title, "field 'activeTitle'");
        target.activeTitle = finder.castView(view, R.id.active_title, "field 'activeTitle'");
        view = finder.findRequiredView(source, R.id.active_image, "field 'activeImage'");
        target.activeImage = finder.castView(view, R.id.active_image, "field 'activeImage'");
        view = finder.findRequiredView(source, R.id.active_time, "field 'activeTime'");
        target.activeTime = finder.castView(view, R.id.active_time, "field 'activeTime'");
        view = finder.findRequiredView(source, R.id.active_price, "field 'activePrice'");
        target.activePrice = finder.castView(view, R.id.active_price, "field 'activePrice'");
        view = finder.findRequiredView(source, R.id.html_1, "field 'html_1'");
        target.html_1 = finder.castView(view, R.id.html_1, "field 'html_1'");
        // For views that also get a listener, the failure message names both the field and
        // onViewClicked, since a missing id would break both.
        view = finder.findRequiredView(source, R.id.submit_active, "field 'submitActive' and method 'onViewClicked'");
        target.submitActive = finder.castView(view, R.id.submit_active, "field 'submitActive'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run its
        // posted reset, so a rapid double tap on submit calls onViewClicked once instead of
        // opening two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        // All six clickable views route to the same onViewClicked, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
        target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
        target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
        view = finder.findRequiredView(source, R.id.share_active, "field 'shareActive' and method 'onViewClicked'");
        target.shareActive = finder.castView(view, R.id.share_active, "field 'shareActive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my, "field 'my' and method 'onViewClicked'");
        target.my = finder.castView(view, R.id.my, "field 'my'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    }

    /**
     * Only the view fields are cleared; the listeners set in bind stay on the views, and the
     * target has to be bound again before its view fields are used.
     */
    @Override public void unbind(T target) {
        target.activeTitle = null;
        target.activeImage = null;
        target.activeTime = null;
        target.activePrice = null;
        target.html_1 = null;
        target.submitActive = null;
        target.templeTopCloud = null;
        target.returnImage = null;
        target.returnBtn = null;
        target.titleName = null;
        target.titleRightBg = null;
        target.shareActive = null;
        target.llMore = null;
        target.my = null;
        target.bottomLayout = null;
    }
}
