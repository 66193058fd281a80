/*
 * Connects AddAddressActivity's view fields to the views in its layout and wires up click
 * handling. bind looks up nine required views by id through the Finder, casts each to its field's
 * widget type and assigns it. Four of them (default_address, return_image, city_layout and
 * save_address) also get a DebouncingOnClickListener that forwards to onViewClicked. unbind sets
 * all nine fields back to null, so the fields can only be used between bind and unbind.
 */
package britenex.buddha.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddAddressActivity$$ViewBinder<T extends britenex.buddha.address.AddAddressActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string only appears in the exception findRequiredView throws when the id
        // is missing from the layout.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // One local is reused for each view that needs both a field and a click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.default_address, "field 'defaultAddress' and method 'onViewClicked'");
        target.defaultAddress = (ImageView) finder.castView(view, R.id.default_address, "field 'defaultAddress'");
        // DebouncingOnClickListener drops taps that arrive before its posted reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without a listener are fetched and cast in a single expression.
        target.goodsPersonEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.goods_person_et, "field 'goodsPersonEt'"), R.id.goods_person_et, "field 'goodsPersonEt'");
        target.goodsMobileEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.goods_mobile_et, "field 'goodsMobileEt'"), R.id.goods_mobile_et, "field 'goodsMobileEt'");
        view = (View) finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout' and method 'onViewClicked'");
        target.cityLayout = (LinearLayout) finder.castView(view, R.id.city_layout, "field 'cityLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.detailedAddressEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detailed_address_et, "field 'detailedAddressEt'"), R.id.detailed_address_et, "field 'detailedAddressEt'");
        view = (View) finder.findRequiredView(source, R.id.save_address, "field 'saveAddress' and method 'onViewClicked'");
        target.saveAddress = (TextView) finder.castView(view, R.id.save_address, "field 'saveAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.provinceCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.province_city, "field 'provinceCity'"), R.id.province_city, "field 'provinceCity'");
    }
    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.title = null;
        target.defaultAddress = null;
        target.returnImage = null;
        target.goodsPersonEt = null;
        target.goodsMobileEt = null;
        target.cityLayout = null;
        target.detailedAddressEt = null;
        target.saveAddress = null;
        target.provinceCity = null;
    }
}
