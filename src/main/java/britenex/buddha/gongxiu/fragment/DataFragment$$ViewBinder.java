/*
 * Connects the data fragment's layout to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and stores it on the target. The four tab labels and the
 * add icon also get a click listener that forwards the clicked view to target.onViewClicked, where
 * the id picks the action. unbind clears the same ten fields, so bind has to run on an inflated
 * layout before any field is used, and nothing may read the fields after unbind.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GXAudioText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type parameter lets the binder fill a DataFragment or any subclass of it through the same
 * package-visible fields.
 */
public class DataFragment$$ViewBinder<T extends britenex.buddha.gongxiu.fragment.DataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // text names the field, and the method where one exists, in that failure.
        view = finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerveiw'");
        target.mRecyclerveiw = finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerveiw'");
        view = finder.findRequiredView(source, R.id.data_all, "field 'mDataAll' and method 'onViewClicked'");
        target.mDataAll = finder.castView(view, R.id.data_all, "field 'mDataAll'");
        // A debouncing listener drops a second tap that arrives before the first has been handled,
        // so a quick double tap on a tab starts one reload, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.data_audio, "field 'mDataAudio' and method 'onViewClicked'");
        target.mDataAudio = finder.castView(view, R.id.data_audio, "field 'mDataAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.data_photo, "field 'mDataPhoto' and method 'onViewClicked'");
        target.mDataPhoto = finder.castView(view, R.id.data_photo, "field 'mDataPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.data_file, "field 'mDataFile' and method 'onViewClicked'");
        target.mDataFile = finder.castView(view, R.id.data_file, "field 'mDataFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The loading spinner, recorder button, tab row and empty-state layout are only stored;
        // their behaviour is wired by the fragment itself.
        view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
        target.mLoadingImage = finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
        view = finder.findRequiredView(source, R.id.data_add, "field 'mDataAdd' and method 'onViewClicked'");
        target.mDataAdd = finder.castView(view, R.id.data_add, "field 'mDataAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.data_audio_btn, "field 'mDataAudioBtn'");
        target.mDataAudioBtn = finder.castView(view, R.id.data_audio_btn, "field 'mDataAudioBtn'");
        view = finder.findRequiredView(source, R.id.data_ll, "field 'mDataLl'");
        target.mDataLl = finder.castView(view, R.id.data_ll, "field 'mDataLl'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; listeners set in bind stay on the views, which are dropped
        // along with the fragment's view hierarchy.
        target.mRecyclerveiw = null;
        target.mDataAll = null;
        target.mDataAudio = null;
        target.mDataPhoto = null;
        target.mDataFile = null;
        target.mLoadingImage = null;
        target.mDataAdd = null;
        target.mDataAudioBtn = null;
        target.mDataLl = null;
        target.noDataLayout = null;
    }
}
