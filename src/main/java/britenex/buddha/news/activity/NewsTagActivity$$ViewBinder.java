/*
 * Wires the activity's layout into its fields. bind looks up each required view in the source by
 * id, casts it to the field's type and assigns it, and unbind clears the same fields. Four views
 * (the back icon, the title text and the two menu buttons) also get click listeners that forward
 * to the target's onViewClicked, where the view id picks the action. bind must run after the
 * layout is set, since every lookup is required and fails when the id is absent.
 */
package britenex.buddha.news.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class NewsTagActivity$$ViewBinder<T extends britenex.buddha.news.activity.NewsTagActivity> implements ButterKnife.ViewBinder<T> {
  // One local view variable is reused for every lookup. Each id is found once and then cast, so a
  // missing or wrongly typed view stops binding at that id and leaves the later fields unset.
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method in the error ButterKnife raises when the
    // view is not found. It has no effect when the lookup succeeds.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = (View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = (TextView) finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = (View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = (TextView) finder.castView(view, R.id.countdown, "field 'countdown'");
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // There is no castView here because the field is declared as plain View, so any view type with
    // this id is accepted.
    target.titleView = view;
    view = (View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = (RelativeLayout) finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyTipView) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.menu_btn_tv, "field 'menuBtnTv'");
    target.menuBtnTv = (TextView) finder.castView(view, R.id.menu_btn_tv, "field 'menuBtnTv'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // drawerLayout and drawer below are separate ids, both held as RelativeLayout. The activity's
    // click handlers move drawer, not drawerLayout.
    view = (View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (RelativeLayout) finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    // Like titleView, this is kept as a plain View with no cast.
    target.mStatusBarFix = view;
    view = (View) finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = (RelativeLayout) finder.castView(view, R.id.drawer, "field 'drawer'");
    view = (View) finder.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onViewClicked'");
    target.menuBtn = (LinearLayout) finder.castView(view, R.id.menu_btn, "field 'menuBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.menu_btn1, "field 'menuBtn1' and method 'onViewClicked'");
    target.menuBtn1 = (LinearLayout) finder.castView(view, R.id.menu_btn1, "field 'menuBtn1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  // Sets every bound field back to null so the target keeps no view references after unbinding.
  // The click listeners set in bind are not removed here and stay on the views.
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
    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.smartRefresh = null;
    target.menuBtnTv = null;
    target.recyclerView = null;
    target.drawerLayout = null;
    target.mStatusBarFix = null;
    target.drawer = null;
    target.menuBtn = null;
    target.menuBtn1 = null;
  }
}
