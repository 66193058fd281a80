/*
 * Connects the article edit screen's layout to ArticlesEditActivity. bind looks up each needed
 * view by id in the source, casts it to the field's type, stores it on the target, and attaches
 * click listeners to the tappable views. Every listener forwards to the single onViewClicked
 * method, which chooses its action from the view's id, so a new tappable view needs both a
 * listener here and a case there. bind must run after the layout is inflated, and unbind clears
 * the stored references when the screen is torn down.
 */
package britenex.buddha.news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed to ArticlesEditActivity or a subclass, so it can assign the activity's package-visible
 * view fields directly.
 */
public class ArticlesEditActivity$$ViewBinder<T extends ArticlesEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; each listener captures target and not view, so
    // reassigning view later does not affect listeners already attached.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not, for example, start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so no cast is needed, and it gets no listener.
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = (View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.article_name, "field 'mArticleName'");
    target.mArticleName = (EditText) finder.castView(view, R.id.article_name, "field 'mArticleName'");
    view = (View) finder.findRequiredView(source, R.id.article_writer, "field 'mArticleWriter'");
    target.mArticleWriter = (EditText) finder.castView(view, R.id.article_writer, "field 'mArticleWriter'");
    view = (View) finder.findRequiredView(source, R.id.article_add_photo_btn, "field 'mArticleAddPhotoBtn' and method 'onViewClicked'");
    target.mArticleAddPhotoBtn = (ImageView) finder.castView(view, R.id.article_add_photo_btn, "field 'mArticleAddPhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_add_photo_txt, "field 'mArticleAddPhotoTxt' and method 'onViewClicked'");
    target.mArticleAddPhotoTxt = (TextView) finder.castView(view, R.id.article_add_photo_txt, "field 'mArticleAddPhotoTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.article_add_photo_des, "field 'mArticleAddPhotoDes'");
    target.mArticleAddPhotoDes = (ImageView) finder.castView(view, R.id.article_add_photo_des, "field 'mArticleAddPhotoDes'");
    view = (View) finder.findRequiredView(source, R.id.article_content, "field 'mArticleConEt'");
    target.mArticleConEt = (EditText) finder.castView(view, R.id.article_content, "field 'mArticleConEt'");
    view = (View) finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
    target.faceImage = (ImageView) finder.castView(view, R.id.face_image, "field 'faceImage'");
    // The submit button has no field on the activity, only a listener, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mArticleName = null;
    target.mArticleWriter = null;
    target.mArticleAddPhotoBtn = null;
    target.mArticleAddPhotoTxt = null;
    target.mArticleAddPhotoDes = null;
    target.mArticleConEt = null;
    target.faceImage = null;
  }
}
