/*
 * Connects QiFuFragment's view fields and click handling to an inflated layout, and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. Five of those views also get a listener that forwards
 * to the target's onViewClicked. unbind sets every field that bind assigned back to null. The two
 * calls come in pairs: QiFuFragment binds in onCreateView and unbinds in onDestroyView.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Writes the target's fields directly, so those fields in QiFuFragment must stay non-private and
 * this class must stay in the same package. T may be QiFuFragment or a subclass of it.
 */
public class QiFuFragment$$ViewBinder<T extends QiFuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, before any field is read. Every lookup is required. If an id is
   * missing from the layout, or its view cannot be cast to the field's type, the finder fails with
   * the quoted description. That message names the field and, where one applies, the click method,
   * so it points at the broken binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view between lookup and listener setup for the five clickable ids. The same
    // instance is then both stored in the field and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.gongxiu_close, "field 'mGongxiuClose' and method 'onViewClicked'");
    target.mGongxiuClose = finder.castView(view, R.id.gongxiu_close, "field 'mGongxiuClose'");
    // The debouncing listener ignores extra clicks posted in the same frame, so a quick double tap
    // reaches onViewClicked once. The handler tells the five views apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a listener use a single nested call. The id passed to castView repeats the
    // lookup id, so a failed cast reports the same view.
    target.mLifoBuddha = finder.castView(finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mLifoBuddha'"), R.id.fo_tang_foxiang, "field 'mLifoBuddha'");
    target.mLifoWater = finder.castView(finder.findRequiredView(source, R.id.lifo_water, "field 'mLifoWater'"), R.id.lifo_water, "field 'mLifoWater'");
    target.mLifoXiang = finder.castView(finder.findRequiredView(source, R.id.lifo_xiang, "field 'mLifoXiang'"), R.id.lifo_xiang, "field 'mLifoXiang'");
    target.mLifoFlowerleft = finder.castView(finder.findRequiredView(source, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'"), R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
    target.mLifoFlowerright = finder.castView(finder.findRequiredView(source, R.id.lifo_flowerright, "field 'mLifoFlowerright'"), R.id.lifo_flowerright, "field 'mLifoFlowerright'");
    target.mLifoLightleft = finder.castView(finder.findRequiredView(source, R.id.lifo_lightleft, "field 'mLifoLightleft'"), R.id.lifo_lightleft, "field 'mLifoLightleft'");
    target.mLifoLightright = finder.castView(finder.findRequiredView(source, R.id.lifo_lightright, "field 'mLifoLightright'"), R.id.lifo_lightright, "field 'mLifoLightright'");
    target.mLifoFruitleft = finder.castView(finder.findRequiredView(source, R.id.lifo_fruitleft, "field 'mLifoFruitleft'"), R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
    target.mLifoFruitright = finder.castView(finder.findRequiredView(source, R.id.lifo_fruitright, "field 'mLifoFruitright'"), R.id.lifo_fruitright, "field 'mLifoFruitright'");
    target.mLifoXianganimation = finder.castView(finder.findRequiredView(source, R.id.lifo_xianganimation, "field 'mLifoXianganimation'"), R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
    target.mLifoLightleftanimation = finder.castView(finder.findRequiredView(source, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'"), R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
    target.mLifoLightrightanimation = finder.castView(finder.findRequiredView(source, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'"), R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
    target.mLifoRl1 = finder.castView(finder.findRequiredView(source, R.id.lifo_rl1, "field 'mLifoRl1'"), R.id.lifo_rl1, "field 'mLifoRl1'");
    target.mLifoIv2 = finder.castView(finder.findRequiredView(source, R.id.lifo_iv2, "field 'mLifoIv2'"), R.id.lifo_iv2, "field 'mLifoIv2'");
    // The field ending in a double y and the one without it are separate views with separate ids.
    // castView returns whatever type the field declares: TextView here and EditText on the next
    // line.
    target.mLifoCardCityy = finder.castView(finder.findRequiredView(source, R.id.lifo_card_cityy, "field 'mLifoCardCityy'"), R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    target.mLifoCardCity = finder.castView(finder.findRequiredView(source, R.id.lifo_card_city, "field 'mLifoCardCity'"), R.id.lifo_card_city, "field 'mLifoCardCity'");
    target.mLifoCardCityRelative = finder.castView(finder.findRequiredView(source, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'"), R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    target.mLifoIv3 = finder.castView(finder.findRequiredView(source, R.id.lifo_iv3, "field 'mLifoIv3'"), R.id.lifo_iv3, "field 'mLifoIv3'");
    target.mLifoCardNamee = finder.castView(finder.findRequiredView(source, R.id.lifo_card_namee, "field 'mLifoCardNamee'"), R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    target.mLifoCardName = finder.castView(finder.findRequiredView(source, R.id.lifo_card_name, "field 'mLifoCardName'"), R.id.lifo_card_name, "field 'mLifoCardName'");
    target.mLifoCardRelative = finder.castView(finder.findRequiredView(source, R.id.lifo_card_relative, "field 'mLifoCardRelative'"), R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    target.mLifoCardText1 = finder.castView(finder.findRequiredView(source, R.id.lifo_card_text1, "field 'mLifoCardText1'"), R.id.lifo_card_text1, "field 'mLifoCardText1'");
    target.mLifoCardTextll = finder.castView(finder.findRequiredView(source, R.id.lifo_card_textll, "field 'mLifoCardTextll'"), R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    // The fixed-phrase view gets its own click forwarding. onViewClicked uses it to copy the
    // phrase into the own-text field when that field is empty.
    view = finder.findRequiredView(source, R.id.lifo_card_text2, "field 'mLifoCardText2' and method 'onViewClicked'");
    target.mLifoCardText2 = finder.castView(view, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLifoOpen = finder.castView(finder.findRequiredView(source, R.id.lifo_open, "field 'mLifoOpen'"), R.id.lifo_open, "field 'mLifoOpen'");
    target.mLifoOpenTv = finder.castView(finder.findRequiredView(source, R.id.lifo_open_tv, "field 'mLifoOpenTv'"), R.id.lifo_open_tv, "field 'mLifoOpenTv'");
    // The listener sits on the row container lifo_openll rather than on mLifoOpen or mLifoOpenTv.
    view = finder.findRequiredView(source, R.id.lifo_openll, "field 'mLifoOpenll' and method 'onViewClicked'");
    target.mLifoOpenll = finder.castView(view, R.id.lifo_openll, "field 'mLifoOpenll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLifoPrivate = finder.castView(finder.findRequiredView(source, R.id.lifo_private, "field 'mLifoPrivate'"), R.id.lifo_private, "field 'mLifoPrivate'");
    target.mLifoPrivateTv = finder.castView(finder.findRequiredView(source, R.id.lifo_private_tv, "field 'mLifoPrivateTv'"), R.id.lifo_private_tv, "field 'mLifoPrivateTv'");
    // Mirror of the open row: clicks on the private row container go to onViewClicked, which calls
    // selectPrivate.
    view = finder.findRequiredView(source, R.id.lifo_privatell, "field 'mLifoPrivatell' and method 'onViewClicked'");
    target.mLifoPrivatell = finder.castView(view, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGxSimi = finder.castView(finder.findRequiredView(source, R.id.gx_simi, "field 'mGxSimi'"), R.id.gx_simi, "field 'mGxSimi'");
    // The submit control's click reaches submitBless through onViewClicked.
    view = finder.findRequiredView(source, R.id.qifu_sure, "field 'mQifuSure' and method 'onViewClicked'");
    target.mQifuSure = finder.castView(view, R.id.qifu_sure, "field 'mQifuSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mQifuRl is the view that playExitAnimation scales, moves and fades before the activity
    // closes.
    target.mQifuRl = finder.castView(finder.findRequiredView(source, R.id.qifu_rl, "field 'mQifuRl'"), R.id.qifu_rl, "field 'mQifuRl'");
  }

  /**
   * Drops the references so the fragment no longer holds the destroyed view hierarchy. The click
   * listeners set in bind are not removed here. After this call every bound field is null, so
   * nothing may read them until the next bind.
   */
  @Override public void unbind(T target) {
    target.mGongxiuClose = null;
    target.mLifoBuddha = null;
    target.mLifoWater = null;
    target.mLifoXiang = null;
    target.mLifoFlowerleft = null;
    target.mLifoFlowerright = null;
    target.mLifoLightleft = null;
    target.mLifoLightright = null;
    target.mLifoFruitleft = null;
    target.mLifoFruitright = null;
    target.mLifoXianganimation = null;
    target.mLifoLightleftanimation = null;
    target.mLifoLightrightanimation = null;
    target.mLifoRl1 = null;
    target.mLifoIv2 = null;
    target.mLifoCardCityy = null;
    target.mLifoCardCity = null;
    target.mLifoCardCityRelative = null;
    target.mLifoIv3 = null;
    target.mLifoCardNamee = null;
    target.mLifoCardName = null;
    target.mLifoCardRelative = null;
    target.mLifoCardText1 = null;
    target.mLifoCardTextll = null;
    target.mLifoCardText2 = null;
    target.mLifoOpen = null;
    target.mLifoOpenTv = null;
    target.mLifoOpenll = null;
    target.mLifoPrivate = null;
    target.mLifoPrivateTv = null;
    target.mLifoPrivatell = null;
    target.mGxSimi = null;
    target.mQifuSure = null;
    target.mQifuRl = null;
  }
}
