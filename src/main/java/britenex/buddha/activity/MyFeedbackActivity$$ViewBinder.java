/*
 * Looks up each view field of MyFeedbackActivity by its layout id and stores it on the activity.
 * It also wires the back arrow and the reply button to the activity's onViewClicked, and clears
 * every field again on unbind. bind must run after the layout is set, because every lookup is
 * required and fails when the id is absent. MyFeedbackActivity calls it through ButterKnife.bind
 * in onCreate after setContentView, and releases it through ButterKnife.unbind in onDestroy.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.InputMethodLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call searches source for the id and fails with an error quoting the
     * description string when nothing is found, so a renamed layout id stops the activity at
     * startup instead of leaving a null field. castView then checks the found view against the
     * field type and reports the same description on a mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        View view;
        // title_back is fetched once into view, so the same instance both fills mTitleBack and
        // receives the click listener; the description names both uses.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // with the previous one, so a fast double tap on the back arrow reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView and mRepleyLine are plain View fields, so they need no castView step.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
        // Same pattern as title_back: the reply button both fills mMyFeedbackRepley and routes
        // taps to onViewClicked, which tells the two views apart by id.
        view = (View) finder.findRequiredView(source, R.id.my_feedback_repley, "field 'mMyFeedbackRepley' and method 'onViewClicked'");
        target.mMyFeedbackRepley = (TextView) finder.castView(view, R.id.my_feedback_repley, "field 'mMyFeedbackRepley'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRepleyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_feedback_repley_layout, "field 'mRepleyLayout'"), R.id.my_feedback_repley_layout, "field 'mRepleyLayout'");
        target.mRepleyEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.my_feedback_repley_edit, "field 'mRepleyEdit'"), R.id.my_feedback_repley_edit, "field 'mRepleyEdit'");
        target.mRepleyLine = (View) finder.findRequiredView(source, R.id.my_feedback_repley_line, "field 'mRepleyLine'");
        target.inputMethodLayout = (InputMethodLayout) finder.castView((View) finder.findRequiredView(source, R.id.inputMethodLayout, "field 'inputMethodLayout'"), R.id.inputMethodLayout, "field 'inputMethodLayout'");
    }

    /**
     * Sets every field that bind filled back to null, so the activity holds no views once
     * ButterKnife.unbind runs in onDestroy; the click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mEmptyLayout = null;
        target.mMyFeedbackRepley = null;
        target.mRepleyLayout = null;
        target.mRepleyEdit = null;
        target.mRepleyLine = null;
        target.inputMethodLayout = null;
    }
}
