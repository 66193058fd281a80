/*
 * Looks up every view LightEditActivity needs in its inflated layout, stores each one in the
 * activity's matching field and wires ten of them to one click handler, onViewClicked. bind runs
 * when the activity calls ButterKnife.bind(this) in onCreate, and unbind runs from
 * ButterKnife.unbind in onDestroy to clear the same fields. The fields are written directly, so
 * they must not be private in LightEditActivity. Any view added there needs a lookup in bind and a
 * null in unbind.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type parameter is bounded by LightEditActivity rather than fixed to it, so the same binder
 * can fill the fields of a subclass instance passed as target.
 */
public class LightEditActivity$$ViewBinder<T extends LightEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and after each pair of lines it still points at the
        // view just found, which is why each following setOnClickListener attaches to the right
        // view.
        View view;
        // findRequiredView throws an IllegalStateException that includes the description text when
        // the id is missing from source, so a layout without title_back fails here instead of
        // leaving a null field for later code.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView converts the found view to the field's declared type; a widget type in the
        // layout that does not match the field surfaces as an IllegalStateException naming the
        // field.
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The clicked view is forwarded so onViewClicked can switch on its id; the debouncing base
        // class drops a further click that arrives before the previous one has been handled on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        // Back arrow and title text share the handler, and onViewClicked closes the screen for
        // both.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views bound without a listener are just set up and filled in by the activity; initView,
        // for example, hides title_img1, title_img2 and title_text1.
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The field type is plain View, so no cast is needed and the found view is stored as it
        // is.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = finder.findRequiredView(source, R.id.light_pic, "field 'mLightPic'");
        target.mLightPic = finder.castView(view, R.id.light_pic, "field 'mLightPic'");
        view = finder.findRequiredView(source, R.id.light_name, "field 'mLightName'");
        target.mLightName = finder.castView(view, R.id.light_name, "field 'mLightName'");
        view = finder.findRequiredView(source, R.id.light_des_first, "field 'mLightDesFirst'");
        target.mLightDesFirst = finder.castView(view, R.id.light_des_first, "field 'mLightDesFirst'");
        view = finder.findRequiredView(source, R.id.light_des, "field 'mLightDes'");
        target.mLightDes = finder.castView(view, R.id.light_des, "field 'mLightDes'");
        view = finder.findRequiredView(source, R.id.light_price, "field 'mLightPrice'");
        target.mLightPrice = finder.castView(view, R.id.light_price, "field 'mLightPrice'");
        view = finder.findRequiredView(source, R.id.price_unit, "field 'mLightPriceUnit'");
        target.mLightPriceUnit = finder.castView(view, R.id.price_unit, "field 'mLightPriceUnit'");
        view = finder.findRequiredView(source, R.id.light_price_layout, "field 'mLightPriceLayout'");
        target.mLightPriceLayout = finder.castView(view, R.id.light_price_layout, "field 'mLightPriceLayout'");
        view = finder.findRequiredView(source, R.id.light_bless_des, "field 'mLightBlessTv'");
        target.mLightBlessTv = finder.castView(view, R.id.light_bless_des, "field 'mLightBlessTv'");
        view = finder.findRequiredView(source, R.id.light_layout, "field 'mLightLayout'");
        target.mLightLayout = finder.castView(view, R.id.light_layout, "field 'mLightLayout'");
        view = finder.findRequiredView(source, R.id.light_eidt_receiver, "field 'mLightReceiver'");
        target.mLightReceiver = finder.castView(view, R.id.light_eidt_receiver, "field 'mLightReceiver'");
        // The wish label is clickable; onViewClicked opens the recommended-wish dialog for this
        // id.
        view = finder.findRequiredView(source, R.id.light_eidt_qifu, "field 'mLightEidtQifu' and method 'onViewClicked'");
        target.mLightEidtQifu = finder.castView(view, R.id.light_eidt_qifu, "field 'mLightEidtQifu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.light_eidt_qifu_content, "field 'mLightEidtQifuContent'");
        target.mLightEidtQifuContent = finder.castView(view, R.id.light_eidt_qifu_content, "field 'mLightEidtQifuContent'");
        view = finder.findRequiredView(source, R.id.light_eidt_check, "field 'mLightEidtCheck'");
        target.mLightEidtCheck = finder.castView(view, R.id.light_eidt_check, "field 'mLightEidtCheck'");
        view = finder.findRequiredView(source, R.id.light_eidt_niming, "field 'mLightEidtNiming' and method 'onViewClicked'");
        target.mLightEidtNiming = finder.castView(view, R.id.light_eidt_niming, "field 'mLightEidtNiming'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The confirm button starts hidden in initView and is shown for a coupon or by the pay
        // switch; its click runs the agreement and name checks before an order is submitted.
        view = finder.findRequiredView(source, R.id.light_edit_confirm, "field 'mLightEditConfirm' and method 'onViewClicked'");
        target.mLightEditConfirm = finder.castView(view, R.id.light_edit_confirm, "field 'mLightEditConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The agreement checkbox and its tip text both get listeners: the box toggles its selected
        // state, and the tip opens the user agreement page.
        view = finder.findRequiredView(source, R.id.light_secret_checkbox, "field 'mLightSecretCheckbox' and method 'onViewClicked'");
        target.mLightSecretCheckbox = finder.castView(view, R.id.light_secret_checkbox, "field 'mLightSecretCheckbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.light_secret_tip, "field 'mLightSecretTip' and method 'onViewClicked'");
        target.mLightSecretTip = finder.castView(view, R.id.light_secret_tip, "field 'mLightSecretTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.light_activity_des, "field 'mLightActivityDes'");
        target.mLightActivityDes = finder.castView(view, R.id.light_activity_des, "field 'mLightActivityDes'");
        // The duration list; the activity attaches LightDurationAdapter to it during initData.
        view = finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
        target.mSuperRecyclerview = finder.castView(view, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
        view = finder.findRequiredView(source, R.id.kysAdPic, "field 'kysAdPic'");
        target.kysAdPic = finder.castView(view, R.id.kysAdPic, "field 'kysAdPic'");
        view = finder.findRequiredView(source, R.id.pic_url2, "field 'picUrl2'");
        target.picUrl2 = finder.castView(view, R.id.pic_url2, "field 'picUrl2'");
        // The three ad images are clickable and map to positions 0, 1 and 2 of the activity's
        // adPicUrls list when the image pager is opened.
        view = finder.findRequiredView(source, R.id.adPic_url1, "field 'adPicUrl1' and method 'onViewClicked'");
        target.adPicUrl1 = finder.castView(view, R.id.adPic_url1, "field 'adPicUrl1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.adPic_url2, "field 'adPicUrl2' and method 'onViewClicked'");
        target.adPicUrl2 = finder.castView(view, R.id.adPic_url2, "field 'adPicUrl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.adPic_url3, "field 'adPicUrl3' and method 'onViewClicked'");
        target.adPicUrl3 = finder.castView(view, R.id.adPic_url3, "field 'adPicUrl3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // status_bar_fix is stored as a plain View; initView sets its height to the status bar
        // height.
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
        target.mStatusBarView = view;
        view = finder.findRequiredView(source, R.id.view, "field 'mView'");
        target.mView = view;
        view = finder.findRequiredView(source, R.id.temple_mien_layout, "field 'mTempleMienLayout'");
        target.mTempleMienLayout = finder.castView(view, R.id.temple_mien_layout, "field 'mTempleMienLayout'");
    }

    /**
     * Nulls every field that bind filled, so the destroyed activity no longer points at its views;
     * the listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mLightPic = null;
        target.mLightName = null;
        target.mLightDesFirst = null;
        target.mLightDes = null;
        target.mLightPrice = null;
        target.mLightPriceUnit = null;
        target.mLightPriceLayout = null;
        target.mLightBlessTv = null;
        target.mLightLayout = null;
        target.mLightReceiver = null;
        target.mLightEidtQifu = null;
        target.mLightEidtQifuContent = null;
        target.mLightEidtCheck = null;
        target.mLightEidtNiming = null;
        target.mLightEditConfirm = null;
        target.mLightSecretCheckbox = null;
        target.mLightSecretTip = null;
        target.mLightActivityDes = null;
        target.mSuperRecyclerview = null;
        target.kysAdPic = null;
        target.picUrl2 = null;
        target.adPicUrl1 = null;
        target.adPicUrl2 = null;
        target.adPicUrl3 = null;
        target.mStatusBarView = null;
        target.mView = null;
        target.mTempleMienLayout = null;
    }
}
