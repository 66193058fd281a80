/*
 * Binds CameraActivity's JCameraView and the no-permission tip TextView by id from source, and
 * nulls both in unbind. Neither view gets a listener here, because the activity attaches its own
 * in setupCameraView.
 */
package britenex.buddha.album.activity;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mJcameraview = finder.castView(finder.findRequiredView(source, R.id.camera_jcameraview, "field 'mJcameraview'"), R.id.camera_jcameraview, "field 'mJcameraview'");
        target.mNotPersissionTv = finder.castView(finder.findRequiredView(source, R.id.camera_no_permission_tip, "field 'mNotPersissionTv'"), R.id.camera_no_permission_tip, "field 'mNotPersissionTv'");
    }

    @Override
    public void unbind(T target) {
        target.mJcameraview = null;
        target.mNotPersissionTv = null;
    }
}
