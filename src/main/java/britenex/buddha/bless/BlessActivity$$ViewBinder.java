/*
 * Wires BlessActivity's layout to its fields. bind looks up each view id in the source, casts it
 * to the field's type and stores it on the target. For the nine clickable ids it also installs a
 * listener that forwards to the target's single onViewClicked handler, which then switches on the
 * view id. unbind clears every field that bind set. bind must run after the layout is inflated,
 * which is why BlessActivity calls ButterKnife.bind right after setContentView.
 */
package britenex.buddha.bless;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets a subclass of BlessActivity use this binder, since only fields declared
 * on BlessActivity are touched.
 */
public class BlessActivity$$ViewBinder<T extends BlessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the description string when an id is absent from the source, and
   * castView throws likewise when the view is not of the field's type. A layout edit that drops or
   * retypes one of these ids therefore fails here, at startup, rather than later as a null or a
   * wrong cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for views that need both a field and a click listener; the listener goes on
    // the same instance that was just cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on back does not call finish twice or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and cast in one expression because they need no listener.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.card_more_tv, "field 'cardMoreTv' and method 'onViewClicked'");
    target.cardMoreTv = finder.castView(view, R.id.card_more_tv, "field 'cardMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.card_right_into_img, "field 'cardRightIntoImg' and method 'onViewClicked'");
    target.cardRightIntoImg = finder.castView(view, R.id.card_right_into_img, "field 'cardRightIntoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RecyclerViews get their layout managers and adapters later, in
    // BlessActivity.initData, which relies on them being non-null by then.
    target.cardModuleRecyclerView = finder.castView(finder.findRequiredView(source, R.id.card_module_recycler_view, "field 'cardModuleRecyclerView'"), R.id.card_module_recycler_view, "field 'cardModuleRecyclerView'");
    view = finder.findRequiredView(source, R.id.gif_more_tv, "field 'gifMoreTv' and method 'onViewClicked'");
    target.gifMoreTv = finder.castView(view, R.id.gif_more_tv, "field 'gifMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gif_right_into_img, "field 'gifRightIntoImg' and method 'onViewClicked'");
    target.gifRightIntoImg = finder.castView(view, R.id.gif_right_into_img, "field 'gifRightIntoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gifModuleRecyclerView = finder.castView(finder.findRequiredView(source, R.id.gif_module_recycler_view, "field 'gifModuleRecyclerView'"), R.id.gif_module_recycler_view, "field 'gifModuleRecyclerView'");
    view = finder.findRequiredView(source, R.id.video_more_tv, "field 'videoMoreTv' and method 'onViewClicked'");
    target.videoMoreTv = finder.castView(view, R.id.video_more_tv, "field 'videoMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.video_right_into_img, "field 'videoRightIntoImg' and method 'onViewClicked'");
    target.videoRightIntoImg = finder.castView(view, R.id.video_right_into_img, "field 'videoRightIntoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoModuleRecyclerView = finder.castView(finder.findRequiredView(source, R.id.video_module_recycler_view, "field 'videoModuleRecyclerView'"), R.id.video_module_recycler_view, "field 'videoModuleRecyclerView'");
  }

  /**
   * Nulls each field assigned in bind, in the same order; the click listeners stay on the views
   * and are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.cardMoreTv = null;
    target.cardRightIntoImg = null;
    target.cardModuleRecyclerView = null;
    target.gifMoreTv = null;
    target.gifRightIntoImg = null;
    target.gifModuleRecyclerView = null;
    target.videoMoreTv = null;
    target.videoRightIntoImg = null;
    target.videoModuleRecyclerView = null;
  }
}
