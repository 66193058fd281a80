/*
 * Connects PrizeActivity's layout to its fields and click handler. bind looks up each required
 * view in source and casts it into the matching field. It also puts a debounced listener on six
 * views, and all six forward to onViewClicked, so the activity's switch on view id decides what
 * each tap does. unbind clears the six view fields and leaves the listeners in place.
 */
package britenex.buddha.prize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.prize.view.NineLuckPan;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PrizeActivity$$ViewBinder<T extends PrizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field or method in the error. A layout without a matching id therefore fails at bind
    // time, not at first use.
    view = finder.findRequiredView(source, R.id.prize_layout, "field 'prizeLayout'");
    target.prizeLayout = finder.castView(view, R.id.prize_layout, "field 'prizeLayout'");
    view = finder.findRequiredView(source, R.id.nine_luck, "field 'nineLuck'");
    target.nineLuck = finder.castView(view, R.id.nine_luck, "field 'nineLuck'");
    view = finder.findRequiredView(source, R.id.ticket_number, "field 'ticketNumber'");
    target.ticketNumber = finder.castView(view, R.id.ticket_number, "field 'ticketNumber'");
    view = finder.findRequiredView(source, R.id.rule_layout, "field 'ruleLayout'");
    target.ruleLayout = finder.castView(view, R.id.rule_layout, "field 'ruleLayout'");
    // more_dialog is the only view bound both as a field and as a click target, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.more_dialog, "field 'moreDialog' and method 'onViewClicked'");
    target.moreDialog = finder.castView(view, R.id.more_dialog, "field 'moreDialog'");
    // DebouncingOnClickListener drops a click that follows right after another one, so rapid
    // repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // The remaining five ids are bound only for clicks, and no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.winning_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_raffle_ticket, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the six field references are cleared. The views keep their click listeners, and those
   * listeners still hold target.
   */
  @Override
  public void unbind(T target) {
    target.prizeLayout = null;
    target.nineLuck = null;
    target.ticketNumber = null;
    target.ruleLayout = null;
    target.moreDialog = null;
    target.templeTopCloud = null;
  }
}
