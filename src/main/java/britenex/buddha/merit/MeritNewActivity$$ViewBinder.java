/*
 * Binds MeritNewActivity's views by ID for ButterKnife. bind looks up each required view in the
 * source and casts it into the matching activity field. For four IDs it also installs a debouncing
 * click listener that forwards to onViewClicked. unbind sets every bound field back to null. bind
 * must run after the layout is set, because each lookup is required.
 */
package britenex.buddha.merit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MeritNewActivity$$ViewBinder<T extends MeritNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the ID is missing from the source, and the string passed here
        // names the field or method in that error.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title_name both fills a field and forwards clicks, so it shares the title_back branch in
        // onViewClicked that finishes the activity.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here until title_text1, the views are fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleView is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = finder.findRequiredView(source, R.id.all_merit_count, "field 'allMeritCount'");
        target.allMeritCount = finder.castView(view, R.id.all_merit_count, "field 'allMeritCount'");
        view = finder.findRequiredView(source, R.id.all_merit_tv, "field 'allMeritTv'");
        target.allMeritTv = finder.castView(view, R.id.all_merit_tv, "field 'allMeritTv'");
        view = finder.findRequiredView(source, R.id.merit_rank, "field 'meritRank'");
        target.meritRank = finder.castView(view, R.id.merit_rank, "field 'meritRank'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // merit_rank_layout has no field in the activity; only its click listener is wired, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.merit_rank_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references only; the listeners set in bind stay
        // on the views.
        target.titleBack = null;
        target.titleName = null;
        target.titleName1 = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.allMeritCount = null;
        target.allMeritTv = null;
        target.meritRank = null;
        target.recyclerView = null;
    }
}
