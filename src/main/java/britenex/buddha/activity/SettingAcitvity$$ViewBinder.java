/*
 * Wires the settings screen's views to the fields of a SettingAcitvity and sends its clickable
 * rows to the activity's single onClick handler, then clears those fields again on unbind. bind
 * looks up each view by resource id in the given source, casts it to the declared field type and
 * stores it on the target. For clickable rows it also attaches a debouncing listener that forwards
 * to target.onClick. unbind is meant to run after bind, when the screen goes away, so the activity
 * stops holding views of a dead layout.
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
 * The type bound T lets the same binder serve SettingAcitvity and any subclass, because every
 * assignment goes through fields declared on SettingAcitvity.
 */
public class SettingAcitvity$$ViewBinder<T extends SettingAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup throws as soon as one id is missing from the layout, and later fields are
   * then left unset. The description strings name the field and the method, so the error points at
   * the member that needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused local holding the view currently being wired. It is needed only for rows that get
    // both a field and a click listener, because the listener must go on the same instance that
    // was cast.
    View view;
    // Lookup and cast are split here because the plain View is still needed afterwards for
    // setOnClickListener.
    view = finder.findRequiredView(source, R.id.setting_quit, "field 'mSettingQuit' and method 'onClick'");
    target.mSettingQuit = finder.castView(view, R.id.setting_quit, "field 'mSettingQuit'");
    // The debouncing listener swallows a second click that arrives while the first is still being
    // dispatched. A fast double tap on a row therefore opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row funnels into the same target.onClick, which tells rows apart by view
        // id. The view passed here is the clicked row itself.
        target.onClick(p0);
      }
    });
    // Display-only views such as this cache-size label get a field but no listener, so lookup and
    // cast are folded into one expression.
    target.tv_cache_size = finder.castView(finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
    // The back arrow gets both a field and a listener; its click ends the screen through the
    // shared handler.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is clickable as well, which is how repeated taps on the title reach the
    // activity's tap counter.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // Assigned without castView because the field is declared as a plain View, so no narrowing
    // cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.setting_chat, "field 'mSettingChat' and method 'onClick'");
    target.mSettingChat = finder.castView(view, R.id.setting_chat, "field 'mSettingChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_kefu, "field 'mSettingKefu' and method 'onClick'");
    target.mSettingKefu = finder.castView(view, R.id.setting_kefu, "field 'mSettingKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate' and method 'onClick'");
    target.mSettingUpdate = finder.castView(view, R.id.setting_update, "field 'mSettingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clear, "field 'mSettingClear' and method 'onClick'");
    target.mSettingClear = finder.castView(view, R.id.setting_clear, "field 'mSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onClick'");
    target.mSettingAbout = finder.castView(view, R.id.setting_about, "field 'mSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The music-timer row is clickable, while its status label, bound just below, is only written
    // to by the activity.
    view = finder.findRequiredView(source, R.id.setting_music_time, "field 'mSettingMusicTime' and method 'onClick'");
    target.mSettingMusicTime = finder.castView(view, R.id.setting_music_time, "field 'mSettingMusicTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTip = finder.castView(finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'"), R.id.time_tip, "field 'mTimeTip'");
    view = finder.findRequiredView(source, R.id.setting_weixin, "field 'mSettingWeixin' and method 'onClick'");
    target.mSettingWeixin = finder.castView(view, R.id.setting_weixin, "field 'mSettingWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts to the field's declared type, here RelativeLayout. A layout that uses another
    // widget class for this id fails at bind time rather than at first use.
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mLittleTip = finder.castView(finder.findRequiredView(source, R.id.little_tip, "field 'mLittleTip'"), R.id.little_tip, "field 'mLittleTip'");
    view = finder.findRequiredView(source, R.id.setting_little, "field 'mSettingLittle' and method 'onClick'");
    target.mSettingLittle = finder.castView(view, R.id.setting_little, "field 'mSettingLittle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The language and text-size rows are bound the same way; both open further settings screens
    // through the shared handler.
    view = finder.findRequiredView(source, R.id.setting_language_layout, "field 'mLanguageLayout' and method 'onClick'");
    target.mLanguageLayout = finder.castView(view, R.id.setting_language_layout, "field 'mLanguageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_textsize_layout, "field 'mTextSizeLayout' and method 'onClick'");
    target.mTextSizeLayout = finder.castView(view, R.id.setting_textsize_layout, "field 'mTextSizeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tip labels like this one sit beside the row they describe and only show state, which is why
    // they get no listener.
    target.bellDrumTip = finder.castView(finder.findRequiredView(source, R.id.bell_drum_tip, "field 'bellDrumTip'"), R.id.bell_drum_tip, "field 'bellDrumTip'");
    view = finder.findRequiredView(source, R.id.setting_bell_drum, "field 'settingBellDrum' and method 'onClick'");
    target.settingBellDrum = finder.castView(view, R.id.setting_bell_drum, "field 'settingBellDrum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.land_download_layout, "field 'landDownloadLayout' and method 'onClick'");
    target.landDownloadLayout = finder.castView(view, R.id.land_download_layout, "field 'landDownloadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four display-only fields. updatePasswordAbout is a LinearLayout bound without a click
    // listener, so taps on it are not forwarded by this binder.
    target.settingAddressTip = finder.castView(finder.findRequiredView(source, R.id.setting_address_tip, "field 'settingAddressTip'"), R.id.setting_address_tip, "field 'settingAddressTip'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.updatePasswordAbout = finder.castView(finder.findRequiredView(source, R.id.update_password_about, "field 'updatePasswordAbout'"), R.id.update_password_about, "field 'updatePasswordAbout'");
    view = finder.findRequiredView(source, R.id.address_management, "field 'addressManagement' and method 'onClick'");
    target.addressManagement = finder.castView(view, R.id.address_management, "field 'addressManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushMessageTip = finder.castView(finder.findRequiredView(source, R.id.push_message_tip, "field 'pushMessageTip'"), R.id.push_message_tip, "field 'pushMessageTip'");
    view = finder.findRequiredView(source, R.id.push_message_layout, "field 'pushMessageLayout' and method 'onClick'");
    target.pushMessageLayout = finder.castView(view, R.id.push_message_layout, "field 'pushMessageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_customer_service, "field 'settingCustomerService' and method 'onClick'");
    target.settingCustomerService = finder.castView(view, R.id.setting_customer_service, "field 'settingCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClick'");
    target.privacyPolicy = finder.castView(view, R.id.privacy_policy, "field 'privacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account-cancellation row is clickable; the activity decides between the cancel dialog
    // and the login screen.
    view = finder.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
    target.cancellation = finder.castView(view, R.id.cancellation, "field 'cancellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three labels showing contact codes are filled later from server data; binding them here
    // only makes the fields non-null.
    target.weixinGongzhong = finder.castView(finder.findRequiredView(source, R.id.weixin_gongzhong, "field 'weixinGongzhong'"), R.id.weixin_gongzhong, "field 'weixinGongzhong'");
    target.weixinKefu = finder.castView(finder.findRequiredView(source, R.id.weixin_kefu, "field 'weixinKefu'"), R.id.weixin_kefu, "field 'weixinKefu'");
    target.sponsorshipPlatform = finder.castView(finder.findRequiredView(source, R.id.sponsorship_platform, "field 'sponsorshipPlatform'"), R.id.sponsorship_platform, "field 'sponsorshipPlatform'");
    // Last clickable row. The row and the label above it are separate views, so only taps on this
    // layout are forwarded.
    view = finder.findRequiredView(source, R.id.sponsorship_platform_layout, "field 'sponsorshipPlatformLayout' and method 'onClick'");
    target.sponsorshipPlatformLayout = finder.castView(view, R.id.sponsorship_platform_layout, "field 'sponsorshipPlatformLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so the target no longer references views of the inflated
   * layout. The click listeners stay on the views themselves and are released along with them.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order that bind set them. Code in the target that touches a
    // view after unbind sees null, which is why the logout callback null-checks the quit button
    // before using it.
    target.mSettingQuit = null;
    target.tv_cache_size = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSettingChat = null;
    target.mSettingKefu = null;
    target.mSettingUpdate = null;
    target.mSettingClear = null;
    target.mSettingAbout = null;
    target.mSettingMusicTime = null;
    target.mTimeTip = null;
    target.mSettingWeixin = null;
    target.mAppTitleLayout = null;
    target.mLittleTip = null;
    target.mSettingLittle = null;
    target.mLanguageLayout = null;
    target.mTextSizeLayout = null;
    target.bellDrumTip = null;
    target.settingBellDrum = null;
    target.landDownloadLayout = null;
    target.settingAddressTip = null;
    target.titleName1 = null;
    target.countdown = null;
    target.updatePasswordAbout = null;
    target.addressManagement = null;
    target.pushMessageTip = null;
    target.pushMessageLayout = null;
    target.settingCustomerService = null;
    target.userAgreement = null;
    target.privacyPolicy = null;
    target.cancellation = null;
    target.weixinGongzhong = null;
    target.weixinKefu = null;
    target.sponsorshipPlatform = null;
    target.sponsorshipPlatformLayout = null;
  }
}
