/*
 * Copies views out of an inflated ZenCenterActivity layout into the activity's fields, wires click
 * handling, and later clears those fields again. bind looks up each id in source through the
 * Finder, casts the view to the field's declared type and stores it on target. Eight of the views
 * also get a listener that forwards to target.click(View), where a switch on the view id picks the
 * action. unbind is meant to follow bind and sets every field bound here back to null, so the
 * activity no longer holds the view tree once it is torn down.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves ZenCenterActivity and any subclass of it; the fields it
 * writes have no access modifier in the activity, which is why this class must sit in the same
 * package.
 */
public class ZenCenterActivity$$ViewBinder<T extends britenex.buddha.lifo.ZenCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is missing
    // from source, so a layout lacking any of these ids stops bind at that point and every later
    // field stays unset.
    view = finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
    // castView converts the found View to the field's type, here RecyclerView; a view of another
    // class in the layout makes it throw with the same description instead of a bare
    // ClassCastException.
    target.recycle = finder.castView(view, R.id.zen_recycler, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
    target.zenSelectTime = finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
    view = finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
    target.zenCount = finder.castView(view, R.id.zen_count, "field 'zenCount'");
    view = finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
    target.zenTotalTimes = finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
    view = finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
    target.zenDateText = finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
    view = finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
    // The description names both the field and the click method because this view serves both; the
    // lookup runs once and the same view object is used for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'click'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a double
    // tap does not launch two screens; doClick receives the tap that gets through and passes the
    // clicked view on, which target.click tells apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'click'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // title_img1 is bound as a field only and gets no listener, unlike title_img2 below, so taps
    // on it reach no handler here.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'click'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is declared as plain View, so no cast is needed and the found view is stored as it
    // is.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.zen_start_zen, "field 'mZenStartZen' and method 'click'");
    target.mZenStartZen = finder.castView(view, R.id.zen_start_zen, "field 'mZenStartZen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'click'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_img, "field 'loadMoreImg' and method 'click'");
    target.loadMoreImg = finder.castView(view, R.id.load_more_img, "field 'loadMoreImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
    target.meditationNumberRecyclerView = finder.castView(view, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
    view = finder.findRequiredView(source, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
    target.meditationNumberLayout = finder.castView(view, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
    view = finder.findRequiredView(source, R.id.load_more_data, "field 'loadMoreData' and method 'click'");
    target.loadMoreData = finder.castView(view, R.id.load_more_data, "field 'loadMoreData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_data_img, "field 'loadMoreDataImg' and method 'click'");
    target.loadMoreDataImg = finder.castView(view, R.id.load_more_data_img, "field 'loadMoreDataImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.meditation_member, "field 'meditationMember'");
    target.meditationMember = finder.castView(view, R.id.meditation_member, "field 'meditationMember'");
    view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
    target.inDic = finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
    view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
    target.textToday = finder.castView(view, R.id.text_today, "field 'textToday'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
  }

  /**
   * Must mirror bind field for field; a field set in bind but not cleared here would keep its view
   * reachable from the activity after unbind. The listeners set in bind stay on the views, which
   * are simply no longer referenced through target.
   */
  @Override
  public void unbind(T target) {
    target.recycle = null;
    target.zenSelectTime = null;
    target.zenCount = null;
    target.zenTotalTimes = null;
    target.zenDateText = null;
    target.gallery = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFrameLayout = null;
    target.mZenStartZen = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.mCarouselFigureView = null;
    target.titleName1 = null;
    target.countdown = null;
    target.appTitleLayout = null;
    target.loadMore = null;
    target.loadMoreImg = null;
    target.meditationNumberRecyclerView = null;
    target.meditationNumberLayout = null;
    target.loadMoreData = null;
    target.loadMoreDataImg = null;
    target.meditationMember = null;
    target.viewFlow = null;
    target.inDic = null;
    target.textToday = null;
    target.templeTopCloud = null;
  }
}
