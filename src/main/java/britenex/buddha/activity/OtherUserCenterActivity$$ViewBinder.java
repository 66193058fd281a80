/*
 * Wires the activity's layout to its fields and its click handling. bind looks up each required
 * view by id under the given source, casts it to the field's declared widget type and stores it on
 * the target. For the clickable ids, bind also attaches a listener that forwards every click to
 * the target's single onViewClicked. unbind sets each of those fields back to null. bind must run
 * after the layout has been inflated, and the activity can rely on the fields being non-null only
 * between bind and unbind.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.SQYScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T so the same binder also accepts subclasses of OtherUserCenterActivity. It writes
 * the activity's fields directly, so every bound field must be at least package-visible, which is
 * why this class sits in the same package.
 */
public class OtherUserCenterActivity$$ViewBinder<T extends OtherUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds through a fixed sequence of id lookups. The first id missing from the layout throws,
   * which stops binding and leaves every later field unset. The finder decides how source is
   * searched; for an activity, the source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for views that need both a field assignment and a click listener, so one
    // lookup serves both steps.
    View view;
    // findRequiredView throws when the id is absent from the layout. The description text names
    // both the field and the handler, so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that arrives while a previous click from any such
    // listener is still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is what the debouncing wrapper calls once it accepts a click; p0 is the clicked
      // view, whose id onViewClicked switches on.
      @Override
      public void doClick(View p0) {
        // Each anonymous listener captures target, so the activity stays reachable from this view
        // while the listener is attached. Every clickable id funnels into the same handler, which
        // tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The title text is clickable too; onViewClicked handles it exactly like the back arrow and
    // finishes the screen.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title icon 1 is the chat shortcut. The activity shows or hides it from the follow status and
    // from updateFollowButtons.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title icon 2 opens the bottom dialog with share, invite and report actions.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gets a listener even though initView hides it; if it is ever shown, a click opens the report
    // screen for the viewed user.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View needs no cast because findRequiredView already returns View. The activity shows
    // or hides this strip from the scroll direction.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The custom scroll view type is checked by castView; initEvent later registers its scroll
    // callback on this field.
    target.mOtherScrollview = (SQYScrollView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_scrollview, "field 'mOtherScrollview'"), R.id.other_user_center_scrollview, "field 'mOtherScrollview'");
    target.mAsterAuthentication = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_authentication, "field 'mAsterAuthentication'"), R.id.other_user_center_authentication, "field 'mAsterAuthentication'");
    target.mOtherUserCenterPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'"), R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'");
    target.mOtherUserCenterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_name, "field 'mOtherUserCenterName'"), R.id.other_user_center_name, "field 'mOtherUserCenterName'");
    // Bound as a plain View because the activity only sets its background resource from the user's
    // sex.
    target.mOtherUserCenterSex = (View) finder.findRequiredView(source, R.id.other_user_center_sex, "field 'mOtherUserCenterSex'");
    target.mOtherUserCenterCityIco = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'"), R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'");
    target.mOtherUserCenterCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_city, "field 'mOtherUserCenterCity'"), R.id.other_user_center_city, "field 'mOtherUserCenterCity'");
    target.mOtherUserCenterAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_age, "field 'mOtherUserCenterAge'"), R.id.other_user_center_age, "field 'mOtherUserCenterAge'");
    target.mOtherUserCenterSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_sign, "field 'mOtherUserCenterSign'"), R.id.other_user_center_sign, "field 'mOtherUserCenterSign'");
    // The counter labels from here through the bless count receive numbers converted to text after
    // each profile load.
    target.mOtherUserCenterFocusCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'"), R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'");
    target.mOtherUserCenterFansCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'"), R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'");
    target.mOtherDynamicCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'"), R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'");
    // This merit label and the gongde count on the next binding are both filled with the same
    // merit value.
    target.mUserMeritCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritCountTv'"), R.id.tv_user_merit_value, "field 'mUserMeritCountTv'");
    target.mOtherUserCenterGongdeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'"), R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'");
    target.mOtherUserCenterBless = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_bless, "field 'mOtherUserCenterBless'"), R.id.other_user_center_bless, "field 'mOtherUserCenterBless'");
    // The first of four image and title pairs that showMeditations fills in order, one pair per
    // entry, for up to four entries.
    target.mOtherUserCenterGximg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'"), R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'");
    target.mOtherUserCenterGxtext1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'"), R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'");
    target.mOtherUserCenterGximg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'"), R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'");
    target.mOtherUserCenterGxtext2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'"), R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'");
    target.mOtherUserCenterGximg3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'"), R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'");
    target.mOtherUserCenterGxtext3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'"), R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'");
    target.mOtherUserCenterGximg4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'"), R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'");
    target.mOtherUserCenterGxtext4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'"), R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'");
    // Only the section container gets a listener; the slot images and labels inside it have none
    // of their own.
    view = finder.findRequiredView(source, R.id.other_user_center_gx, "field 'mOtherUserCenterGx' and method 'onViewClicked'");
    target.mOtherUserCenterGx = (LinearLayout) finder.castView(view, R.id.other_user_center_gx, "field 'mOtherUserCenterGx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Group slots, filled by showGroups with the same one-to-four rule as the meditation slots.
    target.mOtherUserCenterQzimg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'"), R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'");
    target.mOtherUserCenterQztext1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'"), R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'");
    target.mOtherUserCenterQzimg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'"), R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'");
    target.mOtherUserCenterQztext2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'"), R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'");
    target.mOtherUserCenterQzimg3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'"), R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'");
    target.mOtherUserCenterQztext3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'"), R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'");
    target.mOtherUserCenterQzimg4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'"), R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'");
    target.mOtherUserCenterQztext4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'"), R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_qz, "field 'mOtherUserCenterQz' and method 'onViewClicked'");
    // Group section container; like the other sections, one listener covers the whole block.
    target.mOtherUserCenterQz = (LinearLayout) finder.castView(view, R.id.other_user_center_qz, "field 'mOtherUserCenterQz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Course slots are text only, with no image; showLessons writes lesson names into them.
    target.mOtherUserCenterGktext1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'"), R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'");
    target.mOtherUserCenterGktext2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'"), R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'");
    target.mOtherUserCenterGktext3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'"), R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'");
    target.mOtherUserCenterGktext4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'"), R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_gk, "field 'mOtherUserCenterGk' and method 'onViewClicked'");
    target.mOtherUserCenterGk = (LinearLayout) finder.castView(view, R.id.other_user_center_gk, "field 'mOtherUserCenterGk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This section has one image and four labels, bound alongside the clickable container after
    // them.
    target.mOtherUserCenterTzimg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'"), R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'");
    target.mOtherUserCenterTztext1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'"), R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'");
    target.mOtherUserCenterTztext2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'"), R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'");
    target.mOtherUserCenterTztext3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'"), R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'");
    target.mOtherUserCenterTztext4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'"), R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_tz, "field 'mOtherUserCenterTz' and method 'onViewClicked'");
    target.mOtherUserCenterTz = (LinearLayout) finder.castView(view, R.id.other_user_center_tz, "field 'mOtherUserCenterTz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow button. Its image reflects the follow status; a click follows directly or, after
    // a confirmation dialog, unfollows.
    view = finder.findRequiredView(source, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus' and method 'onViewClicked'");
    target.mOtherUserCenterFocus = (ImageView) finder.castView(view, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOtherUserCenterGift = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gift, "field 'mOtherUserCenterGift'"), R.id.other_user_center_gift, "field 'mOtherUserCenterGift'");
    // Placeholder labels that are shown when a preview section has no entries. The activity
    // toggles the first three, one per meditation, group and lesson section.
    target.mOtherUserCenterGxno1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'"), R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'");
    target.mOtherUserCenterGxno2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'"), R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'");
    target.mOtherUserCenterGxno3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'"), R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'");
    target.mOtherUserCenterGxno4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'"), R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'");
    // The following and fans rows both open the follow list screen, told apart by a user_type
    // extra of 0 or 1.
    view = finder.findRequiredView(source, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl' and method 'onViewClicked'");
    target.mOtherUserCenterFocusLl = (LinearLayout) finder.castView(view, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl' and method 'onViewClicked'");
    target.mOtherUserCenterFansLl = (LinearLayout) finder.castView(view, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This header entry and the bottom block on the next binding both open the same dynamics
    // screen for the viewed user.
    view = finder.findRequiredView(source, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL' and method 'onViewClicked'");
    target.mOtherUserDynamicL = (LinearLayout) finder.castView(view, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout' and method 'onViewClicked'");
    target.mBotDynamicLayout = (LinearLayout) finder.castView(view, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Recycler for the user's dynamics; the activity attaches a fresh adapter whenever a load
    // returns a non-empty list.
    target.mBotDynamicRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'"), R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'");
    // Shown instead of the list when a load returns no dynamics.
    target.mBotDynamicEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'"), R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'");
    // Merit row; of the merit, bless and gift rows, it is the only one initView leaves visible.
    view = finder.findRequiredView(source, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl' and method 'onViewClicked'");
    target.mOtherUserCenterGongdeLl = (LinearLayout) finder.castView(view, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bless row and its divider below both start hidden in initView.
    view = finder.findRequiredView(source, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl' and method 'onViewClicked'");
    target.mOtherUserCenterBlessLl = (LinearLayout) finder.castView(view, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBlessLineView = (View) finder.findRequiredView(source, R.id.other_user_center_bless_line, "field 'mBlessLineView'");
    // Gift row. A click opens the gift-picking dialog, but only once the viewer is logged in.
    view = finder.findRequiredView(source, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl' and method 'onViewClicked'");
    target.mOtherUserCenterGiftLl = (LinearLayout) finder.castView(view, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGiftLineView = (View) finder.findRequiredView(source, R.id.other_user_center_gift_line, "field 'mGiftLineView'");
    target.mOtherUserCenterHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_header, "field 'mOtherUserCenterHeader'"), R.id.other_user_center_header, "field 'mOtherUserCenterHeader'");
    // Second authentication icon. It and the first one are reset to hidden before each load
    // decides which to show.
    target.mOtherUserCenterAuthentication1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'"), R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'");
    // Official label, made visible in initData when the viewed code is one of a fixed set of
    // codes.
    target.official = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.official, "field 'official'"), R.id.official, "field 'official'");
    // Medal image, loaded from a level-dependent drawable after each profile load.
    target.itemDynamicMedal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_dynamic_medal, "field 'itemDynamicMedal'"), R.id.item_dynamic_medal, "field 'itemDynamicMedal'");
    // This id has a click handler but no field, so unbind has nothing to clear for it; the
    // listener goes straight onto the found view.
    view = finder.findRequiredView(source, R.id.nav_user_merit_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the references to every field set in bind so the views can be released; the click
   * listeners stay on the views. Code that touches these fields afterwards reads null. The
   * activity calls this from onDestroy, next to cancelling its background tasks.
   */
  @Override public void unbind(T target) {
    // The order of clearing does not matter, but each field assigned in bind must appear here, or
    // the activity keeps holding that view.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mOtherScrollview = null;
    target.mAsterAuthentication = null;
    target.mOtherUserCenterPhoto = null;
    target.mOtherUserCenterName = null;
    target.mOtherUserCenterSex = null;
    target.mOtherUserCenterCityIco = null;
    target.mOtherUserCenterCity = null;
    target.mOtherUserCenterAge = null;
    target.mOtherUserCenterSign = null;
    target.mOtherUserCenterFocusCount = null;
    target.mOtherUserCenterFansCount = null;
    target.mOtherDynamicCount = null;
    target.mUserMeritCountTv = null;
    target.mOtherUserCenterGongdeCount = null;
    target.mOtherUserCenterBless = null;
    target.mOtherUserCenterGximg1 = null;
    target.mOtherUserCenterGxtext1 = null;
    target.mOtherUserCenterGximg2 = null;
    target.mOtherUserCenterGxtext2 = null;
    target.mOtherUserCenterGximg3 = null;
    target.mOtherUserCenterGxtext3 = null;
    target.mOtherUserCenterGximg4 = null;
    target.mOtherUserCenterGxtext4 = null;
    target.mOtherUserCenterGx = null;
    target.mOtherUserCenterQzimg1 = null;
    target.mOtherUserCenterQztext1 = null;
    target.mOtherUserCenterQzimg2 = null;
    target.mOtherUserCenterQztext2 = null;
    target.mOtherUserCenterQzimg3 = null;
    target.mOtherUserCenterQztext3 = null;
    target.mOtherUserCenterQzimg4 = null;
    target.mOtherUserCenterQztext4 = null;
    target.mOtherUserCenterQz = null;
    target.mOtherUserCenterGktext1 = null;
    target.mOtherUserCenterGktext2 = null;
    target.mOtherUserCenterGktext3 = null;
    target.mOtherUserCenterGktext4 = null;
    target.mOtherUserCenterGk = null;
    target.mOtherUserCenterTzimg1 = null;
    target.mOtherUserCenterTztext1 = null;
    target.mOtherUserCenterTztext2 = null;
    target.mOtherUserCenterTztext3 = null;
    target.mOtherUserCenterTztext4 = null;
    target.mOtherUserCenterTz = null;
    target.mOtherUserCenterFocus = null;
    target.mOtherUserCenterGift = null;
    target.mOtherUserCenterGxno1 = null;
    target.mOtherUserCenterGxno2 = null;
    target.mOtherUserCenterGxno3 = null;
    target.mOtherUserCenterGxno4 = null;
    target.mOtherUserCenterFocusLl = null;
    target.mOtherUserCenterFansLl = null;
    target.mOtherUserDynamicL = null;
    target.mBotDynamicLayout = null;
    target.mBotDynamicRecyclerView = null;
    target.mBotDynamicEmpty = null;
    target.mOtherUserCenterGongdeLl = null;
    target.mOtherUserCenterBlessLl = null;
    target.mBlessLineView = null;
    target.mOtherUserCenterGiftLl = null;
    target.mGiftLineView = null;
    target.mOtherUserCenterHeader = null;
    target.mOtherUserCenterAuthentication1 = null;
    target.official = null;
    target.itemDynamicMedal = null;
  }
}
