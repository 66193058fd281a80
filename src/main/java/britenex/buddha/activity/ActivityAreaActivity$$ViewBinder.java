/*
 * Binds the area activity's views into the target's fields by id, and wires the back arrow and the
 * title text to the target's onViewClicked handler. bind must run after the layout is set, because
 * each lookup requires the view to exist; unbind later clears the same fields. The string passed
 * with each lookup names the field and method, and it appears only in the error raised when a view
 * is missing or of the wrong type.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since it only touches
 * fields and the handler declared on the activity.
 */
public class ActivityAreaActivity$$ViewBinder<T extends ActivityAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused: it is looked up, cast into the field, then given a listener,
        // so the listener goes on the same view that the field holds.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // it, so a rapid double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both title views share one handler, and onViewClicked tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handling are found and cast in one expression, so a missing id or
        // wrong widget type throws here at bind time rather than later on use.
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // titleView is kept as a plain View, so no cast is needed.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.recentActivitiesRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recent_activities_recycler_view, "field 'recentActivitiesRecyclerView'"), R.id.recent_activities_recycler_view, "field 'recentActivitiesRecyclerView'");
        target.fixedActivitiesRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fixed_activities_recycler_view, "field 'fixedActivitiesRecyclerView'"), R.id.fixed_activities_recycler_view, "field 'fixedActivitiesRecyclerView'");
        target.monthActivitiesRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.month_activities_recycler_view, "field 'monthActivitiesRecyclerView'"), R.id.month_activities_recycler_view, "field 'monthActivitiesRecyclerView'");
        target.fixedActivityTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fixed_activity_tv, "field 'fixedActivityTv'"), R.id.fixed_activity_tv, "field 'fixedActivityTv'");
        target.noMonthData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_month_data, "field 'noMonthData'"), R.id.no_month_data, "field 'noMonthData'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set in bind so the target no longer references the views; the click
        // listeners stay attached to the views themselves.
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.recentActivitiesRecyclerView = null;
        target.fixedActivitiesRecyclerView = null;
        target.monthActivitiesRecyclerView = null;
        target.fixedActivityTv = null;
        target.noMonthData = null;
    }
}
