/*
 * Binds the music settings screen: it stores the title TextView and the RecyclerView on
 * MusicSettingActivity and sends debounced clicks on the return image to its onViewClicked.
 */
package britenex.buddha.memorial_hall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicSettingActivity$$ViewBinder<T extends MusicSettingActivity> implements ButterKnife.ViewBinder<T> {
    public MusicSettingActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        // The return image gets a listener but no field. It is looked up only to attach the click,
        // so unbind has nothing to clear for it.
        View returnImageView = (View)finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        returnImageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
    }
}
