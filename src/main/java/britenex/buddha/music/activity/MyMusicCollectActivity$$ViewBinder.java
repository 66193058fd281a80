/*
 * Fills a MyMusicCollectActivity's title bar, tab indicator and pager fields from the views under
 * source, and clears them again on unbind. Three views get click listeners: the back arrow, the
 * title text and the right-hand text. All three forward to the same onViewClicked(View) and pass
 * the tapped view, so the activity can branch on its id. Each lookup goes through the finder,
 * which rejects a missing id or a view of the wrong type with the quoted field name in the
 * message.
 */
package britenex.buddha.music.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMusicCollectActivity$$ViewBinder<T extends MyMusicCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for each clickable id, so its listener must be attached before the next
    // lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
