/*
 * Connects the layout's views to CommonWebActivity's fields and sends their clicks back to it.
 * bind looks up each required view by id and casts it to the field's type. For the back, share,
 * close and explanation views it also installs a debouncing listener that calls the activity's
 * onClick. unbind clears every field. ButterKnife.bind in onCreate triggers bind, and
 * ButterKnife.unbind in onDestroy triggers unbind.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field in that failure; castView uses its string the same way for a type mismatch. The
   * looked-up view gets both the field and the listener, so onClick receives the view with the
   * matching id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onClick'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'webView'"), R.id.web_about, "field 'webView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.reward_shuom, "field 'rewardShuom' and method 'onClick'");
    target.rewardShuom = finder.castView(view, R.id.reward_shuom, "field 'rewardShuom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webAbout1 = finder.castView(finder.findRequiredView(source, R.id.web_about_1, "field 'webAbout1'"), R.id.web_about_1, "field 'webAbout1'");
  }

  /**
   * Drops the activity's view references so a destroyed activity no longer holds the layout; the
   * field list must match the one assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.mWebError = null;
    target.mTitleClose = null;
    target.webView = null;
    target.mProgressBar = null;
    target.rewardShuom = null;
    target.webAbout1 = null;
  }
}
