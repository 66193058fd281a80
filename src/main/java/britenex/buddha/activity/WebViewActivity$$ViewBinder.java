/*
 * Binds the views of a WebViewActivity layout to the activity's fields and wires its click
 * handling. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target. The back button, the title text and the first title image also get a
 * click listener that calls target.onViewClicked. unbind nulls the same eight fields, so the
 * target must not touch them afterwards.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method so the failure points at the right binding.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.<ImageView>castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers onViewClicked once
    // even if the user taps again immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.<TextView>castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.<ImageView>castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.<ImageView>castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.<TextView>castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.web_about, "field 'mWebAbout'");
    target.mWebAbout = finder.<WebView>castView(view, R.id.web_about, "field 'mWebAbout'");
    // mTitleView is used only as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.web_error, "field 'mWebError'");
    target.mWebError = finder.<ImageView>castView(view, R.id.web_error, "field 'mWebError'");
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields bind assigned; after this the activity's bound views are all
    // null.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWebAbout = null;
    target.mTitleView = null;
    target.mWebError = null;
  }
}
