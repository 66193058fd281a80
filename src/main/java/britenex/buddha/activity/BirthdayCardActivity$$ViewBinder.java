/*
 * Wires the activity's views into its fields and routes five of them to one click handler. bind
 * looks up each id in the source with findRequiredView, which throws when the id is absent. It
 * then casts the result to the field's type and stores it on the target. So bind must run after
 * the layout is set, and every id here must exist in whichever layout the activity inflated. The
 * back arrow, title text, both save buttons and the wish button also get debounced listeners that
 * all call onViewClicked, which tells them apart by id. unbind clears the same twenty fields.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder fill the activity or any subclass, since it only touches
 * fields declared on the activity.
 */
public class BirthdayCardActivity$$ViewBinder<T extends britenex.buddha.activity.BirthdayCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so the listener is
    // attached to the same instance that was stored.
    View view;
    // The description string names the field and method, and ButterKnife puts it in the exception
    // message when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so no cast is needed.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.birthdayTime = finder.castView(finder.findRequiredView(source, R.id.birthday_time, "field 'birthdayTime'"), R.id.birthday_time, "field 'birthdayTime'");
    target.birthdayContent = finder.castView(finder.findRequiredView(source, R.id.birthday_content, "field 'birthdayContent'"), R.id.birthday_content, "field 'birthdayContent'");
    target.birthdayContent1 = finder.castView(finder.findRequiredView(source, R.id.birthday_content1, "field 'birthdayContent1'"), R.id.birthday_content1, "field 'birthdayContent1'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.save_card, "field 'saveCard' and method 'onViewClicked'");
    target.saveCard = finder.castView(view, R.id.save_card, "field 'saveCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.qifu_wish, "field 'qifuWish' and method 'onViewClicked'");
    target.qifuWish = finder.castView(view, R.id.qifu_wish, "field 'qifuWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.save_card1, "field 'saveCard1' and method 'onViewClicked'");
    target.saveCard1 = finder.castView(view, R.id.save_card1, "field 'saveCard1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layout1 = finder.castView(finder.findRequiredView(source, R.id.layout1, "field 'layout1'"), R.id.layout1, "field 'layout1'");
    target.layout2 = finder.castView(finder.findRequiredView(source, R.id.layout2, "field 'layout2'"), R.id.layout2, "field 'layout2'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views and still
    // refer to the target.
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.userName = null;
    target.birthdayTime = null;
    target.birthdayContent = null;
    target.birthdayContent1 = null;
    target.layout = null;
    target.saveCard = null;
    target.qifuWish = null;
    target.saveCard1 = null;
    target.layout1 = null;
    target.layout2 = null;
  }
}
