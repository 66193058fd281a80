/*
 * Connects ContactAddHomeActivity's fields to views looked up by id and sends clicks on three
 * title views to its onViewClicked. bind finds each required view, casts it to the field's type,
 * and gives title_back, title_img1 and title_text1 a DebouncingOnClickListener; unbind sets all
 * ten fields back to null.
 */
package britenex.buddha.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The target's bound fields must not be private, because this class assigns them directly.
 */
public class ContactAddHomeActivity$$ViewBinder<T extends ContactAddHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source; its string names the
   * field, and the method where there is one, for the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // All three listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_view and indicator_line are kept as plain View fields, so they are assigned without a
    // cast.
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
	
    view = (View) finder.findRequiredView(source, R.id.contact_home_viewpager, "field 'mViewPager'");
    // castView takes its target type from the field being assigned, here the ViewPager.
    target.mViewPager = finder.castView(view, R.id.contact_home_viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = (View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mTitleIndicator'");
    target.mTitleIndicator = finder.castView(view, R.id.indicator, "field 'mTitleIndicator'");
    view = (View) finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLine'");
    target.mIndicatorLine = view;
	

  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views after
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mViewPager = null;
    target.mTitleName = null;
    target.mTitleImg2 = null;
    target.mAppTitleLayout = null;
    target.mTitleIndicator = null;
    target.mIndicatorLine = null;
  }
}
