/*
 * Connects an EditCardActivity to the views of its inflated layout through ButterKnife. bind looks
 * up each required view by resource id in the given source, casts it to the declared type of the
 * matching field on the target and stores it. It also attaches a click listener to five of those
 * views, and every listener sends the click to the activity's single onClick(View). unbind clears
 * the same nineteen fields, so bind has to run once the layout is set, and unbind once the views
 * are no longer used.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve EditCardActivity or any subclass, since it only
 * touches fields and the onClick method declared there.
 */
public class EditCardActivity$$ViewBinder<T extends EditCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a find-then-cast pair. The quoted text names the field, and also the
   * method where a listener is attached, so a missing id or wrong view type fails with a message
   * pointing at that field. The lookups stop at the first failure, so the order decides which
   * missing view is reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editcard_image, "field 'mEditcardImage'");
    target.mEditcardImage = finder.castView(view, R.id.editcard_image, "field 'mEditcardImage'");
    view = finder.findRequiredView(source, R.id.editcard_name, "field 'mEditcardName'");
    target.mEditcardName = finder.castView(view, R.id.editcard_name, "field 'mEditcardName'");
    view = finder.findRequiredView(source, R.id.eidtcard_open, "field 'mEidtcardOpen'");
    target.mEidtcardOpen = finder.castView(view, R.id.eidtcard_open, "field 'mEidtcardOpen'");
    // The description names both a field and a method because this view also gets a listener: the
    // cast result goes to the field, while the same lookup result in view receives the listener.
    view = finder.findRequiredView(source, R.id.eidtcard_openll, "field 'mEidtcardOpenll' and method 'onClick'");
    target.mEidtcardOpenll = finder.castView(view, R.id.eidtcard_openll, "field 'mEidtcardOpenll'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener filters rapid repeat clicks and passes the clicked view to
      // doClick, which forwards it unchanged so onClick can switch on its id.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eidtcard_private, "field 'mEidtcardPrivate'");
    target.mEidtcardPrivate = finder.castView(view, R.id.eidtcard_private, "field 'mEidtcardPrivate'");
    view = finder.findRequiredView(source, R.id.eidtcard_privatell, "field 'mEidtcardPrivatell' and method 'onClick'");
    target.mEidtcardPrivatell = finder.castView(view, R.id.eidtcard_privatell, "field 'mEidtcardPrivatell'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eidtcard_city, "field 'mEidtcardCity'");
    target.mEidtcardCity = finder.castView(view, R.id.eidtcard_city, "field 'mEidtcardCity'");
    view = finder.findRequiredView(source, R.id.editcard_open_tv, "field 'mLifoOpenTv'");
    target.mLifoOpenTv = finder.castView(view, R.id.editcard_open_tv, "field 'mLifoOpenTv'");
    view = finder.findRequiredView(source, R.id.editcard_private_tv, "field 'mLifoPrivateTv'");
    target.mLifoPrivateTv = finder.castView(view, R.id.editcard_private_tv, "field 'mLifoPrivateTv'");
    view = finder.findRequiredView(source, R.id.editcard_text1, "field 'mEditcardText1'");
    target.mEditcardText1 = finder.castView(view, R.id.editcard_text1, "field 'mEditcardText1'");
    view = finder.findRequiredView(source, R.id.eidtcard_text2, "field 'mEidtcardText2' and method 'onClick'");
    target.mEidtcardText2 = finder.castView(view, R.id.eidtcard_text2, "field 'mEidtcardText2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // mTitleView is declared as a plain View, so the found view is stored without castView.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.eidtcard_cityy, "field 'mEidtcardCityy'");
    target.mEidtcardCityy = finder.castView(view, R.id.eidtcard_cityy, "field 'mEidtcardCityy'");
    view = finder.findRequiredView(source, R.id.editcard_namee, "field 'mEditcardNamee'");
    target.mEditcardNamee = finder.castView(view, R.id.editcard_namee, "field 'mEditcardNamee'");
  }

  /**
   * Nulls exactly the nineteen fields set in bind so the activity stops holding the views; the
   * click listeners attached in bind stay on the views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mEditcardImage = null;
    target.mEditcardName = null;
    target.mEidtcardOpen = null;
    target.mEidtcardOpenll = null;
    target.mEidtcardPrivate = null;
    target.mEidtcardPrivatell = null;
    target.mEidtcardCity = null;
    target.mLifoOpenTv = null;
    target.mLifoPrivateTv = null;
    target.mEditcardText1 = null;
    target.mEidtcardText2 = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mEidtcardCityy = null;
    target.mEditcardNamee = null;
  }
}
