/*
 * Binds the fragment's layout views into its fields and routes their clicks back to it, in the
 * usual ButterKnife ViewBinder shape. bind looks up each view by resource id in the given source
 * and casts it into the matching field. Where a view also has a listener, it is given a debouncing
 * listener that calls the fragment's single onViewClicked(View), which then tells the views apart
 * by id. unbind clears only the six view fields.
 */
package britenex.buddha.music.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicMineNewFragment$$ViewBinder<T extends britenex.buddha.music.fragment.MusicMineNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // findRequiredView and before the next lookup overwrites the variable.
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and method only so that failure message says what needed the view.
    view = finder.findRequiredView(source, R.id.music_play_history_layout, "field 'musicPlayHistoryLayout' and method 'onViewClicked'");
    target.musicPlayHistoryLayout = finder.castView(view, R.id.music_play_history_layout, "field 'musicPlayHistoryLayout'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so one tap reaches
    // onViewClicked once even if taps are doubled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
    target.collectionLayout = finder.castView(view, R.id.collection_layout, "field 'collectionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.already_download_layout, "field 'alreadyDownloadLayout' and method 'onViewClicked'");
    target.alreadyDownloadLayout = finder.castView(view, R.id.already_download_layout, "field 'alreadyDownloadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.download_layout, "field 'downloadLayout' and method 'onViewClicked'");
    target.downloadLayout = finder.castView(view, R.id.download_layout, "field 'downloadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two RecyclerViews are stored but get no click listener; item clicks come through their
    // adapters instead.
    target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.recommendRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'"), R.id.recommend_recycler_view, "field 'recommendRecyclerView'");
    // The next four views get a listener but no field, so nothing in unbind refers to them.
    view = finder.findRequiredView(source, R.id.delete_myself_create_sheet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_myself_create_sheet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.create_myself_sheet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_sheet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the stored fields; listeners set in bind stay on the views and still hold the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.musicPlayHistoryLayout = null;
    target.collectionLayout = null;
    target.alreadyDownloadLayout = null;
    target.downloadLayout = null;
    target.recyclerView = null;
    target.recommendRecyclerView = null;
  }
}
