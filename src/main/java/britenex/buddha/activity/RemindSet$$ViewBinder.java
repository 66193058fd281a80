/*
 * Binds the RemindSet screen's views into the activity's fields and routes clicks to its onClick
 * handler. bind looks up each id in the given source, casts the view to the field's type and
 * stores it. Nine of the views also get a debouncing listener that passes the clicked view to
 * target.onClick, which then branches on the view id. unbind clears the same eighteen fields.
 * ButterKnife.bind(this) in RemindSet.onCreate leads to bind, and ButterKnife.unbind(this) in
 * onDestroy leads to unbind.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RemindSet$$ViewBinder<T extends RemindSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each step overwrites it, so each listener is
    // attached to the view that was just found.
    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // missing from the layout, so removing any of these ids from the layout makes binding of the
    // whole screen fail.
    view = finder.findRequiredView(source, R.id.medition_female_bg, "field 'mBgFemale' and method 'onClick'");
    target.mBgFemale = finder.castView(view, R.id.medition_female_bg, "field 'mBgFemale'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // resets it after the current click, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medition_male_bg, "field 'mBgMale' and method 'onClick'");
    target.mBgMale = finder.castView(view, R.id.medition_male_bg, "field 'mBgMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_text, "field 'remindSetText' and method 'onClick'");
    target.remindSetText = finder.castView(view, R.id.remind_set_text, "field 'remindSetText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_ll_set, "field 'll_time_set' and method 'onClick'");
    target.ll_time_set = finder.castView(view, R.id.remind_ll_set, "field 'll_time_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_switch, "field 'remindSetSwitch' and method 'onClick'");
    target.remindSetSwitch = finder.castView(view, R.id.remind_set_switch, "field 'remindSetSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views only get their fields and no listener is set, so clicks on them never
    // reach onClick.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.pranayama_set_switch, "field 'pranayamaSetSwitch'");
    target.pranayamaSetSwitch = finder.castView(view, R.id.pranayama_set_switch, "field 'pranayamaSetSwitch'");
    // pranayamaLayout is the clickable row, while the pranayamaSetSwitch bound just above gets no
    // listener and only shows the state.
    view = finder.findRequiredView(source, R.id.pranayama_layout, "field 'pranayamaLayout' and method 'onClick'");
    target.pranayamaLayout = finder.castView(view, R.id.pranayama_layout, "field 'pranayamaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_save, "field 'remindSetSave' and method 'onClick'");
    target.remindSetSave = finder.castView(view, R.id.remind_set_save, "field 'remindSetSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, in the same order, so the activity stops holding its views. The
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBgFemale = null;
    target.mBgMale = null;
    target.remindSetText = null;
    target.ll_time_set = null;
    target.remindSetSwitch = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.recyclerView = null;
    target.titleName1 = null;
    target.countdown = null;
    target.appTitleLayout = null;
    target.pranayamaSetSwitch = null;
    target.pranayamaLayout = null;
    target.remindSetSave = null;
  }
}
