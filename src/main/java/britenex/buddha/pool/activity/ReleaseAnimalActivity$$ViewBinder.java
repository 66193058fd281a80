/*
 * Binds the release-animal screen's layout views to the matching fields of the activity and wires
 * two of those views to its click handler. bind must run after the layout is set so every id can
 * be found. unbind clears the same fields, so the activity drops its view references once it is
 * torn down.
 */
package britenex.buddha.pool.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter accepts the activity or any subclass of it, so one binder serves both.
 */
public class ReleaseAnimalActivity$$ViewBinder<T extends britenex.buddha.pool.activity.ReleaseAnimalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup searches source by id; ButterKnife fails the bind with the quoted
     * description if a view is absent, and castView converts the found view to the field's
     * declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.animal_morals_total, "field 'mAnimalMoralsTotal'");
        target.mAnimalMoralsTotal = finder.castView(view, R.id.animal_morals_total, "field 'mAnimalMoralsTotal'");
        view = finder.findRequiredView(source, R.id.animal_swiperefreshlayout, "field 'mAnimalSwipeRefreshLayout'");
        target.mAnimalSwipeRefreshLayout = finder.castView(view, R.id.animal_swiperefreshlayout, "field 'mAnimalSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.animal_listview, "field 'mAnimalListview'");
        target.mAnimalListview = finder.castView(view, R.id.animal_listview, "field 'mAnimalListview'");
        view = finder.findRequiredView(source, R.id.animal_count, "field 'mAnimalCount'");
        target.mAnimalCount = finder.castView(view, R.id.animal_count, "field 'mAnimalCount'");
        view = finder.findRequiredView(source, R.id.animal_morals_use, "field 'mAnimalMoralsUse'");
        target.mAnimalMoralsUse = finder.castView(view, R.id.animal_morals_use, "field 'mAnimalMoralsUse'");
        // This description names both the field and the method because the same view also receives
        // the click listener set just below.
        view = finder.findRequiredView(source, R.id.animal_release, "field 'mAnimalRelease' and method 'onClick'");
        target.mAnimalRelease = finder.castView(view, R.id.animal_release, "field 'mAnimalRelease'");
        // The debouncing listener suppresses rapid repeated clicks, so a double tap on the release
        // button does not start two release requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The back arrow goes to the same onClick as the release button; the activity tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        // No castView here because the field is a plain View, so the found view is assigned as is.
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = view;
    }

    /**
     * Nulls each of the twelve fields set in bind, in the same order.
     */
    @Override public void unbind(T target) {
        target.mAnimalMoralsTotal = null;
        target.mAnimalSwipeRefreshLayout = null;
        target.mAnimalListview = null;
        target.mAnimalCount = null;
        target.mAnimalMoralsUse = null;
        target.mAnimalRelease = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
