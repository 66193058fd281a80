/*
 * Wires the reminder settings screen's views into a BuddhaFestivalRemindSet instance. bind looks
 * up each id in the source through ButterKnife's Finder, casts the view to the target field's type
 * and stores it. For six of the views it also installs a click listener that forwards to the
 * target's single onClick method. unbind reverses the field assignments, so bind must run before
 * the activity touches these fields, and after unbind they are null again.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BuddhaFestivalRemindSet$$ViewBinder<T extends BuddhaFestivalRemindSet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so the listener is attached to the same view that was
    // just stored in the field.
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the layout, so every bound id must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.iv_buddha_festival_remind, "field 'ivBuddhaFestivalRemind' and method 'onClick'");
    target.ivBuddhaFestivalRemind = finder.castView(view, R.id.iv_buddha_festival_remind, "field 'ivBuddhaFestivalRemind'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap on a toggle reaches onClick once and does not flip it straight back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method; onClick tells the views apart by their id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feast_day_remind, "field 'ivFeastDayRemind' and method 'onClick'");
    target.ivFeastDayRemind = finder.castView(view, R.id.iv_feast_day_remind, "field 'ivFeastDayRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.everyday_lifo_buddha_remind, "field 'everydayLifoBuddhaRemind' and method 'onClick'");
    target.everydayLifoBuddhaRemind = finder.castView(view, R.id.everyday_lifo_buddha_remind, "field 'everydayLifoBuddhaRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // remind_set_text gets no listener; only its enclosing row remind_ll_set reacts to taps.
    view = finder.findRequiredView(source, R.id.remind_set_text, "field 'remindSetText'");
    target.remindSetText = finder.castView(view, R.id.remind_set_text, "field 'remindSetText'");
    view = finder.findRequiredView(source, R.id.remind_ll_set, "field 'remindLlSet' and method 'onClick'");
    target.remindLlSet = finder.castView(view, R.id.remind_ll_set, "field 'remindLlSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // title_view is stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the view tree; the listeners set in
    // bind remain on the views themselves.
    target.ivBuddhaFestivalRemind = null;
    target.ivFeastDayRemind = null;
    target.everydayLifoBuddhaRemind = null;
    target.remindSetText = null;
    target.remindLlSet = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
