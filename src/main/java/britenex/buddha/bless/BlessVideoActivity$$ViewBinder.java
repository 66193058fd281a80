/*
 * Binds the bless-video screen's title bar views and video player into the activity's fields, and
 * sends clicks on back, the title and the next button to its onViewClicked handler. bind has to
 * run after the layout is set, since each lookup fails when its view is missing. unbind nulls the
 * eleven stored fields.
 */
package britenex.buddha.bless;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BlessVideoActivity$$ViewBinder<T extends BlessVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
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
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    // Here titleText1 gets no listener, and the activity hides it.
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    // blessVideo is cast to the player type that the activity declares.
    target.blessVideo = finder.castView(finder.findRequiredView(source, R.id.bless_video, "field 'blessVideo'"), R.id.bless_video, "field 'blessVideo'");
    // next_btn is looked up only to attach the click handler. It is not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.blessVideo = null;
  }
}
