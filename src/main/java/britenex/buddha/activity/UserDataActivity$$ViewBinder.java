/*
 * Connects UserDataActivity's annotated view fields and its click handler to the views of the
 * inflated layout. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. For fourteen of the ids it also installs a listener that forwards the
 * click to target.onClick. unbind later sets the same fields back to null. bind needs the layout
 * to be in place first, because every lookup is required.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by UserDataActivity, so fields are written directly on the target instead of
 * through reflection. This is why the bound fields in the activity are package-visible rather than
 * private.
 */
public class UserDataActivity$$ViewBinder<T extends britenex.buddha.activity.UserDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every id listed
    // here. castView fails when the view is not an instance of the field's declared type.
    view = finder.findRequiredView(source, R.id.img_user_photo, "field 'imgUserPhoto'");
    target.imgUserPhoto = finder.castView(view, R.id.img_user_photo, "field 'imgUserPhoto'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.text_user_age, "field 'textUserAge'");
    target.textUserAge = finder.castView(view, R.id.text_user_age, "field 'textUserAge'");
    view = finder.findRequiredView(source, R.id.text_user_sex, "field 'textUserSex'");
    target.textUserSex = finder.castView(view, R.id.text_user_sex, "field 'textUserSex'");
    view = finder.findRequiredView(source, R.id.text_user_birthday, "field 'textUserBirthday'");
    target.textUserBirthday = finder.castView(view, R.id.text_user_birthday, "field 'textUserBirthday'");
    view = finder.findRequiredView(source, R.id.text_user_city, "field 'textUserCity'");
    target.textUserCity = finder.castView(view, R.id.text_user_city, "field 'textUserCity'");
    view = finder.findRequiredView(source, R.id.user_merit, "field 'userMerit'");
    target.userMerit = finder.castView(view, R.id.user_merit, "field 'userMerit'");
    // One lookup serves both the field and the click binding, so the description mentions both.
    // The same local view then receives the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // ButterKnife's debouncing listener keeps one enable flag for all its instances and re-enables
    // it by posting to the main thread. As a result, a second click on any of these views before
    // that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarder calls the same target.onClick, which tells the views apart by
        // view.getId(). Adding a click binding therefore also needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView is declared as a plain View, so the found view is assigned without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.ll_user_img, "field 'mLlUserImg' and method 'onClick'");
    target.mLlUserImg = finder.castView(view, R.id.ll_user_img, "field 'mLlUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_name, "field 'mLlUserName' and method 'onClick'");
    target.mLlUserName = finder.castView(view, R.id.ll_user_name, "field 'mLlUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    // The age row gets a forwarding listener like the others, but target.onClick has no case for
    // ll_user_age, so a tap on it changes nothing.
    view = finder.findRequiredView(source, R.id.ll_user_age, "field 'mLlUserAge' and method 'onClick'");
    target.mLlUserAge = finder.castView(view, R.id.ll_user_age, "field 'mLlUserAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_sex, "field 'mLlUserSex' and method 'onClick'");
    target.mLlUserSex = finder.castView(view, R.id.ll_user_sex, "field 'mLlUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_birthday, "field 'mLlUserBirthday' and method 'onClick'");
    target.mLlUserBirthday = finder.castView(view, R.id.ll_user_birthday, "field 'mLlUserBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_city, "field 'mLlUserCity' and method 'onClick'");
    target.mLlUserCity = finder.castView(view, R.id.ll_user_city, "field 'mLlUserCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sign, "field 'mTextSign'");
    target.mTextSign = finder.castView(view, R.id.text_sign, "field 'mTextSign'");
    view = finder.findRequiredView(source, R.id.img_edit_sign, "field 'mImgEditSign'");
    target.mImgEditSign = finder.castView(view, R.id.img_edit_sign, "field 'mImgEditSign'");
    view = finder.findRequiredView(source, R.id.rl_edit_sign, "field 'mRlEditSign' and method 'onClick'");
    target.mRlEditSign = finder.castView(view, R.id.rl_edit_sign, "field 'mRlEditSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id ll_user_qrcode is stored in the field mUserDataLayout. That row opens the
    // invite page in the activity.
    view = finder.findRequiredView(source, R.id.ll_user_qrcode, "field 'mUserDataLayout' and method 'onClick'");
    target.mUserDataLayout = finder.castView(view, R.id.ll_user_qrcode, "field 'mUserDataLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_mobile, "field 'mUserMobileLayout' and method 'onClick'");
    target.mUserMobileLayout = finder.castView(view, R.id.ll_user_mobile, "field 'mUserMobileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_mobile_state, "field 'mStatusMobileTv'");
    target.mStatusMobileTv = finder.castView(view, R.id.user_mobile_state, "field 'mStatusMobileTv'");
    view = finder.findRequiredView(source, R.id.ll_user_celebrity, "field 'mUserCelebrityLayout' and method 'onClick'");
    target.mUserCelebrityLayout = finder.castView(view, R.id.ll_user_celebrity, "field 'mUserCelebrityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The state view for the celebrity row is a TextView whose text is set by
    // refreshCelebrityState and by event type 329.
    view = finder.findRequiredView(source, R.id.ll_user_celebrity_state, "field 'mStatusCelebrityTv'");
    target.mStatusCelebrityTv = finder.castView(view, R.id.ll_user_celebrity_state, "field 'mStatusCelebrityTv'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.my_code, "field 'myCode'");
    target.myCode = finder.castView(view, R.id.my_code, "field 'myCode'");
    view = finder.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgUserPhoto = null;
    target.textUserName = null;
    target.textUserAge = null;
    target.textUserSex = null;
    target.textUserBirthday = null;
    target.textUserCity = null;
    target.userMerit = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mLlUserImg = null;
    target.mLlUserName = null;
    target.mTextView5 = null;
    target.mLlUserAge = null;
    target.mLlUserSex = null;
    target.mLlUserBirthday = null;
    target.mLlUserCity = null;
    target.mTextSign = null;
    target.mImgEditSign = null;
    target.mRlEditSign = null;
    target.mUserDataLayout = null;
    target.mUserMobileLayout = null;
    target.mStatusMobileTv = null;
    target.mUserCelebrityLayout = null;
    target.mStatusCelebrityTv = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.appTitleLayout = null;
    target.myCode = null;
    target.copy = null;
  }
}
