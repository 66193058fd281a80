/*
 * Connects a FormDetailActivity to its inflated views. bind looks up the title, pager and
 * indicator by id, casts each to its field's type and fails if any is absent, then sends clicks on
 * the return image to onViewClicked. unbind clears the three fields but leaves that click listener
 * attached.
 */
package britenex.buddha.answeringQuestions;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FormDetailActivity$$ViewBinder<T extends FormDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        // The debouncing listener drops a repeat click that comes in before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.viewPager = null;
        target.magicIndicator = null;
    }
}
