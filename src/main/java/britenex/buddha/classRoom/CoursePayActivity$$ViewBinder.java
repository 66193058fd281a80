/*
 * Binds the views of CoursePayActivity's layout onto the activity's fields and wires up its
 * clicks. bind looks up each id in source through finder, casts the view to the field's type and
 * stores it in target. The back icon, the title text and the submit button also get a debounced
 * listener that forwards to target.onViewClicked. unbind clears every field that bind set, so the
 * activity drops its references to the views. bind must run after the layout is set, because every
 * lookup is required.
 */
package britenex.buddha.classRoom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is generic over T, so the same class serves CoursePayActivity and any subclass of it.
 * ButterKnife.bind finds it by the activity's class name plus the $$ViewBinder suffix.
 */
public class CoursePayActivity$$ViewBinder<T extends CoursePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view goes into a local first, so the listener is attached to the same object that is
    // stored in the field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it needs no cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.imgBg = finder.castView(finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'"), R.id.img_bg, "field 'imgBg'");
    target.count = finder.castView(finder.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.studyCount = finder.castView(finder.findRequiredView(source, R.id.study_count, "field 'studyCount'"), R.id.study_count, "field 'studyCount'");
    target.discountPrice = finder.castView(finder.findRequiredView(source, R.id.discount_price, "field 'discountPrice'"), R.id.discount_price, "field 'discountPrice'");
    // A tap on submit reaches onViewClicked, which starts an order request. The debounce keeps a
    // quick double tap from sending two requests.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.discountPriceLayout = finder.castView(finder.findRequiredView(source, R.id.discount_price_layout, "field 'discountPriceLayout'"), R.id.discount_price_layout, "field 'discountPriceLayout'");
    target.mPrice = finder.castView(finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.payMoney = finder.castView(finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'"), R.id.pay_money, "field 'payMoney'");
    target.memberPrice = finder.castView(finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'"), R.id.member_price, "field 'memberPrice'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null releases the activity's references to its views. Code that
    // touches these fields after unbind will find null.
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
    target.imgBg = null;
    target.count = null;
    target.title = null;
    target.studyCount = null;
    target.discountPrice = null;
    target.submit = null;
    target.discountPriceLayout = null;
    target.mPrice = null;
    target.payMoney = null;
    target.memberPrice = null;
    }
  }
