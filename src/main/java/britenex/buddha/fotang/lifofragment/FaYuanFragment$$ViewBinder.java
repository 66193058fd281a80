/*
 * Connects the fragment's layout to its fields and later clears them again. bind runs once per
 * inflated view: for each field it looks up the view by resource id through the finder, then casts
 * it to the field's declared type. unbind sets every one of those fields back to null.
 * FaYuanFragment calls bind right after inflating its layout in onCreateView and unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * T is bounded by FaYuanFragment so the fields can be assigned directly, which requires every
 * bound field on the fragment to stay non-private and keep its exact name.
 */
public class FaYuanFragment$$ViewBinder<T extends britenex.buddha.fotang.lifofragment.FaYuanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up all 34 views in the same order the fields are declared here; the first missing or
   * wrongly typed view stops binding with an error naming the field, and fields after it stay
   * unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds the raw View between the find step and the cast into
    // the field.
    View view;
    // The third argument is only the description used in the error when the id is absent from the
    // layout; it must name the field being set so the error points at the right member.
    view = finder.findRequiredView(source, R.id.lifo_cardtitle, "field 'mLifoCardtitle'");
    target.mLifoCardtitle = finder.castView(view, R.id.lifo_cardtitle, "field 'mLifoCardtitle'");
    view = finder.findRequiredView(source, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    target.mLifoCardCityy = finder.castView(view, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    view = finder.findRequiredView(source, R.id.lifo_card_city, "field 'mLifoCardCity'");
    target.mLifoCardCity = finder.castView(view, R.id.lifo_card_city, "field 'mLifoCardCity'");
    view = finder.findRequiredView(source, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    target.mLifoCardCityRelative = finder.castView(view, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    view = finder.findRequiredView(source, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    target.mLifoCardNamee = finder.castView(view, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    view = finder.findRequiredView(source, R.id.lifo_card_name, "field 'mLifoCardName'");
    target.mLifoCardName = finder.castView(view, R.id.lifo_card_name, "field 'mLifoCardName'");
    view = finder.findRequiredView(source, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    target.mLifoCardRelative = finder.castView(view, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle'");
    target.mLifoWordkeyTitle = finder.castView(view, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey1, "field 'mLifoWordkey1'");
    target.mLifoWordkey1 = finder.castView(view, R.id.lifo_wordkey1, "field 'mLifoWordkey1'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey2, "field 'mLifoWordkey2'");
    target.mLifoWordkey2 = finder.castView(view, R.id.lifo_wordkey2, "field 'mLifoWordkey2'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey3, "field 'mLifoWordkey3'");
    target.mLifoWordkey3 = finder.castView(view, R.id.lifo_wordkey3, "field 'mLifoWordkey3'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey4, "field 'mLifoWordkey4'");
    target.mLifoWordkey4 = finder.castView(view, R.id.lifo_wordkey4, "field 'mLifoWordkey4'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey5, "field 'mLifoWordkey5'");
    target.mLifoWordkey5 = finder.castView(view, R.id.lifo_wordkey5, "field 'mLifoWordkey5'");
    view = finder.findRequiredView(source, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll'");
    target.mLifoWordkeyll = finder.castView(view, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey6, "field 'mLifoWordkey6'");
    target.mLifoWordkey6 = finder.castView(view, R.id.lifo_wordkey6, "field 'mLifoWordkey6'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey7, "field 'mLifoWordkey7'");
    target.mLifoWordkey7 = finder.castView(view, R.id.lifo_wordkey7, "field 'mLifoWordkey7'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey8, "field 'mLifoWordkey8'");
    target.mLifoWordkey8 = finder.castView(view, R.id.lifo_wordkey8, "field 'mLifoWordkey8'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey9, "field 'mLifoWordkey9'");
    target.mLifoWordkey9 = finder.castView(view, R.id.lifo_wordkey9, "field 'mLifoWordkey9'");
    view = finder.findRequiredView(source, R.id.lifo_wordkey10, "field 'mLifoWordkey10'");
    target.mLifoWordkey10 = finder.castView(view, R.id.lifo_wordkey10, "field 'mLifoWordkey10'");
    view = finder.findRequiredView(source, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll'");
    target.mLifoWordkeylll = finder.castView(view, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll'");
    view = finder.findRequiredView(source, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    target.mLifoCardText1 = finder.castView(view, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    view = finder.findRequiredView(source, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    target.mLifoCardTextll = finder.castView(view, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    view = finder.findRequiredView(source, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    target.mLifoCardText2 = finder.castView(view, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    view = finder.findRequiredView(source, R.id.lifo_open, "field 'mLifoOpen'");
    target.mLifoOpen = finder.castView(view, R.id.lifo_open, "field 'mLifoOpen'");
    view = finder.findRequiredView(source, R.id.lifo_openll, "field 'mLifoOpenll'");
    target.mLifoOpenll = finder.castView(view, R.id.lifo_openll, "field 'mLifoOpenll'");
    view = finder.findRequiredView(source, R.id.lifo_private, "field 'mLifoPrivate'");
    target.mLifoPrivate = finder.castView(view, R.id.lifo_private, "field 'mLifoPrivate'");
    view = finder.findRequiredView(source, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    target.mLifoPrivatell = finder.castView(view, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    view = finder.findRequiredView(source, R.id.lifo_rl3, "field 'mLifoRl3'");
    target.mLifoRl3 = finder.castView(view, R.id.lifo_rl3, "field 'mLifoRl3'");
    view = finder.findRequiredView(source, R.id.lifo_cardbtn, "field 'mLifoCardbtn'");
    target.mLifoCardbtn = finder.castView(view, R.id.lifo_cardbtn, "field 'mLifoCardbtn'");
    // Here the resource id and the field name differ, so renaming either the layout id or the
    // field must keep this pair and the matching @Bind annotation in step.
    view = finder.findRequiredView(source, R.id.gx_qifu_chengxian, "field 'mLifoCommitBtn'");
    target.mLifoCommitBtn = finder.castView(view, R.id.gx_qifu_chengxian, "field 'mLifoCommitBtn'");
    // The two text labels for the open and private choices come from ids lifo_tv1 and lifo_tv2,
    // not from ids shaped like their field names.
    view = finder.findRequiredView(source, R.id.lifo_tv1, "field 'mLifoOpenTv'");
    target.mLifoOpenTv = finder.castView(view, R.id.lifo_tv1, "field 'mLifoOpenTv'");
    view = finder.findRequiredView(source, R.id.lifo_tv2, "field 'mLifoPrivateTv'");
    target.mLifoPrivateTv = finder.castView(view, R.id.lifo_tv2, "field 'mLifoPrivateTv'");
    // castView turns the found view into the field's type, so this id must refer to a
    // StrokeTextView in the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    target.mTempleCardnimation = finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    view = finder.findRequiredView(source, R.id.content_bg, "field 'mTempleBGLayout'");
    target.mTempleBGLayout = finder.castView(view, R.id.content_bg, "field 'mTempleBGLayout'");
  }

  /**
   * Drops every view reference taken in bind, so the fragment holds no views once its view
   * hierarchy is destroyed; any use of these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    // One line per field bound above; a field added to bind needs its matching null here.
    target.mLifoCardtitle = null;
    target.mLifoCardCityy = null;
    target.mLifoCardCity = null;
    target.mLifoCardCityRelative = null;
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
    target.mLifoRl3 = null;
    target.mLifoCardbtn = null;
    target.mLifoCommitBtn = null;
    target.mLifoOpenTv = null;
    target.mLifoPrivateTv = null;
    target.mTempleCardnimation = null;
    target.mTempleBGLayout = null;
  }
}
