/*
 * Copies the three views of the floating audio layout into GXAudioCatFragment's fields, and clears
 * them again. The play image and the gxaudiocat_lt image both forward debounced clicks to the
 * target's onViewClicked, which tells them apart by view id. The mv image gets no click listener
 * here, because the fragment gives it a touch listener for dragging. unbind nulls all three
 * fields.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GXAudioCatFragment$$ViewBinder<T extends GXAudioCatFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names both the field and the method, so the error for a missing view
        // shows that the click binding needs it too.
        view = (View) finder.findRequiredView(source, R.id.gxaudiocat_image, "field 'mGxaudiocatImage' and method 'onViewClicked'");
        target.mGxaudiocatImage = (ImageView) finder.castView(view, R.id.gxaudiocat_image, "field 'mGxaudiocatImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gxaudiocat_lt, "field 'mGxaudiocatLt' and method 'onViewClicked'");
        target.mGxaudiocatLt = (ImageView) finder.castView(view, R.id.gxaudiocat_lt, "field 'mGxaudiocatLt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gxaudiocat_mv, "field 'mGxaudiocatMv'");
        target.mGxaudiocatMv = (ImageView) finder.castView(view, R.id.gxaudiocat_mv, "field 'mGxaudiocatMv'");
    }

    @Override
    public void unbind(T target) {
        target.mGxaudiocatImage = null;
        target.mGxaudiocatLt = null;
        target.mGxaudiocatMv = null;
    }
}
