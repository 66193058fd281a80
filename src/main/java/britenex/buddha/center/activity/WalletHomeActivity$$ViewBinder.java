/*
 * Binds the wallet screen's views into a WalletHomeActivity target for ButterKnife: bind looks up
 * each view by id in source, casts it into the matching field and attaches click listeners to
 * three of them, and unbind sets the same eight fields back to null. bind must run before the
 * target uses those fields, and the target's null checks on mWalletRechargeBtn and the other views
 * depend on unbind clearing them.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WalletHomeActivity$$ViewBinder<T extends WalletHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.wallet_total_tv, "field 'mWalletTotalTv'");
    target.mWalletTotalTv = finder.castView(view, R.id.wallet_total_tv, "field 'mWalletTotalTv'");
    view = finder.findRequiredView(source, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn' and method 'onViewClicked'");
    target.mWalletRechargeBtn = finder.castView(view, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn'");
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap on recharge opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout'");
    target.mMusicLayout = finder.castView(view, R.id.music_layout, "field 'mMusicLayout'");
    view = finder.findRequiredView(source, R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'");
    target.mRechargeRecyclerview = finder.castView(view, R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'");
    view = finder.findRequiredView(source, R.id.recharge_empty_view, "field 'mEmptyTipView'");
    target.mEmptyTipView = finder.castView(view, R.id.recharge_empty_view, "field 'mEmptyTipView'");
    view = finder.findRequiredView(source, R.id.give_number, "field 'giveNumber'");
    target.giveNumber = finder.castView(view, R.id.give_number, "field 'giveNumber'");
    view = finder.findRequiredView(source, R.id.give_detail, "field 'giveDetail' and method 'onViewClicked'");
    target.giveDetail = finder.castView(view, R.id.give_detail, "field 'giveDetail'");
    // All three listeners call the same onViewClicked, which picks the action by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_into, "field 'rightInto' and method 'onViewClicked'");
    target.rightInto = finder.castView(view, R.id.right_into, "field 'rightInto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mWalletTotalTv = null;
    target.mWalletRechargeBtn = null;
    target.mMusicLayout = null;
    target.mRechargeRecyclerview = null;
    target.mEmptyTipView = null;
    target.giveNumber = null;
    target.giveDetail = null;
    target.rightInto = null;
  }
}
