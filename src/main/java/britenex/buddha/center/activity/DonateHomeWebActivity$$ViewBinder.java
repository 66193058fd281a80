/*
 * Connects DonateHomeWebActivity's view fields to the laid-out views. bind looks up each id in the
 * given source through the Finder, casts the view to the field's declared type and stores it on
 * the target. For seven of the views it also installs a click listener that forwards to
 * target.onViewClicked. unbind sets every field that bind assigned back to null, so bind has to
 * run after the layout exists, because each lookup is required.
 */
package britenex.buddha.center.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T, so the same binder serves DonateHomeWebActivity and any subclass of it. The fields
 * are written directly from this class, so they must stay non-private in the activity.
 */
public class DonateHomeWebActivity$$ViewBinder<T extends DonateHomeWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field and a click listener. Views
        // without a listener are found and cast inline.
        View view;
        // findRequiredView throws, with this description in the message, when the id is absent
        // from source. A layout missing any of these ids stops bind at that point and leaves every
        // later field unset.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // The outer cast to ImageView is what enforces the field type. A view of another type
        // under this id makes binding fail here.
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener passes a click to doClick only while its shared enable flag is
        // set. A second click that lands before the main thread sets the flag again is dropped,
        // whether it is on this view or on any other debounced view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onViewClicked with the clicked view, and that
                // method dispatches on view.getId(). A newly clickable view also needs a case
                // there.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_img1 is bound without a click listener, unlike title_img2 below.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTitleView is declared as a plain View, so no castView step is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.donate_home_webview, "field 'mWebView'"), R.id.donate_home_webview, "field 'mWebView'");
        target.mWebError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.donate_home_btn, "field 'mDonateHomeBtn' and method 'onViewClicked'");
        target.mDonateHomeBtn = (TextView) finder.castView(view, R.id.donate_home_btn, "field 'mDonateHomeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast requires the layout to declare this id as a CarouselFigureView or a subclass of
        // it.
        target.carouselFigureView = (CarouselFigureView) finder.castView((View) finder.findRequiredView(source, R.id.carousel_figure_view, "field 'carouselFigureView'"), R.id.carousel_figure_view, "field 'carouselFigureView'");
        target.goodDeedsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_title, "field 'goodDeedsTitle'"), R.id.good_deeds_title, "field 'goodDeedsTitle'");
        target.goodDeedsTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_time, "field 'goodDeedsTime'"), R.id.good_deeds_time, "field 'goodDeedsTime'");
        target.goodDeedsImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_img, "field 'goodDeedsImg'"), R.id.good_deeds_img, "field 'goodDeedsImg'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.templeTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        // good_deeds_layout and good_deeds_linear_layout are separate click targets, and
        // onViewClicked opens a different screen for each.
        view = (View) finder.findRequiredView(source, R.id.good_deeds_layout, "field 'goodDeedsLayout' and method 'onViewClicked'");
        target.goodDeedsLayout = (LinearLayout) finder.castView(view, R.id.good_deeds_layout, "field 'goodDeedsLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.loadMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.load_more, "field 'loadMore'"), R.id.load_more, "field 'loadMore'");
        target.moreImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more_img, "field 'moreImg'"), R.id.more_img, "field 'moreImg'");
        view = (View) finder.findRequiredView(source, R.id.good_deeds_linear_layout, "field 'goodDeedsLinearLayout' and method 'onViewClicked'");
        target.goodDeedsLinearLayout = (LinearLayout) finder.castView(view, R.id.good_deeds_linear_layout, "field 'goodDeedsLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.todayCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.today_count, "field 'todayCount'"), R.id.today_count, "field 'todayCount'");
        target.allCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_count, "field 'allCount'"), R.id.all_count, "field 'allCount'");
    }

    /**
     * Only the fields are cleared. The click listeners set in bind stay on the views and still
     * hold target.
     */
    @Override
    public void unbind(T target) {
        // Each field assigned in bind is nulled here. Code that touches a bound field after unbind
        // must check it for null first, as showSwitchSet does for mDonateHomeBtn.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mWebView = null;
        target.mWebError = null;
        target.mProgressBar = null;
        target.mDonateHomeBtn = null;
        target.carouselFigureView = null;
        target.goodDeedsTitle = null;
        target.goodDeedsTime = null;
        target.goodDeedsImg = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.templeTopCloud = null;
        target.goodDeedsLayout = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.loadMore = null;
        target.moreImg = null;
        target.goodDeedsLinearLayout = null;
        target.todayCount = null;
        target.allCount = null;
    }
}
