/*
 * Binds MessageFragment's views after inflation: it looks up the recycler, the delete TextView and
 * the delete bar by id, stores them in the target's fields and sends delete clicks to
 * onViewClicked. unbind clears the same three fields.
 */
package britenex.buddha.chat.fragment;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the message names the
        // field.
        view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
        view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'");
        target.mDeleteView = view;
    }

    @Override
    public void unbind(T target) {
        target.mRecycleview = null;
        target.mDelete = null;
        target.mDeleteView = null;
    }
}
