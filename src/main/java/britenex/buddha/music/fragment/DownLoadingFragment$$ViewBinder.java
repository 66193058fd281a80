/*
 * Binds DownLoadingFragment's seven view fields from views found by id in the source, and routes
 * clicks on type_more and download_play_layout to its onViewClicked. It uses the same ids as the
 * DownLoadFragment binder, since both fragments inflate fragment_download. unbind reverses bind by
 * clearing the fields. The quoted descriptions appear only in the error raised when a required
 * view is absent.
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

public class DownLoadingFragment$$ViewBinder<T extends DownLoadingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        target.mTypeImage = finder.castView((View) finder.findRequiredView(source, R.id.type_image, "field 'mTypeImage'"), R.id.type_image, "field 'mTypeImage'");
        target.mTypeText = finder.castView((View) finder.findRequiredView(source, R.id.type_text, "field 'mTypeText'"), R.id.type_text, "field 'mTypeText'");
        // Looked up once, then both cast into mTypeMore and given a listener.
        View view = (View) finder.findRequiredView(source, R.id.type_more, "field 'mTypeMore' and method 'onViewClicked'");
        target.mTypeMore = finder.castView(view, R.id.type_more, "field 'mTypeMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTypeText1 = finder.castView((View) finder.findRequiredView(source, R.id.type_text1, "field 'mTypeText1'"), R.id.type_text1, "field 'mTypeText1'");
        // The local view is reused for the play-all row, which also forwards to onViewClicked;
        // that method dispatches on the view id.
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
        // Clears every field bound above so the fragment keeps no references to the views of a
        // destroyed layout.
        target.mRecyclerview = null;
        target.mTypeImage = null;
        target.mTypeText = null;
        target.mTypeMore = null;
        target.mTypeText1 = null;
        target.mPlayAllLayout = null;
        target.noDataLayout = null;
    }
}
