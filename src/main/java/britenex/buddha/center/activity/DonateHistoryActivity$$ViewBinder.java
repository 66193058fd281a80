/*
 * Connects the donation-history layout to the activity's fields and click handler. bind looks up
 * each id under source through the finder. The finder's required lookup fails if the view is
 * missing, then casts the view to the field's type and stores it on target. Three views also get a
 * debounced listener that forwards to target.onViewClicked: the back arrow, the second title image
 * and the empty tip. unbind clears the same nine fields so the activity stops holding views after
 * teardown.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DonateHistoryActivity$$ViewBinder<T extends DonateHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the message names both uses for the
    // error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back does not finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it is stored without a cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    // The recycler field is bound here, and the activity's later view callbacks test it for null
    // once unbind clears it.
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.donate_history_recyclerview, "field 'mRecyclerview'"), R.id.donate_history_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the listeners set in bind stay attached to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
