/*
 * Binds DownLoadFragment's view fields to views looked up by id in the given source, and sends
 * clicks on the type_more image and the download_play_layout row to the fragment's onViewClicked.
 * bind must run before the fragment touches these fields, and unbind clears them again. The quoted
 * field descriptions are used only in the error findRequiredView raises when a required id is
 * missing.
 */
package britenex.buddha.music.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DownLoadFragment$$ViewBinder<T extends DownLoadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        target.mTypeImage = finder.castView((View) finder.findRequiredView(source, R.id.type_image, "field 'mTypeImage'"), R.id.type_image, "field 'mTypeImage'");
        target.mTypeText = finder.castView((View) finder.findRequiredView(source, R.id.type_text, "field 'mTypeText'"), R.id.type_text, "field 'mTypeText'");
        // This view is looked up once and used twice: it is cast into mTypeMore and given the
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.type_more, "field 'mTypeMore' and method 'onViewClicked'");
        target.mTypeMore = finder.castView(view, R.id.type_more, "field 'mTypeMore'");
        // Both listeners forward to the same onViewClicked, which tells the two views apart by id.
        // The debouncing base class drops repeated taps that arrive before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTypeText1 = finder.castView((View) finder.findRequiredView(source, R.id.type_text1, "field 'mTypeText1'"), R.id.type_text1, "field 'mTypeText1'");
        view = (View) finder.findRequiredView(source, R.id.download_play_layout, "field 'mPlayAllLayout' and method 'onViewClicked'");
        target.mPlayAllLayout = finder.castView(view, R.id.download_play_layout, "field 'mPlayAllLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set in bind; the click listeners stay attached to the views themselves.
        target.mRecyclerview = null;
        target.mTypeImage = null;
        target.mTypeText = null;
        target.mTypeMore = null;
        target.mTypeText1 = null;
        target.mPlayAllLayout = null;
        target.noDataLayout = null;
    }
}
