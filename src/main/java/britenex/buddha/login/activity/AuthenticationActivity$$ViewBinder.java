/*
 * Connects the authentication screen's layout views to the activity's fields and sends their taps
 * to a single handler. bind finds each view by resource id in the source and casts it to the
 * field's type where that type is narrower than View. It then stores the view on the target and,
 * for 21 of the 25 views, adds a debouncing listener that forwards the tap to target.onClick.
 * unbind later sets the same 25 fields back to null. bind must run after the layout is set,
 * because every lookup is required and a missing id stops binding with an exception.
 */
package britenex.buddha.login.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is generic in T, so it also serves subclasses of AuthenticationActivity. It writes
 * the activity's package-visible fields directly, which only works from inside the same package.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed order, and the local view is reused for every lookup. Each listener
   * therefore passes on its own clicked argument rather than reading the reused local variable.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // the field and the method, and it is used only to build that error message.
    view = finder.findRequiredView(source, R.id.authentication_text1, "field 'mAuthenticationText1' and method 'onClick'");
    // castView checks the view against the field's declared type (LimitEditText here). On a
    // mismatch it reports the failure with the description instead of a bare ClassCastException.
    target.mAuthenticationText1 = finder.castView(view, R.id.authentication_text1, "field 'mAuthenticationText1'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread. A fast double tap on any of these views therefore reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClick method. The activity tells the views apart with
        // clicked.getId() in a switch.
        target.onClick(clicked);
      }
    });
    // The activity's onClick has an empty case for this id. The listener still forwards the tap,
    // so adding behaviour there needs no change here.
    view = finder.findRequiredView(source, R.id.authentication_etname, "field 'mAuthenticationEtname' and method 'onClick'");
    target.mAuthenticationEtname = finder.castView(view, R.id.authentication_etname, "field 'mAuthenticationEtname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_name, "field 'mAuthenticationName' and method 'onClick'");
    target.mAuthenticationName = finder.castView(view, R.id.authentication_name, "field 'mAuthenticationName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id and the field name differ here (tvtemplecity vs EttempleCity). The lookup uses the
    // id, while both description strings use the field name.
    view = finder.findRequiredView(source, R.id.authentication_tvtemplecity, "field 'mAuthenticationEttempleCity' and method 'onClick'");
    target.mAuthenticationEttempleCity = finder.castView(view, R.id.authentication_tvtemplecity, "field 'mAuthenticationEttempleCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onClick'");
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_ettemplename, "field 'mAuthenticationEttemplename' and method 'onClick'");
    target.mAuthenticationEttemplename = finder.castView(view, R.id.authentication_ettemplename, "field 'mAuthenticationEttemplename'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_tvreallyname, "field 'mAuthenticationTvreallyname' and method 'onClick'");
    target.mAuthenticationTvreallyname = finder.castView(view, R.id.authentication_tvreallyname, "field 'mAuthenticationTvreallyname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_etreallyname, "field 'mAuthenticationEtreallyname' and method 'onClick'");
    target.mAuthenticationEtreallyname = finder.castView(view, R.id.authentication_etreallyname, "field 'mAuthenticationEtreallyname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_etidcard, "field 'mAuthenticationEtidcard' and method 'onClick'");
    target.mAuthenticationEtidcard = finder.castView(view, R.id.authentication_etidcard, "field 'mAuthenticationEtidcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_etqq, "field 'mAuthenticationEtqq' and method 'onClick'");
    target.mAuthenticationEtqq = finder.castView(view, R.id.authentication_etqq, "field 'mAuthenticationEtqq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A tap on the first image slot reaches onClick, which records slot index 0 and opens the
    // photo picker. The three other slots follow the same path with indexes 1 to 3.
    view = finder.findRequiredView(source, R.id.authentication_up1, "field 'mAuthenticationUp1' and method 'onClick'");
    target.mAuthenticationUp1 = finder.castView(view, R.id.authentication_up1, "field 'mAuthenticationUp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_up2, "field 'mAuthenticationUp2' and method 'onClick'");
    target.mAuthenticationUp2 = finder.castView(view, R.id.authentication_up2, "field 'mAuthenticationUp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_text3, "field 'mAuthenticationText3' and method 'onClick'");
    target.mAuthenticationText3 = finder.castView(view, R.id.authentication_text3, "field 'mAuthenticationText3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_up3, "field 'mAuthenticationUp3' and method 'onClick'");
    target.mAuthenticationUp3 = finder.castView(view, R.id.authentication_up3, "field 'mAuthenticationUp3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_uptext3, "field 'mAuthenticationUptext3' and method 'onClick'");
    target.mAuthenticationUptext3 = finder.castView(view, R.id.authentication_uptext3, "field 'mAuthenticationUptext3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_up4, "field 'mAuthenticationUp4' and method 'onClick'");
    target.mAuthenticationUp4 = finder.castView(view, R.id.authentication_up4, "field 'mAuthenticationUp4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_uptext4, "field 'mAuthenticationUptext4' and method 'onClick'");
    target.mAuthenticationUptext4 = finder.castView(view, R.id.authentication_uptext4, "field 'mAuthenticationUptext4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_isagree, "field 'mAuthenticationIsagree' and method 'onClick'");
    // The field is declared as plain View, so no castView is needed and any view type at this id
    // is accepted.
    target.mAuthenticationIsagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_protocol, "field 'mAuthenticationProtocol' and method 'onClick'");
    target.mAuthenticationProtocol = finder.castView(view, R.id.authentication_protocol, "field 'mAuthenticationProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // In the activity, a tap on the back image simply finishes the screen.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and the two title images below only get a field, with no click listener. Taps on
    // them reach no handler set up by this binder.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    // The title text is the form's action button: the activity submits the form or opens its exit
    // dialog from this tap.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last lookup. Like the agree view it needs no cast, and it has no listener.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * Sets back to null only the 25 references that bind filled, so the activity stops holding the
   * views. The click listeners stay attached to the views themselves. The activity's onDestroy
   * reaches this through ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.mAuthenticationText1 = null;
    target.mAuthenticationEtname = null;
    target.mAuthenticationName = null;
    target.mAuthenticationEttempleCity = null;
    target.mTextView2 = null;
    target.mAuthenticationEttemplename = null;
    target.mAuthenticationTvreallyname = null;
    target.mAuthenticationEtreallyname = null;
    target.mAuthenticationEtidcard = null;
    target.mAuthenticationEtqq = null;
    target.mAuthenticationUp1 = null;
    target.mAuthenticationUp2 = null;
    target.mAuthenticationText3 = null;
    target.mAuthenticationUp3 = null;
    target.mAuthenticationUptext3 = null;
    target.mAuthenticationUp4 = null;
    target.mAuthenticationUptext4 = null;
    target.mAuthenticationIsagree = null;
    target.mAuthenticationProtocol = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
