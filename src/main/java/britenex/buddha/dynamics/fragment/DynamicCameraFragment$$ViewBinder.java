/*
 * Connects the fragment's two view fields to views found by id: bind looks up each one as a
 * required view and casts it to the field's type, and unbind sets both fields back to null.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;

public class DynamicCameraFragment$$ViewBinder<T extends DynamicCameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text travels with the lookup and the cast, so a failure can name the field
    // it concerns.
    view = finder.findRequiredView(source, R.id.camera_jcameraview, "field 'mJcameraview'");
    target.mJcameraview = (JCameraView) finder.castView(view, R.id.camera_jcameraview, "field 'mJcameraview'");
    view = finder.findRequiredView(source, R.id.camera_no_permission_tip, "field 'mNotPersissionTv'");
    target.mNotPersissionTv = (TextView) finder.castView(view, R.id.camera_no_permission_tip, "field 'mNotPersissionTv'");
  }

  @Override
  public void unbind(T target) {
    target.mJcameraview = null;
    target.mNotPersissionTv = null;
  }
}
