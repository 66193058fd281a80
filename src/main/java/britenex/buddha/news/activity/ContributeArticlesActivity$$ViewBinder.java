/*
 * Connects ContributeArticlesActivity to its layout: bind looks up each annotated view by id,
 * casts it into the matching activity field, and gives the five title views a debounced click
 * listener that forwards the clicked view to onViewClicked, while unbind clears those fields
 * again. bind has to run after the content view is set, because every lookup here is required and
 * fails when its id is absent.
 */
package britenex.buddha.news.activity;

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
 * Typed on the activity class so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class ContributeArticlesActivity$$ViewBinder<T extends ContributeArticlesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds each clickable view long enough both to store it in its field and to attach the
        // listener to that same instance.
        View view1;
        // The description string names the field and the method, so a failed required lookup
        // reports which binding broke.
        view1 = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view1, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread runs again, which keeps a fast double tap from reaching
        // onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the view lets onViewClicked tell the five title views apart by id.
                target.onViewClicked(v);
            }
        });
        view1 = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view1, R.id.title_name, "field 'mTitleName'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view1, R.id.title_img1, "field 'mTitleImg1'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view1, R.id.title_img2, "field 'mTitleImg2'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view1, R.id.title_text1, "field 'mTitleText1'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No cast is needed because the field is declared as a plain View.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The remaining views only get fields and no listener, so taps on them are not routed to
        // onViewClicked.
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mSuperRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'"), R.id.super_recyclerview, "field 'mSuperRecyclerview'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the destroyed activity's views be released; code that runs
        // later, such as a finished background task, has to check these fields for null.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mSuperRecyclerview = null;
        target.mEmptyLayout = null;
    }
}
