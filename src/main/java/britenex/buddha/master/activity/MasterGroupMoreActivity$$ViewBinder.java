/*
 * Looks up each view of a MasterGroupMoreActivity layout by resource id, casts it to its field's
 * type and stores it on the target activity, and routes clicks on the back arrow and the first
 * title text to the activity's onClick. bind has to run after the layout is set, because
 * findRequiredView throws when no view with the id exists; unbind clears the same seven fields so
 * the activity stops holding its views after teardown.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MasterGroupMoreActivity$$ViewBinder<T extends MasterGroupMoreActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string only feeds ButterKnife's error message when the view is absent or
        // is not a SuperRecyclerView.
        target.mGroupRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView
                (source, R.id.master_group_recyclerview, "field 'mGroupRecycleview'"), R.id.master_group_recyclerview, "field 'mGroupRecycleview'");
        View view;
        // The view is looked up once and used twice, for the field and for the click listener.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back,
                "field 'mTitleBack'");
        // A debouncing listener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id
                .title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id
                .title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1,
                "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored as a plain View, so no cast is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field " +
                "'mTitleView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; listeners already set on the views stay on them.
        target.mGroupRecycleview = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
