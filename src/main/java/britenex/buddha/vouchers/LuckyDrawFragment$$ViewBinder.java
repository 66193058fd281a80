/*
 * Binds the lucky-draw fragment's nine layout views to its fields and routes clicks on the
 * recharge button to its click handler; unbind clears those fields again. For each id, bind calls
 * findRequiredView on the source and then castView to the field's type before assigning the field,
 * so every listed id must exist in the inflated layout.
 */
package britenex.buddha.vouchers;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LuckyDrawFragment$$ViewBinder<T extends britenex.buddha.vouchers.LuckyDrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when the id is absent from the
    // source view.
    view = finder.findRequiredView(source, R.id.wallet_total_tv, "field 'walletTotalTv'");
    target.walletTotalTv = finder.castView(view, R.id.wallet_total_tv, "field 'walletTotalTv'");
    // This description names both the field and onViewClicked because the same view also receives
    // the click listener set just below.
    view = finder.findRequiredView(source, R.id.wallet_recharge_btn, "field 'walletRechargeBtn' and method 'onViewClicked'");
    target.walletRechargeBtn = finder.castView(view, R.id.wallet_recharge_btn, "field 'walletRechargeBtn'");
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.give_number, "field 'giveNumber'");
    target.giveNumber = finder.castView(view, R.id.give_number, "field 'giveNumber'");
    view = finder.findRequiredView(source, R.id.give_detail, "field 'giveDetail'");
    target.giveDetail = finder.castView(view, R.id.give_detail, "field 'giveDetail'");
    view = finder.findRequiredView(source, R.id.right_into, "field 'rightInto'");
    target.rightInto = finder.castView(view, R.id.right_into, "field 'rightInto'");
    view = finder.findRequiredView(source, R.id.music_layout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.music_layout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same nine fields that bind set, so the fragment keeps no view references after
    // teardown; any later callback that reads these fields sees null.
    target.walletTotalTv = null;
    target.walletRechargeBtn = null;
    target.giveNumber = null;
    target.giveDetail = null;
    target.rightInto = null;
    target.musicLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
