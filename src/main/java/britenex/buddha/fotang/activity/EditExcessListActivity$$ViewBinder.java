/*
 * Fills the editing activity's title-bar and list fields from its layout and connects two title
 * texts to the activity's click handler. bind looks up each required view by id and casts it to
 * the field type. For title_name and title_text1 it reuses the same found view to attach a
 * listener that forwards to onViewClicked. unbind nulls all eleven fields but leaves the listeners
 * on the views.
 */
package britenex.buddha.fotang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EditExcessListActivity$$ViewBinder<T extends EditExcessListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
        View view;
        // The view is looked up once and used both for the field and for the listener, and its
        // description names both uses.
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the
        // previous one has been handled, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        // The delete text follows the same pattern as the cancel text: one lookup feeds both the
        // field and the forwarding click listener.
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
        target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // titleView is declared as a plain View, so it is stored without a cast.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are released here; the click listeners set in bind still hold the target
        // until the views themselves go away.
        target.titleBack = null;
        target.titleName = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
