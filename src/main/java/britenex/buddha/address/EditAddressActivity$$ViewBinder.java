/*
 * Connects an EditAddressActivity to its layout. bind looks up each required view by id and casts
 * it into the matching field on the target. For five of the views it also attaches a click
 * listener that forwards to target.onViewClicked. unbind later clears the stored fields, and
 * neither method keeps state of its own.
 */
package britenex.buddha.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.goods_person_et, "field 'goodsPersonEt'");
    target.goodsPersonEt = finder.castView(view, R.id.goods_person_et, "field 'goodsPersonEt'");
    view = finder.findRequiredView(source, R.id.goods_mobile_et, "field 'goodsMobileEt'");
    target.goodsMobileEt = finder.castView(view, R.id.goods_mobile_et, "field 'goodsMobileEt'");
    view = finder.findRequiredView(source, R.id.province_city, "field 'provinceCity'");
    target.provinceCity = finder.castView(view, R.id.province_city, "field 'provinceCity'");
    view = finder.findRequiredView(source, R.id.detailed_address_et, "field 'detailedAddressEt'");
    target.detailedAddressEt = finder.castView(view, R.id.detailed_address_et, "field 'detailedAddressEt'");
    view = finder.findRequiredView(source, R.id.default_address, "field 'defaultAddress' and method 'onViewClicked'");
    target.defaultAddress = finder.castView(view, R.id.default_address, "field 'defaultAddress'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once. The activity tells the five views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_address, "field 'deleteAddress' and method 'onViewClicked'");
    target.deleteAddress = finder.castView(view, R.id.delete_address, "field 'deleteAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the next two get only a listener and are not stored in any field.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.save_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.city_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the seven stored fields are cleared; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.goodsPersonEt = null;
    target.goodsMobileEt = null;
    target.provinceCity = null;
    target.detailedAddressEt = null;
    target.defaultAddress = null;
    target.deleteAddress = null;
  }
}
