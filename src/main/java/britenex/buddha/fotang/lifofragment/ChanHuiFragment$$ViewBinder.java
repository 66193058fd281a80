/*
 * Connects ChanHuiFragment to its layout through ButterKnife. bind looks up each view by id in the
 * source root, casts it to the type of the matching fragment field and stores it there. For 35 of
 * the 41 views it also attaches a debouncing click listener that forwards the tap to the
 * fragment's single onViewClicked method. unbind clears the same 41 fields so the fragment stops
 * holding views once they are released. bind must run before the fragment touches any bound field,
 * and unbind must come after the fragment's last use of them.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is limited to ChanHuiFragment or a subclass so the binder can assign the fragment's fields
 * directly. This works only because those fields are non-private and declared in the same package.
 */
public class ChanHuiFragment$$ViewBinder<T extends ChanHuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, so the listener added after each cast goes on the same
    // object that was just stored in the field.
    View view;
    // The description string is used only to build the error message when the id is absent from
    // the layout. It names both the field and the click method that depend on the view.
    view = finder.findRequiredView(source, R.id.lifo_iv1, "field 'mLifoIv1' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, ImageView here. If the layout
    // uses an incompatible widget under this id, it fails with an error naming the field instead
    // of a bare cast error.
    target.mLifoIv1 = finder.castView(view, R.id.lifo_iv1, "field 'mLifoIv1'");
    // The debouncing listener drops taps that arrive before its posted re-enable runs, and that
    // block is shared by every debounced view. Two quick taps on the submit controls therefore
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method forwards the tapped view unchanged. The fragment picks its
        // action by comparing view.getId(), so these wirings never need to change when that switch
        // changes.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_cardtitle, "field 'mLifoCardtitle' and method 'onViewClicked'");
    target.mLifoCardtitle = finder.castView(view, R.id.lifo_cardtitle, "field 'mLifoCardtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_rl6, "field 'mLifoRl6' and method 'onViewClicked'");
    target.mLifoRl6 = finder.castView(view, R.id.lifo_rl6, "field 'mLifoRl6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_iv2, "field 'mLifoIv2' and method 'onViewClicked'");
    target.mLifoIv2 = finder.castView(view, R.id.lifo_iv2, "field 'mLifoIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_cityy, "field 'mLifoCardCityy' and method 'onViewClicked'");
    target.mLifoCardCityy = finder.castView(view, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText fields get the same forwarding listener. The fragment ignores their ids in its
    // switch, so a tap only gives focus for typing.
    view = finder.findRequiredView(source, R.id.lifo_card_city, "field 'mLifoCardCity' and method 'onViewClicked'");
    target.mLifoCardCity = finder.castView(view, R.id.lifo_card_city, "field 'mLifoCardCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative' and method 'onViewClicked'");
    target.mLifoCardCityRelative = finder.castView(view, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_iv3, "field 'mLifoIv3' and method 'onViewClicked'");
    target.mLifoIv3 = finder.castView(view, R.id.lifo_iv3, "field 'mLifoIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_namee, "field 'mLifoCardNamee' and method 'onViewClicked'");
    target.mLifoCardNamee = finder.castView(view, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_name, "field 'mLifoCardName' and method 'onViewClicked'");
    target.mLifoCardName = finder.castView(view, R.id.lifo_card_name, "field 'mLifoCardName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_relative, "field 'mLifoCardRelative' and method 'onViewClicked'");
    target.mLifoCardRelative = finder.castView(view, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle' and method 'onViewClicked'");
    target.mLifoWordkeyTitle = finder.castView(view, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey1, "field 'mLifoWordkey1' and method 'onViewClicked'");
    target.mLifoWordkey1 = finder.castView(view, R.id.lifo_wordkey1, "field 'mLifoWordkey1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey2, "field 'mLifoWordkey2' and method 'onViewClicked'");
    target.mLifoWordkey2 = finder.castView(view, R.id.lifo_wordkey2, "field 'mLifoWordkey2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey3, "field 'mLifoWordkey3' and method 'onViewClicked'");
    target.mLifoWordkey3 = finder.castView(view, R.id.lifo_wordkey3, "field 'mLifoWordkey3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey4, "field 'mLifoWordkey4' and method 'onViewClicked'");
    target.mLifoWordkey4 = finder.castView(view, R.id.lifo_wordkey4, "field 'mLifoWordkey4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey5, "field 'mLifoWordkey5' and method 'onViewClicked'");
    target.mLifoWordkey5 = finder.castView(view, R.id.lifo_wordkey5, "field 'mLifoWordkey5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Setting a click listener also makes a view clickable. The inner word views therefore take
    // their own taps, and this container's listener fires only for taps on the container itself.
    view = finder.findRequiredView(source, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll' and method 'onViewClicked'");
    target.mLifoWordkeyll = finder.castView(view, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey6, "field 'mLifoWordkey6' and method 'onViewClicked'");
    target.mLifoWordkey6 = finder.castView(view, R.id.lifo_wordkey6, "field 'mLifoWordkey6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey7, "field 'mLifoWordkey7' and method 'onViewClicked'");
    target.mLifoWordkey7 = finder.castView(view, R.id.lifo_wordkey7, "field 'mLifoWordkey7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey8, "field 'mLifoWordkey8' and method 'onViewClicked'");
    target.mLifoWordkey8 = finder.castView(view, R.id.lifo_wordkey8, "field 'mLifoWordkey8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey9, "field 'mLifoWordkey9' and method 'onViewClicked'");
    target.mLifoWordkey9 = finder.castView(view, R.id.lifo_wordkey9, "field 'mLifoWordkey9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey10, "field 'mLifoWordkey10' and method 'onViewClicked'");
    target.mLifoWordkey10 = finder.castView(view, R.id.lifo_wordkey10, "field 'mLifoWordkey10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll' and method 'onViewClicked'");
    target.mLifoWordkeylll = finder.castView(view, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_text1, "field 'mLifoCardText1' and method 'onViewClicked'");
    target.mLifoCardText1 = finder.castView(view, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_textll, "field 'mLifoCardTextll' and method 'onViewClicked'");
    target.mLifoCardTextll = finder.castView(view, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_text2, "field 'mLifoCardText2' and method 'onViewClicked'");
    target.mLifoCardText2 = finder.castView(view, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image is bound without a listener. The open choice is driven by the lifo_openll listener
    // bound next, and the fragment only swaps this image's drawable.
    target.mLifoOpen = finder.castView(finder.findRequiredView(source, R.id.lifo_open, "field 'mLifoOpen'"), R.id.lifo_open, "field 'mLifoOpen'");
    view = finder.findRequiredView(source, R.id.lifo_openll, "field 'mLifoOpenll' and method 'onViewClicked'");
    target.mLifoOpenll = finder.castView(view, R.id.lifo_openll, "field 'mLifoOpenll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like mLifoOpen, this image has no listener. lifo_privatell takes the tap, and the fragment
    // repaints this image to show the choice.
    target.mLifoPrivate = finder.castView(finder.findRequiredView(source, R.id.lifo_private, "field 'mLifoPrivate'"), R.id.lifo_private, "field 'mLifoPrivate'");
    view = finder.findRequiredView(source, R.id.lifo_privatell, "field 'mLifoPrivatell' and method 'onViewClicked'");
    target.mLifoPrivatell = finder.castView(view, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_simi, "field 'mGxSimi' and method 'onViewClicked'");
    target.mGxSimi = finder.castView(view, R.id.gx_simi, "field 'mGxSimi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_v1, "field 'mLifoV1' and method 'onViewClicked'");
    // Stored without castView because the field is declared as plain View, so any widget type
    // under this id fits.
    target.mLifoV1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_cardbtn, "field 'mLifoCardbtn' and method 'onViewClicked'");
    target.mLifoCardbtn = finder.castView(view, R.id.lifo_cardbtn, "field 'mLifoCardbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_qifu_chengxian, "field 'mGxQifuChengxian' and method 'onViewClicked'");
    target.mGxQifuChengxian = finder.castView(view, R.id.gx_qifu_chengxian, "field 'mGxQifuChengxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_rl3, "field 'mLifoRl3' and method 'onViewClicked'");
    target.mLifoRl3 = finder.castView(view, R.id.lifo_rl3, "field 'mLifoRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_rl5, "field 'mLifoRl5' and method 'onViewClicked'");
    target.mLifoRl5 = finder.castView(view, R.id.lifo_rl5, "field 'mLifoRl5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id lifo_tv1 fills the field mLifoOpenTv. Field names here follow the fragment and need
    // not match the id. The fragment recolours these two labels when the open or private choice
    // changes.
    target.mLifoOpenTv = finder.castView(finder.findRequiredView(source, R.id.lifo_tv1, "field 'mLifoOpenTv'"), R.id.lifo_tv1, "field 'mLifoOpenTv'");
    target.mLifoPrivateTv = finder.castView(finder.findRequiredView(source, R.id.lifo_tv2, "field 'mLifoPrivateTv'"), R.id.lifo_tv2, "field 'mLifoPrivateTv'");
    // Cast to the app's StrokeTextView, so the layout must use that class under this id. The
    // fragment animates this view after a submit.
    target.mTempleCardnimation = finder.castView(finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'"), R.id.temple_content_animation, "field 'mTempleCardnimation'");
    // The background container is bound last and gets no listener.
    target.mTempleBGLayout = finder.castView(finder.findRequiredView(source, R.id.content_bg, "field 'mTempleBGLayout'"), R.id.content_bg, "field 'mTempleBGLayout'");
  }

  /**
   * Reverses only the field assignments made by bind. The click listeners stay attached to the
   * views and go away with the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    // Each of the 41 fields set in bind is nulled here, in the same order, so the fragment keeps
    // no reference to a released view.
    target.mLifoIv1 = null;
    target.mLifoCardtitle = null;
    target.mLifoRl6 = null;
    target.mLifoIv2 = null;
    target.mLifoCardCityy = null;
    target.mLifoCardCity = null;
    target.mLifoCardCityRelative = null;
    target.mLifoIv3 = null;
    target.mLifoCardNamee = null;
    target.mLifoCardName = null;
    target.mLifoCardRelative = null;
    target.mLifoWordkeyTitle = null;
    target.mLifoWordkey1 = null;
    target.mLifoWordkey2 = null;
    target.mLifoWordkey3 = null;
    target.mLifoWordkey4 = null;
    target.mLifoWordkey5 = null;
    target.mLifoWordkeyll = null;
    target.mLifoWordkey6 = null;
    target.mLifoWordkey7 = null;
    target.mLifoWordkey8 = null;
    target.mLifoWordkey9 = null;
    target.mLifoWordkey10 = null;
    target.mLifoWordkeylll = null;
    target.mLifoCardText1 = null;
    target.mLifoCardTextll = null;
    target.mLifoCardText2 = null;
    target.mLifoOpen = null;
    target.mLifoOpenll = null;
    target.mLifoPrivate = null;
    target.mLifoPrivatell = null;
    target.mGxSimi = null;
    target.mLifoV1 = null;
    target.mLifoCardbtn = null;
    target.mGxQifuChengxian = null;
    target.mLifoRl3 = null;
    target.mLifoRl5 = null;
    target.mLifoOpenTv = null;
    target.mLifoPrivateTv = null;
    target.mTempleCardnimation = null;
    target.mTempleBGLayout = null;
  }
}
