/*
 * Wires ReleasePoolActivity's view fields to the views of its inflated layout, and sends the
 * clicks of four of those views back to it. bind looks each view up by resource id through the
 * ButterKnife finder. Where the field is typed narrower than View, it casts the view first, then
 * stores it straight on the target. pool_release, title_back, title_name and title_img1 also get a
 * debouncing listener that calls target.onClick. unbind sets the same fields back to null, so the
 * fields hold views only between the two calls.
 */
package britenex.buddha.pool.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type bound lets one binder serve ReleasePoolActivity or a subclass. It writes the activity's
 * package-private fields directly, which works because both classes sit in the same package.
 */
public class ReleasePoolActivity$$ViewBinder<T extends ReleasePoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout has no view with the given id, so every id listed here
   * must exist in the layout the activity set before binding. The quoted field name goes into that
   * error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for the clickable views because the listener is set on the found View,
    // while the field receives the cast result.
    View view;
    view = finder.findRequiredView(source, R.id.pool_release, "field 'mPoolRelease'");
    target.mPoolRelease = finder.castView(view, R.id.pool_release, "field 'mPoolRelease'");
    // The debouncing wrapper filters rapid repeat taps before handing the view to onClick, which
    // tells the four sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // castView throws, naming the field, if the view at pool_cloud is not a FrameLayout. The
    // activity adds its fog images to this container.
    target.mPoolCloud = finder.castView(finder.findRequiredView(source, R.id.pool_cloud, "field 'mPoolCloud'"), R.id.pool_cloud, "field 'mPoolCloud'");
    // The frog and fish fields are plain View, so no cast is needed here. The activity only sets
    // their backgrounds and runs animations on them.
    target.mPoolFrog = finder.findRequiredView(source, R.id.pool_frog, "field 'mPoolFrog'");
    target.mPoolFish1 = finder.findRequiredView(source, R.id.pool_fish1, "field 'mPoolFish1'");
    target.mPoolFish2 = finder.findRequiredView(source, R.id.pool_fish2, "field 'mPoolFish2'");
    target.mPoolFish3 = finder.findRequiredView(source, R.id.pool_fish3, "field 'mPoolFish3'");
    target.mPoolFish4 = finder.findRequiredView(source, R.id.pool_fish4, "field 'mPoolFish4'");
    target.mPoolFish5 = finder.findRequiredView(source, R.id.pool_fish5, "field 'mPoolFish5'");
    target.mPoolFish6 = finder.findRequiredView(source, R.id.pool_fish6, "field 'mPoolFish6'");
    target.mPoolFish7 = finder.findRequiredView(source, R.id.pool_fish7, "field 'mPoolFish7'");
    // The second set of pond fish ids runs from pool_fish11 to pool_fish18. No ids numbered 8 to
    // 10 are bound.
    target.mPoolFish11 = finder.findRequiredView(source, R.id.pool_fish11, "field 'mPoolFish11'");
    target.mPoolFish12 = finder.findRequiredView(source, R.id.pool_fish12, "field 'mPoolFish12'");
    target.mPoolFish13 = finder.findRequiredView(source, R.id.pool_fish13, "field 'mPoolFish13'");
    target.mPoolFish14 = finder.findRequiredView(source, R.id.pool_fish14, "field 'mPoolFish14'");
    target.mPoolFish15 = finder.findRequiredView(source, R.id.pool_fish15, "field 'mPoolFish15'");
    target.mPoolFish16 = finder.findRequiredView(source, R.id.pool_fish16, "field 'mPoolFish16'");
    target.mPoolFish17 = finder.findRequiredView(source, R.id.pool_fish17, "field 'mPoolFish17'");
    target.mPoolFish18 = finder.findRequiredView(source, R.id.pool_fish18, "field 'mPoolFish18'");
    target.mPoolBg = finder.castView(finder.findRequiredView(source, R.id.pool_bg, "field 'mPoolBg'"), R.id.pool_bg, "field 'mPoolBg'");
    // These are the views the activity animates when animals are released. They are looked up now
    // and stay idle until a release starts.
    target.mReleasePoolFish1 = finder.findRequiredView(source, R.id.release_pool_fish1, "field 'mReleasePoolFish1'");
    target.mReleasePoolFish2 = finder.findRequiredView(source, R.id.release_pool_fish2, "field 'mReleasePoolFish2'");
    target.mReleasePoolFish3 = finder.findRequiredView(source, R.id.release_pool_fish3, "field 'mReleasePoolFish3'");
    target.mReleasePoolBird1 = finder.findRequiredView(source, R.id.release_pool_bird1, "field 'mReleasePoolBird1'");
    target.mReleasePoolBird2 = finder.findRequiredView(source, R.id.release_pool_bird2, "field 'mReleasePoolBird2'");
    target.mReleasePoolBird3 = finder.findRequiredView(source, R.id.release_pool_bird3, "field 'mReleasePoolBird3'");
    target.mReleasePoolBird4 = finder.findRequiredView(source, R.id.release_pool_bird4, "field 'mReleasePoolBird4'");
    target.mReleasePoolTortoise1 = finder.findRequiredView(source, R.id.release_pool_tortoise1, "field 'mReleasePoolTortoise1'");
    target.mReleasePoolTortoise2 = finder.findRequiredView(source, R.id.release_pool_tortoise2, "field 'mReleasePoolTortoise2'");
    target.mReleasePoolTortoise3 = finder.findRequiredView(source, R.id.release_pool_tortoise3, "field 'mReleasePoolTortoise3'");
    target.mReleasePoolNiqiu1 = finder.findRequiredView(source, R.id.release_pool_niqiu1, "field 'mReleasePoolNiqiu1'");
    target.mReleasePoolNiqiu2 = finder.findRequiredView(source, R.id.release_pool_niqiu2, "field 'mReleasePoolNiqiu2'");
    target.mReleasePoolNiqiu3 = finder.findRequiredView(source, R.id.release_pool_niqiu3, "field 'mReleasePoolNiqiu3'");
    target.mReleasePoolBg = finder.findRequiredView(source, R.id.release_pool_bg, "field 'mReleasePoolBg'");
    // Clicks on the title back arrow, the title name and the first title image all reach the same
    // onClick as pool_release.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // title_img2 and title_text1 get no listener. The activity only hides them.
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field name differs from the id: the view with id status_bar_fix is stored in
    // mStatusBarView.
    target.mStatusBarView = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.release_recyclerview, "field 'mRecyclerView'"), R.id.release_recyclerview, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Clears the fields only. The listeners set in bind stay on the views, and any later read of
   * these fields from the target returns null.
   */
  @Override
  public void unbind(T target) {
    target.mPoolRelease = null;
    target.mPoolCloud = null;
    target.mPoolFrog = null;
    target.mPoolFish1 = null;
    target.mPoolFish2 = null;
    target.mPoolFish3 = null;
    target.mPoolFish4 = null;
    target.mPoolFish5 = null;
    target.mPoolFish6 = null;
    target.mPoolFish7 = null;
    target.mPoolFish11 = null;
    target.mPoolFish12 = null;
    target.mPoolFish13 = null;
    target.mPoolFish14 = null;
    target.mPoolFish15 = null;
    target.mPoolFish16 = null;
    target.mPoolFish17 = null;
    target.mPoolFish18 = null;
    target.mPoolBg = null;
    target.mReleasePoolFish1 = null;
    target.mReleasePoolFish2 = null;
    target.mReleasePoolFish3 = null;
    target.mReleasePoolBird1 = null;
    target.mReleasePoolBird2 = null;
    target.mReleasePoolBird3 = null;
    target.mReleasePoolBird4 = null;
    target.mReleasePoolTortoise1 = null;
    target.mReleasePoolTortoise2 = null;
    target.mReleasePoolTortoise3 = null;
    target.mReleasePoolNiqiu1 = null;
    target.mReleasePoolNiqiu2 = null;
    target.mReleasePoolNiqiu3 = null;
    target.mReleasePoolBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mStatusBarView = null;
    target.mAppTitleLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
