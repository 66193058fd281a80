/*
 * Binds MasterDetailActivity's layout views to its fields and routes three views' clicks to its
 * single onViewClicked handler. bind looks up each view by resource id in source, casts it to the
 * field's type and stores it on the target. It then attaches debouncing click listeners to the
 * submit, provide and return_image views. unbind clears the same fields, so it belongs after bind
 * on the same target.
 */
package britenex.buddha.answeringQuestions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MasterDetailActivity$$ViewBinder<T extends britenex.buddha.answeringQuestions.MasterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every field below follows this pattern. findRequiredView fails with the quoted
        // description if the id is missing from source, and castView fails if the view is not of
        // the field's type. A layout change therefore fails here, during binding, instead of
        // leaving a null field to fail later.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.masterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.master_name, "field 'masterName'"), R.id.master_name, "field 'masterName'");
        target.synopsis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.synopsis, "field 'synopsis'"), R.id.synopsis, "field 'synopsis'");
        target.synopsisContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.synopsis_content, "field 'synopsisContent'"), R.id.synopsis_content, "field 'synopsisContent'");
        target.consultList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consult_list, "field 'consultList'"), R.id.consult_list, "field 'consultList'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        // submit is looked up once, and that one view both fills the field and receives the click
        // listener, which is why its description names both.
        View view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
        // onViewClicked twice and open the chat screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.faceImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.face_image, "field 'faceImage'"), R.id.face_image, "field 'faceImage'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.score1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score1, "field 'score1'"), R.id.score1, "field 'score1'");
        target.score2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score2, "field 'score2'"), R.id.score2, "field 'score2'");
        target.score3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score3, "field 'score3'"), R.id.score3, "field 'score3'");
        target.score4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score4, "field 'score4'"), R.id.score4, "field 'score4'");
        target.score5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score5, "field 'score5'"), R.id.score5, "field 'score5'");
        target.mark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mark, "field 'mark'"), R.id.mark, "field 'mark'");
        target.noDataLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
        // titleView is declared as a plain View, so it is stored without a castView check.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.consultLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.consult_layout, "field 'consultLayout'"), R.id.consult_layout, "field 'consultLayout'");
        target.layout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");

        ((View) finder.findRequiredView(source, R.id.provide, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners attached in bind stay on the views.
     * Clearing the fields stops the target from holding on to the view tree.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.masterName = null;
        target.synopsis = null;
        target.synopsisContent = null;
        target.consultList = null;
        target.recyclerView = null;
        target.submit = null;
        target.faceImage = null;
        target.smartRefresh = null;
        target.score1 = null;
        target.score2 = null;
        target.score3 = null;
        target.score4 = null;
        target.score5 = null;
        target.mark = null;
        target.noDataLayout = null;
        target.titleView = null;
        target.consultLayout = null;
        target.layout = null;
    }
}
