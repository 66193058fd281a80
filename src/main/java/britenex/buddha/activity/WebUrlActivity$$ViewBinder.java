/*
 * Binds WebUrlActivity's five text fields to their views by id; there are no click handlers. bind
 * must run after the layout is inflated because every lookup is required, and unbind nulls the
 * same five fields.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class WebUrlActivity$$ViewBinder<T extends WebUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so an id missing from the layout gives an error that
    // points at it.
    view = finder.findRequiredView(source, R.id.main_service, "field 'mainService'");
    target.mainService = finder.castView(view, R.id.main_service, "field 'mainService'");
    view = finder.findRequiredView(source, R.id.html_service, "field 'htmlService'");
    target.htmlService = finder.castView(view, R.id.html_service, "field 'htmlService'");
    view = finder.findRequiredView(source, R.id.wx_service, "field 'wxService'");
    target.wxService = finder.castView(view, R.id.wx_service, "field 'wxService'");
    view = finder.findRequiredView(source, R.id.resx_service, "field 'resxService'");
    target.resxService = finder.castView(view, R.id.resx_service, "field 'resxService'");
    view = finder.findRequiredView(source, R.id.resx_upload_service, "field 'resxUploadService'");
    target.resxUploadService = finder.castView(view, R.id.resx_upload_service, "field 'resxUploadService'");
  }

  @Override
  public void unbind(T target) {
    target.mainService = null;
    target.htmlService = null;
    target.wxService = null;
    target.resxService = null;
    target.resxUploadService = null;
  }
}
