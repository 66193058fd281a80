/*
 * Connects the wish-tree activity's view fields to the views of its layout and routes taps on
 * fifteen of them to the activity's single onClick method. bind looks up each id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * later nulls the same 29 fields, so the activity keeps no view references after teardown. bind
 * has to run after the content view is set, because every lookup here is a required one.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * Typed on the activity subclass so each assignment can reach the package-private fields of
 * WishTreeActivity directly, without reflection.
 */
public class WishTreeActivity$$ViewBinder<T extends WishTreeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in one pass; source is the object the finder searches for ids, which is the
   * activity itself when ButterKnife.bind(this) is called from onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after a cast it still holds the raw view, so the click
    // listener below goes on the same view that was just stored.
    View view;
    // Each description string names the field and, where present, the method, so ButterKnife's
    // error for a missing or wrongly typed view says which binding failed.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // The title text is both stored and made clickable, which is why its description names the
    // field and the onClick method together.
    view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title_name' and method 'onClick'");
    target.tv_title_name = finder.castView(view, R.id.title_name, "field 'tv_title_name'");
    // ButterKnife's debouncing listener shares one enable flag across all its instances, so two
    // taps landing in the same frame, even on different views, deliver only the first to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged; the activity tells the buttons apart by
        // switching on view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_cloudview, "field 'mTagCloudView'");
    target.mTagCloudView = finder.castView(view, R.id.tag_cloudview, "field 'mTagCloudView'");
    // The status-bar spacer is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    // The go-to-wish button gets the same forwarding listener; its login and unlock logic lives
    // entirely in the activity's onClick.
    view = finder.findRequiredView(source, R.id.go_to_wish, "field 'goToWish' and method 'onClick'");
    target.goToWish = finder.castView(view, R.id.go_to_wish, "field 'goToWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wish_btn, "field 'myWishBtn' and method 'onClick'");
    target.myWishBtn = finder.castView(view, R.id.my_wish_btn, "field 'myWishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ten wish slots (wish_brand to wish_brand10) each forward to onClick, where slot n opens
    // the wish at index n-1 of the activity's list.
    view = finder.findRequiredView(source, R.id.wish_brand, "field 'wishBrand' and method 'onClick'");
    target.wishBrand = finder.castView(view, R.id.wish_brand, "field 'wishBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand2, "field 'wishBrand2' and method 'onClick'");
    target.wishBrand2 = finder.castView(view, R.id.wish_brand2, "field 'wishBrand2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand3, "field 'wishBrand3' and method 'onClick'");
    target.wishBrand3 = finder.castView(view, R.id.wish_brand3, "field 'wishBrand3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand4, "field 'wishBrand4' and method 'onClick'");
    target.wishBrand4 = finder.castView(view, R.id.wish_brand4, "field 'wishBrand4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand5, "field 'wishBrand5' and method 'onClick'");
    target.wishBrand5 = finder.castView(view, R.id.wish_brand5, "field 'wishBrand5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand6, "field 'wishBrand6' and method 'onClick'");
    target.wishBrand6 = finder.castView(view, R.id.wish_brand6, "field 'wishBrand6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand7, "field 'wishBrand7' and method 'onClick'");
    target.wishBrand7 = finder.castView(view, R.id.wish_brand7, "field 'wishBrand7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand8, "field 'wishBrand8' and method 'onClick'");
    target.wishBrand8 = finder.castView(view, R.id.wish_brand8, "field 'wishBrand8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand9, "field 'wishBrand9' and method 'onClick'");
    target.wishBrand9 = finder.castView(view, R.id.wish_brand9, "field 'wishBrand9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wish_brand10, "field 'wishBrand10' and method 'onClick'");
    target.wishBrand10 = finder.castView(view, R.id.wish_brand10, "field 'wishBrand10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow and the title text both end in the activity's finish() branch.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_text1 shares its onClick branch with my_wish_btn.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onClick'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The slot labels get no listener of their own; the activity only sets their text, and taps
    // are handled by the enclosing wish_brand layouts.
    view = finder.findRequiredView(source, R.id.wish_brand_tv, "field 'wishBrandTv'");
    target.wishBrandTv = finder.castView(view, R.id.wish_brand_tv, "field 'wishBrandTv'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv2, "field 'wishBrandTv2'");
    target.wishBrandTv2 = finder.castView(view, R.id.wish_brand_tv2, "field 'wishBrandTv2'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv3, "field 'wishBrandTv3'");
    target.wishBrandTv3 = finder.castView(view, R.id.wish_brand_tv3, "field 'wishBrandTv3'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv4, "field 'wishBrandTv4'");
    target.wishBrandTv4 = finder.castView(view, R.id.wish_brand_tv4, "field 'wishBrandTv4'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv5, "field 'wishBrandTv5'");
    target.wishBrandTv5 = finder.castView(view, R.id.wish_brand_tv5, "field 'wishBrandTv5'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv6, "field 'wishBrandTv6'");
    target.wishBrandTv6 = finder.castView(view, R.id.wish_brand_tv6, "field 'wishBrandTv6'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv7, "field 'wishBrandTv7'");
    target.wishBrandTv7 = finder.castView(view, R.id.wish_brand_tv7, "field 'wishBrandTv7'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv8, "field 'wishBrandTv8'");
    target.wishBrandTv8 = finder.castView(view, R.id.wish_brand_tv8, "field 'wishBrandTv8'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv9, "field 'wishBrandTv9'");
    target.wishBrandTv9 = finder.castView(view, R.id.wish_brand_tv9, "field 'wishBrandTv9'");
    view = finder.findRequiredView(source, R.id.wish_brand_tv10, "field 'wishBrandTv10'");
    target.wishBrandTv10 = finder.castView(view, R.id.wish_brand_tv10, "field 'wishBrandTv10'");
    // The text banner is bound last; the activity fills it in setupBanner and starts or stops its
    // animation in onResume and onStop.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
  }

  /**
   * Clears every bound field so views can be collected once the activity is gone; the click
   * listeners stay on the views themselves, and a later call to a cleared field throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_title_name = null;
    target.mTagCloudView = null;
    target.mStatusBarView = null;
    target.goToWish = null;
    target.myWishBtn = null;
    target.wishBrand = null;
    target.wishBrand2 = null;
    target.wishBrand3 = null;
    target.wishBrand4 = null;
    target.wishBrand5 = null;
    target.wishBrand6 = null;
    target.wishBrand7 = null;
    target.wishBrand8 = null;
    target.wishBrand9 = null;
    target.wishBrand10 = null;
    target.titleBack = null;
    target.titleText1 = null;
    target.wishBrandTv = null;
    target.wishBrandTv2 = null;
    target.wishBrandTv3 = null;
    target.wishBrandTv4 = null;
    target.wishBrandTv5 = null;
    target.wishBrandTv6 = null;
    target.wishBrandTv7 = null;
    target.wishBrandTv8 = null;
    target.wishBrandTv9 = null;
    target.wishBrandTv10 = null;
    target.bannerView = null;
  }
}
