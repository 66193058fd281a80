/*
 * Copies views from a DataNewFragment layout into the fragment's fields, and clears those fields
 * again. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The data_add view also gets a click listener that forwards to the
 * target's onViewClicked. unbind sets the same nine fields back to null.
 */
package britenex.buddha.gongxiu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DataNewFragment$$ViewBinder<T extends DataNewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted text
        // names the field in that error. castView likewise reports a view of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.gx_content, "field 'gxContent'");
        target.gxContent = (TextView) finder.castView(view, R.id.gx_content, "field 'gxContent'");
        view = (View) finder.findRequiredView(source, R.id.gx_pic_layout, "field 'gxPicLayout'");
        target.gxPicLayout = (LinearLayout) finder.castView(view, R.id.gx_pic_layout, "field 'gxPicLayout'");
        view = (View) finder.findRequiredView(source, R.id.gx_introduce_layout, "field 'gxIntroduceLayout'");
        target.gxIntroduceLayout = (LinearLayout) finder.castView(view, R.id.gx_introduce_layout, "field 'gxIntroduceLayout'");
        view = (View) finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
        target.noDataImg = (ImageView) finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
        view = (View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        view = (View) finder.findRequiredView(source, R.id.data_add, "field 'dataAdd' and method 'onViewClicked'");
        target.dataAdd = (ImageView) finder.castView(view, R.id.data_add, "field 'dataAdd'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
        // runs, so a fast double tap starts the data screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gx_book, "field 'mGxBook'");
        target.mGxBook = (TextView) finder.castView(view, R.id.gx_book, "field 'mGxBook'");
        view = (View) finder.findRequiredView(source, R.id.gx_book_layout, "field 'mGxBookLayout'");
        target.mGxBookLayout = (LinearLayout) finder.castView(view, R.id.gx_book_layout, "field 'mGxBookLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays attached to the view itself.
        target.recyclerView = null;
        target.gxContent = null;
        target.gxPicLayout = null;
        target.gxIntroduceLayout = null;
        target.noDataImg = null;
        target.noDataLayout = null;
        target.dataAdd = null;
        target.mGxBook = null;
        target.mGxBookLayout = null;
    }
}
