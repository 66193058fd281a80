/*
 * Connects the fragment's annotated view fields to the views in its inflated layout: bind looks up
 * each id in the source view and casts it to the field's type, and unbind clears the same nine
 * fields. Every lookup is required, so a layout missing any of these ids stops binding with an
 * error that names the field.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class NianFoPaimingFragment$$ViewBinder<T extends NianFoPaimingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are used only in error messages. castView takes its target type from
   * the assignment, so a layout view of a different type fails at this point with an error naming
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.gift_user_icon, "field 'giftUserIcon'");
    target.giftUserIcon = finder.castView(view, R.id.gift_user_icon, "field 'giftUserIcon'");
    view = finder.findRequiredView(source, R.id.gx_eventname, "field 'gxEventname'");
    target.gxEventname = finder.castView(view, R.id.gx_eventname, "field 'gxEventname'");
    view = finder.findRequiredView(source, R.id.gx_gift_sex, "field 'gxGiftSex'");
    target.gxGiftSex = finder.castView(view, R.id.gx_gift_sex, "field 'gxGiftSex'");
    view = finder.findRequiredView(source, R.id.gx_site_icon, "field 'gxSiteIcon'");
    target.gxSiteIcon = finder.castView(view, R.id.gx_site_icon, "field 'gxSiteIcon'");
    view = finder.findRequiredView(source, R.id.gx_site, "field 'gxSite'");
    target.gxSite = finder.castView(view, R.id.gx_site, "field 'gxSite'");
    view = finder.findRequiredView(source, R.id.gx_gift_item, "field 'gxGiftItem'");
    target.gxGiftItem = finder.castView(view, R.id.gx_gift_item, "field 'gxGiftItem'");
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
  }

  /**
   * Clears every field set in bind so the fragment keeps no references to a destroyed view
   * hierarchy; the fragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefresh = null;
    target.giftUserIcon = null;
    target.gxEventname = null;
    target.gxGiftSex = null;
    target.gxSiteIcon = null;
    target.gxSite = null;
    target.gxGiftItem = null;
    target.myOrder = null;
  }
}
