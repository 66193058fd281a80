/*
 * Connects the record screen's layout views to the activity's fields and clears them again. bind
 * looks up each required view by id, casts it to the field's type and stores it. For the back
 * arrow and the title text it also attaches a click listener that forwards to onViewClicked.
 * unbind nulls the same nine fields so the activity stops holding the views.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type parameter lets this binder serve LightMyRecordActivity or any subclass; the fields it
 * writes have no access modifier, so this class in the same package can assign them directly.
 */
public class LightMyRecordActivity$$ViewBinder<T extends britenex.buddha.light.activity.LightMyRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with this description in its message, when the id is absent
        // from the layout, so a layout that drops any of these ids fails at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The title divider is kept as a plain View, so no cast is needed.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyckerview'");
        target.mRecyckerview = finder.castView(view, R.id.recyckerview, "field 'mRecyckerview'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the activity's presenter callbacks return early on their
        // mRecyckerview null check instead of touching released views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mRecyckerview = null;
        target.mEmptyLayout = null;
    }
}
