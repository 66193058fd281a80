/*
 * Binds StudyFragment's title bar, unread-message dot and news list to its fields, using the view
 * ids from the fragment's layout. `bind` looks up eight views under `source`, casts each to its
 * field's type and stores it on `target`. The back button and the two title images also get click
 * listeners that forward to `target.onViewClicked`. `unbind` nulls the same eight fields so the
 * fragment holds no views after teardown.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * ButterKnife finds this class by the `$$ViewBinder` suffix and calls `bind` from
 * `ButterKnife.bind(this, view)` and `unbind` from `ButterKnife.unbind(this)`.
 */
public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with the quoted field description when the id is absent, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // `DebouncingOnClickListener` drops rapid repeat clicks, so one tap calls `onViewClicked` once
    // even if the view reports several clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // `mTitleView` is typed as a plain `View`, so it is stored without a `castView` call.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mChatTipView = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'"), R.id.main_chatmessagered, "field 'mChatTipView'");
    target.mNewRecycleview = finder.castView(finder.findRequiredView(source, R.id.news_recyclerview, "field 'mNewRecycleview'"), R.id.news_recyclerview, "field 'mNewRecycleview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the view tree be collected after `onDestroyView`, even while
    // the fragment object itself is kept.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mChatTipView = null;
    target.mNewRecycleview = null;
  }
}
