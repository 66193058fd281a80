/*
 * Connects the views of a UserCenterNewFragment layout to fields on the fragment and sends their
 * taps to it, using ButterKnife's Finder to look each view up by resource id in a source object.
 * bind must run first: for each id it fetches the required view, casts it to the type of the
 * matching field on target where there is a field, and for tappable ids attaches a debouncing
 * listener whose only job is to call target.onClick with the tapped view. unbind undoes the field
 * side by setting each field bind assigned back to null, but it leaves the click listeners on the
 * views. The fragment's view fields are the state the two methods share, and they hold views only
 * between a bind and the next unbind.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T extends UserCenterNewFragment, so one binder class also serves subclasses of the
 * fragment, and every field it touches must be visible from this package.
 */
public class UserCenterNewFragment$$ViewBinder<T extends UserCenterNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout in a fixed order and fills the target's fields one at a time. If any lookup
   * or cast throws, the fields assigned before it stay set and the ones after it stay untouched,
   * leaving a partly bound fragment. target is final because each anonymous listener below
   * captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for every id that needs both a field and a listener, so each of those views
    // is looked up only once and can then be cast and also given a listener.
    View view;
    // findRequiredView throws if the id is not in source. The description string goes only into
    // that error message, so it names both the field and the handler to show which binding failed.
    view = finder.findRequiredView(source, R.id.nav_is_login, "field 'isLogin' and method 'onClick'");
    // castView converts the plain View to the type of isLogin, inferred from the assignment, and
    // fails with an error naming the field if the layout's view is of another type. The listener
    // below is still set on the uncast local, which is the same object.
    target.isLogin = finder.castView(view, R.id.nav_is_login, "field 'isLogin'");
    // ButterKnife's debouncing listener lets one click through and blocks further clicks until a
    // runnable posted from the first click runs. Its flag is shared by all its instances, so two
    // quick taps on, say, nav_is_login and then join_vip before that runnable runs reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All tappable views go through this one handler, so the fragment's onClick must tell them
        // apart by v.getId(). A tap on nav_is_login reaches it with v.getId() equal to
        // R.id.nav_is_login.
        target.onClick(v);
      }
    });
    // The logged-in and logged-out views get the same handler as every other view, so which one
    // was tapped is known only from the view id inside onClick.
    view = finder.findRequiredView(source, R.id.nav_un_login, "field 'unLogin' and method 'onClick'");
    target.unLogin = finder.castView(view, R.id.nav_un_login, "field 'unLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Assigned straight from findRequiredView with no castView, so user_sex must be declared as
    // View or a supertype for this line to compile. The same holds for mTitleView, mRedTipView and
    // mStartBarView below.
    target.user_sex = finder.findRequiredView(source, R.id.nav_sex, "field 'user_sex'");
    // When a field needs no listener, lookup and cast sit in one expression and the shared local
    // is not used. The id appears twice because castView needs it again for its own error message.
    target.text_message = finder.castView(finder.findRequiredView(source, R.id.nav_message, "field 'text_message'"), R.id.nav_message, "field 'text_message'");
    target.text_name = finder.castView(finder.findRequiredView(source, R.id.nav_user_name, "field 'text_name'"), R.id.nav_user_name, "field 'text_name'");
    target.user_Photo = finder.castView(finder.findRequiredView(source, R.id.nav_userPhoto, "field 'user_Photo'"), R.id.nav_userPhoto, "field 'user_Photo'");
    target.vip = finder.castView(finder.findRequiredView(source, R.id.vip, "field 'vip'"), R.id.vip, "field 'vip'");
    // join_vip and is_vip each get a field and a listener. Because of the shared debounce flag,
    // tapping one right after the other in the same frame sends only the first tap on.
    view = finder.findRequiredView(source, R.id.join_vip, "field 'joinVip' and method 'onClick'");
    target.joinVip = finder.castView(view, R.id.join_vip, "field 'joinVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onClick'");
    target.isVip = finder.castView(view, R.id.is_vip, "field 'isVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleRightBg and relativeLayout are kept only as fields. Taps on them are not routed to
    // onClick by this binder.
    target.titleRightBg = finder.castView(finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'"), R.id.relative_layout, "field 'relativeLayout'");
    // contact_customer and taobao_mall follow the field-plus-listener pattern. Their view ids are
    // what onClick gets to pick the action.
    view = finder.findRequiredView(source, R.id.contact_customer, "field 'contactCustomer' and method 'onClick'");
    target.contactCustomer = finder.castView(view, R.id.contact_customer, "field 'contactCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_mall, "field 'taobaoMall' and method 'onClick'");
    target.taobaoMall = finder.castView(view, R.id.taobao_mall, "field 'taobaoMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar's back view and two image views take taps. The title name and text views are
    // only kept as fields for the fragment to update.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept only as a field with no listener, set between the two tappable title views. Only the
    // order of these lines decides which lookup fails first when several ids are missing.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView and mRedTipView are bound as plain Views with no cast, so the fragment can change
    // them only through View methods such as visibility unless it casts them itself.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRedTipView = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mRedTipView'");
    // The nav_* views from here to the merit and authentication lines are bound only as fields.
    // They are display targets, and tapping them does not reach onClick through this binder.
    target.mNavLoginReg = finder.castView(finder.findRequiredView(source, R.id.nav_login_reg, "field 'mNavLoginReg'"), R.id.nav_login_reg, "field 'mNavLoginReg'");
    target.mNavCity = finder.castView(finder.findRequiredView(source, R.id.nav_city, "field 'mNavCity'"), R.id.nav_city, "field 'mNavCity'");
    target.mNavAge = finder.castView(finder.findRequiredView(source, R.id.nav_age, "field 'mNavAge'"), R.id.nav_age, "field 'mNavAge'");
    target.mUserMeritValue = finder.castView(finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritValue'"), R.id.tv_user_merit_value, "field 'mUserMeritValue'");
    target.mNavCityIco = finder.castView(finder.findRequiredView(source, R.id.nav_city_ico, "field 'mNavCityIco'"), R.id.nav_city_ico, "field 'mNavCityIco'");
    target.mNavAuthentication = finder.castView(finder.findRequiredView(source, R.id.nav_master_authentication, "field 'mNavAuthentication'"), R.id.nav_master_authentication, "field 'mNavAuthentication'");
    target.mNavMasterAuthentication1 = finder.castView(finder.findRequiredView(source, R.id.nav_master_authentication1, "field 'mNavMasterAuthentication1'"), R.id.nav_master_authentication1, "field 'mNavMasterAuthentication1'");
    // mUserDataLayout is only a field, while the dynamic layout just below it also takes taps. The
    // two ids are told apart in onClick by their own view ids.
    target.mUserDataLayout = finder.castView(finder.findRequiredView(source, R.id.user_center_data_layout, "field 'mUserDataLayout'"), R.id.user_center_data_layout, "field 'mUserDataLayout'");
    // A layout that both takes taps and is kept as a field, so the fragment can show it, hide it
    // or fill it. A tap on it arrives in onClick with id user_data_dynamic_layout.
    view = finder.findRequiredView(source, R.id.user_data_dynamic_layout, "field 'mUserDataDynamicLayout' and method 'onClick'");
    target.mUserDataDynamicLayout = finder.castView(view, R.id.user_data_dynamic_layout, "field 'mUserDataDynamicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each counter pairs a text field with a tappable row: nav_focus_count text with
    // nav_ll_focus_count, nav_fans_count with nav_ll_fans_count, and nav_gongde_count with
    // nav_ll_gongde_count. Only the rows take listeners.
    target.mUserDataDynamicTv = finder.castView(finder.findRequiredView(source, R.id.user_data_dynamics, "field 'mUserDataDynamicTv'"), R.id.user_data_dynamics, "field 'mUserDataDynamicTv'");
    target.text_focus = finder.castView(finder.findRequiredView(source, R.id.nav_focus_count, "field 'text_focus'"), R.id.nav_focus_count, "field 'text_focus'");
    // The row around the focus count gets the listener rather than the text, so a tap anywhere in
    // the row reaches onClick with the row's id, not the text's.
    view = finder.findRequiredView(source, R.id.nav_ll_focus_count, "field 'mNavLlFocusCount' and method 'onClick'");
    target.mNavLlFocusCount = finder.castView(view, R.id.nav_ll_focus_count, "field 'mNavLlFocusCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_fans = finder.castView(finder.findRequiredView(source, R.id.nav_fans_count, "field 'text_fans'"), R.id.nav_fans_count, "field 'text_fans'");
    view = finder.findRequiredView(source, R.id.nav_ll_fans_count, "field 'mNavLlFansCount' and method 'onClick'");
    target.mNavLlFansCount = finder.castView(view, R.id.nav_ll_fans_count, "field 'mNavLlFansCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same text-plus-row pairing as the focus and fans counters. Only the row id
    // nav_ll_gongde_count reaches onClick.
    target.mNavGongdeCount = finder.castView(finder.findRequiredView(source, R.id.nav_gongde_count, "field 'mNavGongdeCount'"), R.id.nav_gongde_count, "field 'mNavGongdeCount'");
    view = finder.findRequiredView(source, R.id.nav_ll_gongde_count, "field 'mNavLlGongdeCount' and method 'onClick'");
    target.mNavLlGongdeCount = finder.castView(view, R.id.nav_ll_gongde_count, "field 'mNavLlGongdeCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Assigned through castView, unlike mRedTipView, so its field has a concrete view type that
    // castView checks against the layout.
    target.mChatTipView = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'"), R.id.main_chatmessagered, "field 'mChatTipView'");
    // Bound as a plain View with no cast. The fragment must reach it through View methods or cast
    // it itself.
    target.mStartBarView = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mUserQrCode = finder.castView(finder.findRequiredView(source, R.id.nav_user_qrcode, "field 'mUserQrCode'"), R.id.nav_user_qrcode, "field 'mUserQrCode'");
    // The authentication, invited and help groups below each bind an image, a type view and a
    // tappable layout in that order. Only the layout of each group gets a listener.
    target.mLandAuthenticationIv = finder.castView(finder.findRequiredView(source, R.id.land_authentication_iv, "field 'mLandAuthenticationIv'"), R.id.land_authentication_iv, "field 'mLandAuthenticationIv'");
    target.mLandAuthenticationType = finder.castView(finder.findRequiredView(source, R.id.land_authentication_type, "field 'mLandAuthenticationType'"), R.id.land_authentication_type, "field 'mLandAuthenticationType'");
    view = finder.findRequiredView(source, R.id.land_authentication_layout, "field 'mLandAuthenticationLayout' and method 'onClick'");
    target.mLandAuthenticationLayout = finder.castView(view, R.id.land_authentication_layout, "field 'mLandAuthenticationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Image and type views of the invited group are only fields. Taps are caught by
    // mLandInvitedLayout two lines down.
    target.mLandInvitedIv = finder.castView(finder.findRequiredView(source, R.id.land_invited_iv, "field 'mLandInvitedIv'"), R.id.land_invited_iv, "field 'mLandInvitedIv'");
    target.mLandInvitedType = finder.castView(finder.findRequiredView(source, R.id.land_invited_type, "field 'mLandInvitedType'"), R.id.land_invited_type, "field 'mLandInvitedType'");
    view = finder.findRequiredView(source, R.id.land_invited_layout, "field 'mLandInvitedLayout' and method 'onClick'");
    target.mLandInvitedLayout = finder.castView(view, R.id.land_invited_layout, "field 'mLandInvitedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Image and type views of the help group are only fields. Taps are caught by mLandHelpLayout
    // right after them.
    target.mLandHelpIv = finder.castView(finder.findRequiredView(source, R.id.land_help_iv, "field 'mLandHelpIv'"), R.id.land_help_iv, "field 'mLandHelpIv'");
    target.mLandHelpType = finder.castView(finder.findRequiredView(source, R.id.land_help_type, "field 'mLandHelpType'"), R.id.land_help_type, "field 'mLandHelpType'");
    view = finder.findRequiredView(source, R.id.land_help_layout, "field 'mLandHelpLayout' and method 'onClick'");
    target.mLandHelpLayout = finder.castView(view, R.id.land_help_layout, "field 'mLandHelpLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wallet layout takes taps and is kept as a field. mLandAllWalletLayout further down is
    // only a field, and wallet_layout near the end is only a listener, so these three ids are
    // handled apart.
    view = finder.findRequiredView(source, R.id.land_wallet_layout, "field 'mLandWalletLayout' and method 'onClick'");
    target.mLandWalletLayout = finder.castView(view, R.id.land_wallet_layout, "field 'mLandWalletLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mSignBtn is stored but this binder sets no listener on it, so any tap handling for it has to
    // be set up by the fragment.
    target.mSignBtn = finder.castView(finder.findRequiredView(source, R.id.user_sign_btn, "field 'mSignBtn'"), R.id.user_sign_btn, "field 'mSignBtn'");
    // Download, chat and suggest layouts each keep a field and forward taps. The chat image is
    // only a field.
    view = finder.findRequiredView(source, R.id.land_download_layout, "field 'mLandDownLoadLayout' and method 'onClick'");
    target.mLandDownLoadLayout = finder.castView(view, R.id.land_download_layout, "field 'mLandDownLoadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLandChatIv = finder.castView(finder.findRequiredView(source, R.id.land_chat_iv, "field 'mLandChatIv'"), R.id.land_chat_iv, "field 'mLandChatIv'");
    view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'mLandChatLayout' and method 'onClick'");
    target.mLandChatLayout = finder.castView(view, R.id.land_chat_layout, "field 'mLandChatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_suggest_layout, "field 'landSuggestLayout' and method 'onClick'");
    target.landSuggestLayout = finder.castView(view, R.id.land_suggest_layout, "field 'landSuggestLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gdrsCommomUser and seaGdrsCommonUser are separate fields on separate ids, spelling included.
    // Both are only fields here.
    target.gdrsCommomUser = finder.castView(finder.findRequiredView(source, R.id.gdrs_commom_user, "field 'gdrsCommomUser'"), R.id.gdrs_commom_user, "field 'gdrsCommomUser'");
    target.seaGdrsCommonUser = finder.castView(finder.findRequiredView(source, R.id.sea_gdrs_common_user, "field 'seaGdrsCommonUser'"), R.id.sea_gdrs_common_user, "field 'seaGdrsCommonUser'");
    // Kept as a field and given a listener, so the fragment can change it and also get its taps
    // through onClick.
    view = finder.findRequiredView(source, R.id.user_choujiang, "field 'userChoujiang' and method 'onClick'");
    target.userChoujiang = finder.castView(view, R.id.user_choujiang, "field 'userChoujiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // noLoginImg is only a field. It is a different view from online_img, which is bound near the
    // end with a listener and no field.
    target.noLoginImg = finder.castView(finder.findRequiredView(source, R.id.no_login_img, "field 'noLoginImg'"), R.id.no_login_img, "field 'noLoginImg'");
    // Web-url layout follows the field-plus-listener pattern. Its id is what onClick gets.
    view = finder.findRequiredView(source, R.id.land_weburl_layout, "field 'mLandWeburlLayout' and method 'onClick'");
    target.mLandWeburlLayout = finder.castView(view, R.id.land_weburl_layout, "field 'mLandWeburlLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The upgrade title and the heart-light and collect image and text pairs are only fields.
    // Their tappable parents, such as land_heart_light_layout and land_collection_layout, are
    // bound below with listeners only.
    target.mUpgradeTitle = finder.castView(finder.findRequiredView(source, R.id.upgrade_title, "field 'mUpgradeTitle'"), R.id.upgrade_title, "field 'mUpgradeTitle'");
    target.mLandAllWalletLayout = finder.castView(finder.findRequiredView(source, R.id.land_all_wallet_layout, "field 'mLandAllWalletLayout'"), R.id.land_all_wallet_layout, "field 'mLandAllWalletLayout'");
    target.mMyHeartLightImg = finder.castView(finder.findRequiredView(source, R.id.my_heart_light_img, "field 'mMyHeartLightImg'"), R.id.my_heart_light_img, "field 'mMyHeartLightImg'");
    target.mMyHeartLightTv = finder.castView(finder.findRequiredView(source, R.id.my_heart_light_tv, "field 'mMyHeartLightTv'"), R.id.my_heart_light_tv, "field 'mMyHeartLightTv'");
    target.mMyCollectImg = finder.castView(finder.findRequiredView(source, R.id.my_collect_img, "field 'mMyCollectImg'"), R.id.my_collect_img, "field 'mMyCollectImg'");
    target.mMyCollectTv = finder.castView(finder.findRequiredView(source, R.id.my_collect_tv, "field 'mMyCollectTv'"), R.id.my_collect_tv, "field 'mMyCollectTv'");
    // The about layout keeps both a field and a listener. Its sea_ counterpart is bound at the
    // very end with a listener only.
    view = finder.findRequiredView(source, R.id.land_about_layout, "field 'mLandAboutLayout' and method 'onClick'");
    target.mLandAboutLayout = finder.castView(view, R.id.land_about_layout, "field 'mLandAboutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to permit, views are only fields, used to show an empty state and the medal level,
    // progress and percentage. The tappable medal layouts are bound further down.
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    target.medalLevel = finder.castView(finder.findRequiredView(source, R.id.medal_level, "field 'medalLevel'"), R.id.medal_level, "field 'medalLevel'");
    target.nextLevelMerit = finder.castView(finder.findRequiredView(source, R.id.next_level_merit, "field 'nextLevelMerit'"), R.id.next_level_merit, "field 'nextLevelMerit'");
    target.peifuProgress = finder.castView(finder.findRequiredView(source, R.id.peifu_progress, "field 'peifuProgress'"), R.id.peifu_progress, "field 'peifuProgress'");
    target.percentage = finder.castView(finder.findRequiredView(source, R.id.percentage, "field 'percentage'"), R.id.percentage, "field 'percentage'");
    target.medalImg = finder.castView(finder.findRequiredView(source, R.id.medal_img, "field 'medalImg'"), R.id.medal_img, "field 'medalImg'");
    target.permit = finder.castView(finder.findRequiredView(source, R.id.permit, "field 'permit'"), R.id.permit, "field 'permit'");
    // From here to the end, views get a listener but no field. The description names only the
    // method, so a missing id fails with an error about onClick, and unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.wallet_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern. The view is not kept, so the fragment can tell it apart only by
    // the id passed to onClick.
    view = finder.findRequiredView(source, R.id.light_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.award_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The merit row is tappable but not stored. The merit value text inside it was bound earlier
    // as mUserMeritValue.
    view = finder.findRequiredView(source, R.id.nav_user_merit_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_collection_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // land_light_layout and sea_land_light_layout are separate ids with separate listeners. Both
    // route to the same onClick, which must handle each id.
    view = finder.findRequiredView(source, R.id.land_light_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_light_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_dynamic_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each sea_ id here has its own view and its own listener, apart from the land_ view with a
    // similar name. A layout missing either one makes bind throw.
    view = finder.findRequiredView(source, R.id.sea_land_authentication_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_collection_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The heart-light layout takes taps while its image and text children were bound earlier only
    // as fields, so the tap arrives with this layout's id.
    view = finder.findRequiredView(source, R.id.land_heart_light_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_invited_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two medal layouts are bound one after the other with the same handler. onClick receives
    // my_medal_layout or medal_layout as the id.
    view = finder.findRequiredView(source, R.id.my_medal_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.medal_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_help_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // An image view that takes taps and has no field. onClick gets it with id online_img.
    view = finder.findRequiredView(source, R.id.online_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_answer_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The blessing-card pair, a land_ id and a sea_ id, is bound the same way. Both must exist in
    // the layout or bind throws.
    view = finder.findRequiredView(source, R.id.blessing_card_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_blessing_card_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Temple activity record and memorial hall layouts are listener-only. The sea_ memorial hall
    // further down is a separate id.
    view = finder.findRequiredView(source, R.id.temple_active_record_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.memorial_hall_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rest of the sea_ listener-only layouts follow. Each must be present in the layout, since
    // findRequiredView has no optional form here.
    view = finder.findRequiredView(source, R.id.sea_land_dynamic_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_order_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_exam_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_address_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_memorial_hall_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sea_land_suggest_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding in bind. If this id is missing, every field and listener above is already in
    // place when the exception is thrown.
    view = finder.findRequiredView(source, R.id.sea_land_about_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the references bind stored so the fragment no longer points at views it holds only
   * through these fields. It does not remove the listeners, which still hold target and still call
   * onClick if a tap comes in.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them. Only fields bind stored are
    // listed, so listener-only ids such as wallet_layout have no entry here.
    target.isLogin = null;
    target.unLogin = null;
    target.user_sex = null;
    target.text_message = null;
    target.text_name = null;
    target.user_Photo = null;
    target.vip = null;
    target.joinVip = null;
    target.isVip = null;
    target.titleRightBg = null;
    target.relativeLayout = null;
    target.contactCustomer = null;
    target.taobaoMall = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRedTipView = null;
    target.mNavLoginReg = null;
    target.mNavCity = null;
    target.mNavAge = null;
    target.mUserMeritValue = null;
    target.mNavCityIco = null;
    target.mNavAuthentication = null;
    target.mNavMasterAuthentication1 = null;
    target.mUserDataLayout = null;
    target.mUserDataDynamicLayout = null;
    target.mUserDataDynamicTv = null;
    target.text_focus = null;
    target.mNavLlFocusCount = null;
    target.text_fans = null;
    target.mNavLlFansCount = null;
    target.mNavGongdeCount = null;
    target.mNavLlGongdeCount = null;
    target.mChatTipView = null;
    target.mStartBarView = null;
    target.mUserQrCode = null;
    target.mLandAuthenticationIv = null;
    target.mLandAuthenticationType = null;
    target.mLandAuthenticationLayout = null;
    target.mLandInvitedIv = null;
    target.mLandInvitedType = null;
    target.mLandInvitedLayout = null;
    target.mLandHelpIv = null;
    target.mLandHelpType = null;
    target.mLandHelpLayout = null;
    target.mLandWalletLayout = null;
    target.mSignBtn = null;
    target.mLandDownLoadLayout = null;
    target.mLandChatIv = null;
    target.mLandChatLayout = null;
    target.landSuggestLayout = null;
    target.gdrsCommomUser = null;
    target.seaGdrsCommonUser = null;
    target.userChoujiang = null;
    target.noLoginImg = null;
    target.mLandWeburlLayout = null;
    target.mUpgradeTitle = null;
    target.mLandAllWalletLayout = null;
    target.mMyHeartLightImg = null;
    target.mMyHeartLightTv = null;
    target.mMyCollectImg = null;
    target.mMyCollectTv = null;
    target.mLandAboutLayout = null;
    target.mEmptyLayout = null;
    target.medalLevel = null;
    target.nextLevelMerit = null;
    target.peifuProgress = null;
    target.percentage = null;
    target.medalImg = null;
    // After this line, any fragment code that reads a view field before the next bind gets null.
    target.permit = null;
  }
}
