/*
 * Connects DepthListActivity to its layout: bind stores each looked-up view in its activity field
 * and gives only the back icon a debounced click listener that calls onViewClicked, while unbind
 * clears the fields. Every lookup is required, so bind fails when the layout lacks any of these
 * ids.
 */
package britenex.buddha.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DepthListActivity$$ViewBinder<T extends DepthListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view1, R.id.title_back, "field 'mTitleBack'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument here, since the back icon is the only view
                // routed to it.
                target.onViewClicked();
            }
        });
        // The other title views are bound as fields only; this binder sends taps on them to no
        // handler.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // A plain View field, so no cast is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mDepthListRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.depth_list_recycleview, "field 'mDepthListRecycleview'"), R.id.depth_list_recycleview, "field 'mDepthListRecycleview'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views; DepthListActivity's task checks its list field
        // for null before touching the views after this.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mDepthListRecycleview = null;
        target.mEmptyLayout = null;
    }
}
