/*
 * Connects the views of the master detail screen to the fields of NewsMasterDetailActivity and
 * wires their clicks. bind looks each view id up in source, casts the view to the field's type and
 * stores it on the target. Six of the views also get a click listener that forwards to the
 * target's onViewClicked, which tells them apart by view id. unbind clears the same fields again,
 * so bind must run before any bound field is read, and the fields must not be used after unbind.
 */
package britenex.buddha.news.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the activity itself, so bind can assign its package-private fields and call
 * onViewClicked directly.
 */
public class NewsMasterDetailActivity$$ViewBinder<T extends britenex.buddha.news.activity.NewsMasterDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before view is overwritten by the next one.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners pass the clicked view to this one method, which branches on the view's
        // id.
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
    // From here on, most views are only stored. Only the two video load-more views and the two
    // article load-more views below also get listeners.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // titleView is declared as a plain View, so it is stored as found, without castView.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
    target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
    view = finder.findRequiredView(source, R.id.master_name, "field 'masterName'");
    target.masterName = finder.castView(view, R.id.master_name, "field 'masterName'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.news_master_img, "field 'newsMasterImg'");
    target.newsMasterImg = finder.castView(view, R.id.news_master_img, "field 'newsMasterImg'");
    view = finder.findRequiredView(source, R.id.news_type, "field 'newsType'");
    target.newsType = finder.castView(view, R.id.news_type, "field 'newsType'");
    // Both the text and its image get a listener, so a tap on either reaches the same case in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'onViewClicked'");
    target.loadMore = finder.castView(view, R.id.load_more, "field 'loadMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_img, "field 'loadMoreImg' and method 'onViewClicked'");
    target.loadMoreImg = finder.castView(view, R.id.load_more_img, "field 'loadMoreImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three recyclers are only stored here. The activity gives them layout managers and
    // adapters later, in initData.
    view = finder.findRequiredView(source, R.id.news_album_recycler, "field 'newsAlbumRecycler'");
    target.newsAlbumRecycler = finder.castView(view, R.id.news_album_recycler, "field 'newsAlbumRecycler'");
    view = finder.findRequiredView(source, R.id.news_video_recycler, "field 'newsVideoRecycler'");
    target.newsVideoRecycler = finder.castView(view, R.id.news_video_recycler, "field 'newsVideoRecycler'");
    view = finder.findRequiredView(source, R.id.article_load_more, "field 'articleLoadMore' and method 'onViewClicked'");
    target.articleLoadMore = finder.castView(view, R.id.article_load_more, "field 'articleLoadMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.article_load_more_img, "field 'articleLoadMoreImg' and method 'onViewClicked'");
    target.articleLoadMoreImg = finder.castView(view, R.id.article_load_more_img, "field 'articleLoadMoreImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_article_recycler, "field 'newsArticleRecycler'");
    target.newsArticleRecycler = finder.castView(view, R.id.news_article_recycler, "field 'newsArticleRecycler'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.article_layout, "field 'articleLayout'");
  }

  @Override
  public void unbind(T target) {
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
    target.faceImage = null;
    target.masterName = null;
    target.description = null;
    target.newsMasterImg = null;
    target.newsType = null;
    target.loadMore = null;
    target.loadMoreImg = null;
    target.newsAlbumRecycler = null;
    target.newsVideoRecycler = null;
    target.articleLoadMore = null;
    target.articleLoadMoreImg = null;
    target.newsArticleRecycler = null;
    target.videoLayout = null;
    target.articleLayout = null;
  }
}
